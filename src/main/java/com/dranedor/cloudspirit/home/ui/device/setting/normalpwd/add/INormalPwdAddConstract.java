/*
 * Declares an abstract presenter type with an empty body over IContract.IPresenter.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.normalpwd.add;

import com.dranedor.base.mvp.IContract;

public interface INormalPwdAddConstract {
    abstract class IPresenter extends IContract.IPresenter {
    }
}
