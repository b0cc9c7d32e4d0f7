/*
 * Wi-Fi selection presenter base; it adds nothing to IContract's lifecycle presenter.
 */
package com.dranedor.cloudspirit.home.ui.device.config.connect.selectwifi;

import com.dranedor.base.mvp.IContract;

public interface ISelectWifiContract {
    abstract class IPresenter extends IContract.IPresenter {}
}
