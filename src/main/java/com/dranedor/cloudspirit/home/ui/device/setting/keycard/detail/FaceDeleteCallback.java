/*
 * Shows the outcome of a face delete request from the deleted count in the reply, skipping replies
 * while presenter.mIsAlive is false.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.detail;

import com.dranedor.base.cloud.bean.RelayBean;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.container.DeviceSettingFragment;

import app.util.ResultCallback;

public final class FaceDeleteCallback implements ResultCallback {

    public final PresenterImpl presenter;

    public FaceDeleteCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        RelayBean bean = (RelayBean) data;
        if (!presenter.mIsAlive) return;
        Integer del = bean.del;
        // A missing count means failure. A count of 2 shows the success toast and calls
        // onBackPressed, while a negative count, like 0, gives no toast and keeps the screen open.
        if (del != null) {
            // 删除数量为0时不提示
            if (del >= 1) {
                ((DeviceSettingFragment) presenter.view).showToast(R.string.hint_delete_success_string);
                ((DeviceSettingFragment) presenter.view).onBackPressed();
            }
        } else {
            ((DeviceSettingFragment) presenter.view).showToast(R.string.hint_delete_failed_string);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // No inputs are re-enabled here because onDelete never disables them; msg is added to the
        // failure toast.
        if (!presenter.mIsAlive) return;
        ((DeviceSettingFragment) presenter.view).showToast(R.string.hint_delete_failed_string, msg);
    }
}
