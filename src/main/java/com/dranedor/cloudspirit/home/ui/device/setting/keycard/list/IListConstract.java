/*
 * Declares an abstract presenter, extending IContract.IPresenter, whose one added operation takes
 * a list position and a card name.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.list;

import com.dranedor.base.mvp.IContract;

public interface IListConstract {
    abstract class IPresenter extends IContract.IPresenter {

        public abstract void openKeyCardDetail(int position, String keyCardName);
    }
}
