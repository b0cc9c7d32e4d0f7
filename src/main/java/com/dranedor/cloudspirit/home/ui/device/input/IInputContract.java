/*
 * Input screen presenter base; it adds nothing to IContract's lifecycle presenter.
 */
package com.dranedor.cloudspirit.home.ui.device.input;

import com.dranedor.base.mvp.IContract;

public interface IInputContract {
    abstract class IPresenter extends IContract.IPresenter {
    }
}
