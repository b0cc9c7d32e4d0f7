package com.dranedor.cloudspirit.home;

import androidx.activity.result.ActivityResultCallback;

import com.dranedor.base.mvp.IContract;

import scanner.ScanResponse;

/**
 * Home screen presenter. It also receives the results of the scan launcher.
 */
public abstract class IHomeContract$IPresenter extends IContract.IPresenter implements
        ActivityResultCallback<ScanResponse> {

    public abstract void openDeviceFromMessage();

    public abstract void markMessageRead();
}
