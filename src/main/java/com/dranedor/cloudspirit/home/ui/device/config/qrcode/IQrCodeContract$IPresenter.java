package com.dranedor.cloudspirit.home.ui.device.config.qrcode;

import com.dranedor.base.mvp.IContract;

/**
 * Presenter contract for the QR code setup screen; adds nothing to the base presenter.
 */
public abstract class IQrCodeContract$IPresenter extends IContract.IPresenter {

}
