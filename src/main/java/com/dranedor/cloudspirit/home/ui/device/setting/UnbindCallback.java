/*
 * Handles the unbind reply. On success it deletes the device's local record plus every
 * DBDeviceInfo and DBDeviceMsgInfo row with its deviceid, then posts UnbindSuccessRunnable. On
 * failure it posts SettingResultTask with code 3.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import com.dranedor.base.cloud.bean.UnBondBean;
import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.db.DBDeviceMsgInfo;

import app.util.ResultCallback;
import app.util.ThreadUtils;

import org.litepal.LitePal;

//解绑回调
public final class UnbindCallback implements ResultCallback {
    public final PresenterImpl presenter;

    public UnbindCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        UnBondBean msg = (UnBondBean) result;
        //删除本地数据
        presenter.mInfo.delete();
        // The deviceid is read from the in-memory mInfo after its own row has been deleted.
        LitePal.deleteAll(DBDeviceInfo.class, "deviceid=?",presenter.mInfo.deviceid);
        LitePal.deleteAll(DBDeviceMsgInfo.class, "deviceid=?",presenter.mInfo.deviceid);

        ThreadUtils.runOnMain(new UnbindSuccessRunnable(this));
    }

    @Override
    public final void onError(int code, String msg) {
        ThreadUtils.runOnMain(new SettingResultTask(this, 3));
    }
}
