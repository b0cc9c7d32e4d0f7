/*
 * Declares an abstract presenter, extending IContract.IPresenter, whose one added operation
 * receives the clicked KeyCardBean.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.main;

import com.dranedor.base.mvp.IContract;

public interface IMainConstract {
    abstract class IPresenter extends IContract.IPresenter {
        public abstract void onCardClick(KeyCardBean cardBean);
    }
}
