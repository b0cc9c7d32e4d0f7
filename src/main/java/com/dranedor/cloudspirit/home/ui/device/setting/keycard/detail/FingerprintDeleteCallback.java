/*
 * Reports the outcome of a fingerprint delete request from its result code, and ignores replies
 * while presenter.mIsAlive is false.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.detail;

import com.dranedor.base.cloud.bean.RelayBean;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.container.DeviceSettingFragment;

import app.util.ResultCallback;

public final class FingerprintDeleteCallback implements ResultCallback {

    public final PresenterImpl presenter;

    public FingerprintDeleteCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        RelayBean bean = (RelayBean) data;
        if (!presenter.mIsAlive) return;
        Integer result = bean.result;
        // Unlike the face and keycard deletes, this checks result rather than a count: 0 shows the
        // success toast and calls onBackPressed, while null or any other value shows the failure
        // toast.
        if (result != null && result == 0) {
            ((DeviceSettingFragment) presenter.view).showToast(R.string.hint_delete_success_string);
            ((DeviceSettingFragment) presenter.view).onBackPressed();
        } else {
            ((DeviceSettingFragment) presenter.view).showToast(R.string.hint_delete_failed_string);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // msg, which is "json err" when the request could not be built, is shown with the failure
        // text.
        if (!presenter.mIsAlive) return;
        ((DeviceSettingFragment) presenter.view).showToast(R.string.hint_delete_failed_string, msg);
    }
}
