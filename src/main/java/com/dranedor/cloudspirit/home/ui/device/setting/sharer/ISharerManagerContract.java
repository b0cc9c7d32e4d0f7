package com.dranedor.cloudspirit.home.ui.device.setting.sharer;

import com.dranedor.base.mvp.IContract;

public interface ISharerManagerContract {
    /** Presenter contract of the sharer manager screen. */
    abstract class IPresenter extends IContract.IPresenter {
        /** Reloads the people the device is shared with. */
        public abstract void refreshPageData();
    }
}
