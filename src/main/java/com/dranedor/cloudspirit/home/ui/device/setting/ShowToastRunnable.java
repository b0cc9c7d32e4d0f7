/*
 * Shows an error toast on the settings screen. Code 0 expects a DeviceInfoCallback and shows the
 * network-error text. Any other code expects a FactoryResetCallback and shows the switch-failed
 * text.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import com.dranedor.cloudspirit.R;

import app.util.ResultCallback;

public final class ShowToastRunnable implements Runnable {
    public final int code;
    public final ResultCallback callback;

    public ShowToastRunnable(ResultCallback callback, int code) {
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The code must match the callback's class, since each branch casts to exactly one type.
        switch (code) {
            case 0:
                ((SettingActivity)((DeviceInfoCallback)callback).presenter.view).showToast(R.string.public_hint_network_err);
                break;
            default:
                ((SettingActivity)((FactoryResetCallback)callback).presenter.view).showToast(R.string.hint_failed_to_switch_status);
        }
    }
}
