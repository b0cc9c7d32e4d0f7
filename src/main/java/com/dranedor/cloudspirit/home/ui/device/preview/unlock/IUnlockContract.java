package com.dranedor.cloudspirit.home.ui.device.preview.unlock;

import com.dranedor.base.mvp.IContract;

public interface IUnlockContract {
    /**
     * Base type for the unlock presenter. It adds nothing to IContract.IPresenter.
     */
    abstract class IPresenter extends IContract.IPresenter {
    }
}
