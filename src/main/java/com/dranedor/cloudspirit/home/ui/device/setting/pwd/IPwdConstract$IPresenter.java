package com.dranedor.cloudspirit.home.ui.device.setting.pwd;

import com.dranedor.base.mvp.IContract;

/**
 * Presenter contract for the password screen; adds nothing to the base presenter.
 */
public abstract class IPwdConstract$IPresenter extends IContract.IPresenter {
}
