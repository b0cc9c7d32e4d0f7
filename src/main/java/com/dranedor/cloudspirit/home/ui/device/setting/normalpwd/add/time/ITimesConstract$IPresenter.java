package com.dranedor.cloudspirit.home.ui.device.setting.normalpwd.add.time;

import com.dranedor.base.mvp.IContract;

/**
 * Presenter contract for the time step; it adds nothing to the base presenter.
 */
public abstract class ITimesConstract$IPresenter extends IContract.IPresenter {
}
