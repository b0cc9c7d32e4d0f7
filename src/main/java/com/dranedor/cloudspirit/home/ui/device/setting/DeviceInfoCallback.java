/*
 * Stores the device-info reply on the presenter and posts HideLoadingRunnable to the main thread.
 * It then requests the battery level for the same device id, whose reply goes to PercentCallback.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import com.dranedor.base.cloud.bean.GetDeviceInfoBean;

import app.client.ClientRepository;
import app.util.ResultCallback;
import app.util.ThreadUtils;

//设备信息回调
public final class DeviceInfoCallback implements ResultCallback {
    public final PresenterImpl presenter;

    public DeviceInfoCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        GetDeviceInfoBean resp = (GetDeviceInfoBean) result;
        presenter.deviceInfo = resp;

        ThreadUtils.runOnMain(new HideLoadingRunnable(this));

        ClientRepository.SingletonHolder.INSTANCE.getBattery(presenter.mInfo.deviceid, new PercentCallback(presenter));
    }

    @Override
    public final void onError(int code, String msg) {
        // On error only a network-error toast is shown; code 0 selects that text and the
        // DeviceInfoCallback cast in ShowToastRunnable.
        ThreadUtils.runOnMain(new ShowToastRunnable(this, 0));
    }

}
