/*
 * Declares an abstract presenter type with an empty body over IContract.IPresenter.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.normalpwd.add.weekrepet;

import com.dranedor.base.mvp.IContract;

public interface IWeekRepetConstract {
    abstract class IPresenter extends IContract.IPresenter {
    }
}
