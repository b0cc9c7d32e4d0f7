/*
 * Declares an abstract presenter type that adds nothing to IContract.IPresenter.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.normalpwd.add.time;

import com.dranedor.base.mvp.IContract;

public interface ITimesConstract {
    abstract class IPresenter extends IContract.IPresenter {
    }
}
