package com.dranedor.cloudspirit.home.ui.device.input;

import com.dranedor.base.mvp.IContract;

/**
 * Presenter contract for the input screen. It adds nothing to the base presenter.
 */
public abstract class IInputContract$IPresenter extends IContract.IPresenter {
}
