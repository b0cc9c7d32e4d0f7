/*
 * Declares the playback presenter, which is also a player.PlayerCallback and handles a selected
 * DBVideoInfo and a calendar date.
 */
package com.dranedor.cloudspirit.home.ui.device.playback;

import com.dranedor.base.db.DBVideoInfo;
import com.dranedor.base.mvp.IContract;
import com.dranedor.base.view.calendar.bean.DateBean;

public interface IPlaybackContract {
    abstract class IPresenter extends IContract.IPresenter implements player.PlayerCallback {
        public abstract void onVideoSelected(DBVideoInfo dBVideoInfo);

        /**
         * dateBean.getSolar() holds {year, month 1-12, day}.
         */
        public abstract void refreshDateMessage(DateBean dateBean);
    }
}
