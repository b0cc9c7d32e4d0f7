/*
 * Posted by UnbindCallback after a successful unbind: shows the unbind-success hint through
 * SettingActivity, then finishes the view, closing the settings screen.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import com.dranedor.cloudspirit.R;

public final class UnbindSuccessRunnable implements Runnable {
    public final UnbindCallback callback;

    public UnbindSuccessRunnable(UnbindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((SettingActivity)callback.presenter.view).showToast(R.string.hint_device_unbind_success);
        callback.presenter.view.finish();
    }
}
