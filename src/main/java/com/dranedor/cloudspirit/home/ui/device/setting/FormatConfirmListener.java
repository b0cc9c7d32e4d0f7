package com.dranedor.cloudspirit.home.ui.device.setting;

import app.dialog2.DialogCallback;

/** On confirm, formats the camera's SD card ("sdformat") and reloads the settings. */
public final class FormatConfirmListener implements DialogCallback {
    public final SettingActivity activity;

    public FormatConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        PresenterImpl presenter = (PresenterImpl) activity.presenter;
        presenter.options.formatSd(presenter.mInfo.deviceid, new PageRefreshListener(presenter));
    }
}
