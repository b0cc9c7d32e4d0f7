/*
 * Handles the factory-reset reply. On success it logs the reply, deletes the device's local record
 * and every DBDeviceMsgInfo row with the same deviceid, then posts FactoryResetSuccessRunnable to
 * the main thread. On failure it logs and posts a toast.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import com.dranedor.base.cloud.bean.KeyRelayBean;
import com.dranedor.base.db.DBDeviceMsgInfo;

import common.ViewUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import org.litepal.LitePal;

//恢复出厂回调
public final class FactoryResetCallback implements ResultCallback {
    public final PresenterImpl presenter;

    public FactoryResetCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        KeyRelayBean msg = (KeyRelayBean) result;
        ViewUtils.w( "ISettingContract", "factoryReset.onSuccess: ", msg);
        //删除本地数据
        presenter.mInfo.delete();
        // The deviceid comes from the in-memory mInfo, which is still readable after its row has
        // been deleted.
        LitePal.deleteAll(DBDeviceMsgInfo.class, "deviceid=?",presenter.mInfo.deviceid);

        //后台存在切换，需要切换到 UI 线程
        ThreadUtils.runOnMain(new FactoryResetSuccessRunnable(this));
    }

    @Override
    public final void onError(int code, String msg) {
        ViewUtils.w( "ISettingContract", "factoryReset.onFailed: ", msg);
        // Code 1 sends ShowToastRunnable to its default branch, which casts the callback back to
        // FactoryResetCallback.
        ThreadUtils.runOnMain(new ShowToastRunnable(this,1));
    }

}
