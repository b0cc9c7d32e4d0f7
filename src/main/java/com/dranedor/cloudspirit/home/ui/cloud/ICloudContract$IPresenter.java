package com.dranedor.cloudspirit.home.ui.cloud;

import com.dranedor.base.mvp.IContract;

/**
 * Base presenter for the cloud device list; it adds nothing to its parent.
 */
public abstract class ICloudContract$IPresenter extends IContract.IPresenter {

}
