/*
 * Handles the reply to a push-switch change. On success the returned openpush value is copied into
 * presenter.deviceInfo and a view redraw is posted to the main thread. On failure a toast is shown
 * and a redraw is queued as well.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import com.dranedor.base.cloud.bean.KeyRelayBean;
import com.dranedor.cloudspirit.R;

import common.ViewUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import java.util.Objects;

public final class OpenPushCallback implements ResultCallback {
    public final PresenterImpl presenter;

    public OpenPushCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        KeyRelayBean msg = (KeyRelayBean) result;
        ViewUtils.w( "ISettingContract", "setOpenPush.onSuccess: ", msg);
        // presenter.deviceInfo must already be loaded, for example by DeviceInfoCallback, or this
        // assignment throws.
        presenter.deviceInfo.openpush = msg.openpush;

        Objects.requireNonNull(presenter.view);

        //OnSuccess 并没有在主线程执行
        ThreadUtils.runOnMain(new RefreshViewRunnable(presenter.view, 0));
    }

    @Override
    public void onError(int code, String msg) {
        ViewUtils.w( "ISettingContract", "setOpenPush.onFailed: ", msg);
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                ((SettingActivity)presenter.view).showToast(R.string.hint_failed_to_switch_status);
                Objects.requireNonNull(presenter.view);
                // RefreshViewRunnable ignores the code, so 1 here leads to the same refreshView
                // call as 0 on success.
                ThreadUtils.runOnMain(new RefreshViewRunnable(presenter.view, 1));
            }
        });
    }
}
