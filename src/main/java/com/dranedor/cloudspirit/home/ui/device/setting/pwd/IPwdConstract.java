/*
 * Declares an abstract presenter type that adds nothing to IContract.IPresenter.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.pwd;

import com.dranedor.base.mvp.IContract;

public interface IPwdConstract {
    abstract class IPresenter extends IContract.IPresenter {
    }
}
