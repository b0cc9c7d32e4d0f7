/*
 * Receives the result of a device battery query. On success it copies the reported percentage into
 * the device record, saves that record by its device id and posts a task holding itself and the
 * device list to the main thread. On failure it only logs the code and message.
 */
package com.dranedor.cloudspirit.home.ui.device;

import com.dranedor.base.cloud.bean.KeyRelayBean;
import com.dranedor.base.db.DBDeviceInfo;

import app.util.ResultCallback;
import app.util.ThreadUtils;

import java.util.List;

import tasks.FaceListTask;

import common.ViewUtils;

public final class BatteryCallback implements ResultCallback {
    public final PresenterImpl presenter;
    public final DBDeviceInfo info;
    public final List list;

    public BatteryCallback(PresenterImpl presenter, DBDeviceInfo info, List list) {
        this.presenter = presenter;
        this.info = info;
        this.list = list;
    }

    /* Runs on the main thread after the battery level was stored. */
    public static void showDeviceInfoList(BatteryCallback callback, List list) {
        ((DeviceFragment) callback.presenter.view).showDeviceInfoList(list);
    }

    @Override
    public void onError(int code, String msg) {
        ViewUtils.logError("IHomeDevice","getDeviceBattery.onFailed: ", code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        KeyRelayBean bean = (KeyRelayBean) data;
        info.percent = bean.percent;

        // The record is saved before the main-thread task is posted, so the stored percentage is
        // already updated when the list is shown again.
        info.saveByDeviceId();

        ThreadUtils.runOnMain(new FaceListTask(5,this,list));
    }
}
