package com.dranedor.cloudspirit.home.ui.device.config.connect.selectwifi;

import com.dranedor.base.mvp.IContract;

/**
 * Presenter type for the network picker dialog.
 */
public abstract class ISelectWifiContract$IPresenter extends IContract.IPresenter {}
