package com.dranedor.cloudspirit.home.ui.device.config.connect;

import com.dranedor.base.mvp.IContract;

/**
 * Presenter type for the connect step, held by ConfigConnectFragment.
 */
public abstract class IConnectContract$IPresenter extends IContract.IPresenter {}
