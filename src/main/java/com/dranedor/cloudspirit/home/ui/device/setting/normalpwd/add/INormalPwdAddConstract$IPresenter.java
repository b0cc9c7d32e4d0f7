package com.dranedor.cloudspirit.home.ui.device.setting.normalpwd.add;

import com.dranedor.base.mvp.IContract;

/**
 * Presenter contract the add fragment holds; PresenterImpl in this package extends it.
 */
public abstract class INormalPwdAddConstract$IPresenter extends IContract.IPresenter {
}
