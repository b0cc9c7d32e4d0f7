package com.dranedor.cloudspirit.home.ui.device.setting.lable;

import com.dranedor.base.mvp.IContract;

public interface ILabelContract {
    /** Presenter contract of the label screen. */
    abstract class IPresenter extends IContract.IPresenter {
        /** Adds a label of this name and puts the device under it. */
        public abstract void updateLabel(String label);
    }
}
