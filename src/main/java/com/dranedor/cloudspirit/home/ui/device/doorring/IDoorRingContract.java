/*
 * Door ring presenter base; it adds nothing to IContract's lifecycle presenter.
 */
package com.dranedor.cloudspirit.home.ui.device.doorring;

import com.dranedor.base.mvp.IContract;

public interface IDoorRingContract {
    abstract class IPresenter extends IContract.IPresenter {

    }
}
