/*
 * Posted by DeviceInfoCallback after the new device info is stored, so the refresh already sees
 * presenter.deviceInfo.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

public final class HideLoadingRunnable implements Runnable {
    public final DeviceInfoCallback callback;

    public HideLoadingRunnable(DeviceInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        //隐藏 loading 并进行界面刷新
        ((SettingActivity)callback.presenter.view).hideLoading();
        ((SettingActivity)callback.presenter.view).refreshView();
    }
}
