package com.dranedor.cloudspirit.home.ui.choosedevice;

import androidx.activity.result.ActivityResultCallback;

import com.dranedor.base.mvp.IContract;

import scanner.ScanResponse;

/**
 * Presenter for the device chooser; it also receives the scan launcher's result.
 */
public abstract class IChooseDeviceContract$IPresenter extends IContract.IPresenter implements ActivityResultCallback<ScanResponse> {

}
