/*
 * Cloud screen presenter base; it adds nothing to IContract's lifecycle presenter.
 */
package com.dranedor.cloudspirit.home.ui.cloud;

import com.dranedor.base.mvp.IContract;

public interface ICloudContract {
    abstract class IPresenter extends IContract.IPresenter {

    }
}
