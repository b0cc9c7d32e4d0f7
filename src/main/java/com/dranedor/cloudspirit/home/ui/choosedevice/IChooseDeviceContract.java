/*
 * Declares the device-choosing presenter, which gets lifecycle events from IContract and also
 * receives ScanResponse activity results.
 */
package com.dranedor.cloudspirit.home.ui.choosedevice;

import androidx.activity.result.ActivityResultCallback;

import com.dranedor.base.mvp.IContract;

import scanner.ScanResponse;

public interface IChooseDeviceContract {
    abstract class IPresenter extends IContract.IPresenter implements ActivityResultCallback<ScanResponse> {

    }
}
