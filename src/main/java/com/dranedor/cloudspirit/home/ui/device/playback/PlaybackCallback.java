/*
 * Routes one DateSelectListener to two presenter calls. With type 0, each selected item is cast to
 * DBVideoInfo and handed to onVideoSelected. With any other type, it is cast to DateBean and
 * handed to refreshDateMessage.
 */
package com.dranedor.cloudspirit.home.ui.device.playback;

import com.dranedor.base.db.DBVideoInfo;
import com.dranedor.base.view.calendar.bean.DateBean;

import listener.DateSelectListener;

public final class PlaybackCallback implements DateSelectListener {
    public final int type;
    public final IPlaybackContract.IPresenter presenter;

    public PlaybackCallback(IPlaybackContract.IPresenter presenter, int Type) {
        type = Type;
        this.presenter = presenter;
    }

    // type 0 forwards a selected video, any other type a selected date
    @Override
    public final void onSelect(Object item) {
        switch(type) {
            case 0: presenter.onVideoSelected((DBVideoInfo) item); break;
            default: presenter.refreshDateMessage((DateBean) item); break;
        }
    }
}
