package com.dranedor.cloudspirit.home.ui.device.setting.lable;

import com.dranedor.base.mvp.IContract;

/** Presenter contract of the label screen. */
public abstract class ILabelContract$IPresenter extends IContract.IPresenter {
    /** Adds a label of this name and puts the device under it. */
    public abstract void updateLabel(String label);
}
