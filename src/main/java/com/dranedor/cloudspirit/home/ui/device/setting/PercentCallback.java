/*
 * Handles the battery reply requested by DeviceInfoCallback. It stores the percent on the
 * presenter's device record, saves it by device id and posts a redraw. Errors go to
 * SettingResultTask with code 2.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import com.dranedor.base.cloud.bean.KeyRelayBean;

import app.util.ResultCallback;
import app.util.ThreadUtils;

import java.util.Objects;

public final class PercentCallback implements ResultCallback {
    public final PresenterImpl presenter;

    public PercentCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        KeyRelayBean message = (KeyRelayBean) result;
        presenter.mInfo.percent = message.percent;
        presenter.mInfo.saveByDeviceId();

        Objects.requireNonNull(presenter.view);

        ThreadUtils.runOnMain(new RefreshViewRunnable(presenter.view, 0));
    }

    @Override
    public final void onError(int code, String msg) {
        ThreadUtils.runOnMain(new SettingResultTask(this, 2));
    }

}
