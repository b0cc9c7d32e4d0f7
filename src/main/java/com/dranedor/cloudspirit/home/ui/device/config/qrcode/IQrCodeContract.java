/*
 * QR code step presenter base; it adds nothing to IContract's lifecycle presenter.
 */
package com.dranedor.cloudspirit.home.ui.device.config.qrcode;

import com.dranedor.base.mvp.IContract;

public interface IQrCodeContract {
    abstract class IPresenter extends IContract.IPresenter {

    }
}
