/*
 * Declares an abstract presenter type that adds no methods to IContract.IPresenter.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.detail;

import com.dranedor.base.mvp.IContract;

public interface IDetailConstract {
    abstract class IPresenter extends IContract.IPresenter {}
}
