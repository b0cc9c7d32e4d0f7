/*
 * Posted after a successful factory reset: shows the reset hint through SettingActivity and then
 * finishes the view, closing the settings screen.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import com.dranedor.cloudspirit.R;

public final class FactoryResetSuccessRunnable implements Runnable {
    public final FactoryResetCallback callback;

    public FactoryResetSuccessRunnable(FactoryResetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((SettingActivity)callback.presenter.view).showToast(R.string.hint_factory_reset);
        callback.presenter.view.finish();
    }
}
