package com.dranedor.cloudspirit.home.ui.device.setting.normalpwd.add.weekrepet;

import com.dranedor.base.mvp.IContract;

/**
 * Presenter contract for the week-repeat step; adds nothing to the base presenter.
 */
public abstract class IWeekRepetConstract$IPresenter extends IContract.IPresenter {
}
