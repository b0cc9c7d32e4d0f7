package com.dranedor.cloudspirit.home.ui.device.setting.keycard.detail;

import com.dranedor.base.mvp.IContract;

/**
 * Presenter base for the detail screen, extended by PresenterImpl.
 */
public abstract class IDetailConstract$IPresenter extends IContract.IPresenter {}
