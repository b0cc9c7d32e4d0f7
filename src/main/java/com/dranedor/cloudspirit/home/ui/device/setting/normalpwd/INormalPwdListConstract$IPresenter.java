package com.dranedor.cloudspirit.home.ui.device.setting.normalpwd;

import com.dranedor.base.mvp.IContract;

/**
 * Presenter contract the list fragment holds; PresenterImpl in this package extends it.
 */
public abstract class INormalPwdListConstract$IPresenter extends IContract.IPresenter {}
