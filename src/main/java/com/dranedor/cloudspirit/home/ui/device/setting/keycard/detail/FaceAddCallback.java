/*
 * Turns the reply to a face add request into feedback on the detail screen, and ignores replies
 * that arrive while presenter.mIsAlive is false.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.detail;

import com.dranedor.base.cloud.bean.RelayBean;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.container.DeviceSettingFragment;

import app.util.ResultCallback;

public final class FaceAddCallback implements ResultCallback {

    public final PresenterImpl presenter;

    public FaceAddCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        RelayBean bean = (RelayBean) data;
        if (!presenter.mIsAlive) return;
        Integer result = bean.result;
        // Only a result of exactly 0 counts as success, which shows a toast and calls
        // onBackPressed; null or any other value, say 1, re-enables the inputs so the user can
        // retry.
        if (result != null && result == 0) {
            ((DeviceSettingFragment) presenter.view).showToast(R.string.hint_detail_update_success_string);
            ((DeviceSettingFragment) presenter.view).onBackPressed();
        } else {
            ((KeyCardDetailFragment) presenter.view).setInputEnabled(true);
            ((DeviceSettingFragment) presenter.view).showToast(R.string.hint_detail_update_failed_string);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Also reached with code -1 and "json err" when the request could not be built; msg is
        // passed into the failure toast.
        if (!presenter.mIsAlive) return;
        ((KeyCardDetailFragment) presenter.view).setInputEnabled(true);
        ((DeviceSettingFragment) presenter.view).showToast(R.string.hint_detail_update_failed_string, msg);
    }
}
