/*
 * Connect step presenter base; it adds nothing to IContract's lifecycle presenter.
 */
package com.dranedor.cloudspirit.home.ui.device.config.connect;

import com.dranedor.base.mvp.IContract;

public interface IConnectContract {
    abstract class IPresenter extends IContract.IPresenter {}
}
