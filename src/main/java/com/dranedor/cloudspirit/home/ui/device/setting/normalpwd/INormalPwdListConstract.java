/*
 * Declares an abstract presenter type that adds nothing to IContract.IPresenter.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.normalpwd;

import com.dranedor.base.mvp.IContract;

public interface INormalPwdListConstract {
    abstract class IPresenter extends IContract.IPresenter {}
}
