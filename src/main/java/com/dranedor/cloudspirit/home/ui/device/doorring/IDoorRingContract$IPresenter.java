package com.dranedor.cloudspirit.home.ui.device.doorring;

import com.dranedor.base.mvp.IContract;

/**
 * Presenter contract for the doorbell ring dialog; adds nothing to the base presenter.
 */
public abstract class IDoorRingContract$IPresenter extends IContract.IPresenter {

}
