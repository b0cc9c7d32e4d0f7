package com.dranedor.cloudspirit.home.ui.device.preview.unlock;

import com.dranedor.base.mvp.IContract;

/**
 * Base type for the unlock presenter. It adds nothing to IContract.IPresenter.
 */
public abstract class IUnlockContract$IPresenter extends IContract.IPresenter {
}
