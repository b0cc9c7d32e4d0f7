/*
 * Handles the reply to a password-change relay request and updates the screen through the
 * presenter's view. Result 0 shows success and goes back. Any other result, or an error,
 * re-enables the fields and shows a mapped or generic hint. Both paths do nothing once the
 * presenter's mIsAlive flag is false.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.pwd;

import com.dranedor.base.cloud.bean.RelayBean;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.container.DeviceSettingFragment;

import app.util.ResultCallback;

public final class PwdUpdateCallback implements ResultCallback {
    public final PresenterImpl presenter;

    public PwdUpdateCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object callbackUserData) {
        // The relay layer passes its reply as an Object, and it is read as a RelayBean for the
        // result code.
        RelayBean bean = (RelayBean) callbackUserData;
        // When mIsAlive is false the reply is dropped, so no toast or navigation runs.
        if (!presenter.mIsAlive) {
            return;
        }
        if (bean.result == 0) {
            ((DeviceSettingFragment) presenter.view).showToast(R.string.hint_pwd_update_success);
            ((DeviceSettingFragment) presenter.view).onBackPressed();
        } else {
            // 更新失败，则可以进行重试
            ((KeyCardPwdFragment) presenter.view).setInputEnabled(true);
            // The code is looked up in errorHints: result 3 gives the "already exists" hint, while
            // result 5 has no entry and gets the generic failure text.
            Integer hint = presenter.errorHints.get(bean.result);
            if (hint != null) {
                ((DeviceSettingFragment) presenter.view).showToast(hint);
            } else {
                ((DeviceSettingFragment) presenter.view).showToast(R.string.hint_pwd_update_failed_string);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        // Same guard as onSuccess, so a late error does nothing once the presenter is no longer
        // alive.
        if (!presenter.mIsAlive) {
            return;
        }
        // 更新失败，则可以进行重试
        ((KeyCardPwdFragment) presenter.view).setInputEnabled(true);
        ((DeviceSettingFragment) presenter.view).showToast(R.string.hint_pwd_update_failed_string);
    }
}
