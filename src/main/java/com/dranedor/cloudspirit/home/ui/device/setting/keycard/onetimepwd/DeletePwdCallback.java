/*
 * Pairs with the delete button in OneTimePwdFragment, which sets requestFlags[0] before it sends.
 * Errors also show a network toast.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.onetimepwd;

import com.dranedor.base.cloud.bean.RelayBean;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.container.DeviceSettingFragment;

import app.util.ResultCallback;

/**
 * Receives the delete request result, releases the delete in-flight flag and, while the screen
 * is alive, hides the loading that the delete showed.
 */
public final class DeletePwdCallback implements ResultCallback {

    public final PresenterImpl presenter;

    public DeletePwdCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(int errCode, String errMsg) {
        // The flag is cleared before the alive check, so a late reply still lets the delete button
        // send again.
        this.presenter.requestFlags[0] = false;
        if (this.presenter.mIsAlive) {
            ((OneTimePwdFragment) this.presenter.view).hideLoading();
            ((DeviceSettingFragment) this.presenter.view).showToast(R.string.public_hint_network_err);
        }
    }

    @Override
    public final void onSuccess(Object data) {
        RelayBean relay = (RelayBean) data;
        this.presenter.requestFlags[0] = false;
        // Success only hides the loading, and no toast or view change follows.
        if (this.presenter.mIsAlive) {
            ((OneTimePwdFragment) this.presenter.view).hideLoading();
        }
    }
}
