/*
 * Completes the add request that the save button starts. It clears the add in-flight flag,
 * requestFlags[1], in every case. While the screen is alive it hides the loading. A network error
 * shows a toast. A result of 0 shows a confirmation dialog and swaps the duration row for the
 * delete button. Any other result shows a failure toast.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.onetimepwd;

import android.view.View;

import com.media.tool.PlaybackCallbackAdapter;
import com.dranedor.base.cloud.bean.RelayBean;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.container.DeviceSettingFragment;

import app.dialog2.MessageDialog;
import app.util.ResultCallback;

public final class AddPwdCallback implements ResultCallback {

    public final PresenterImpl presenter;

    public AddPwdCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(int errCode, String errMsg) {
        // The flag is cleared before the mIsAlive check, so a reply that arrives after the screen
        // has gone still releases the guard on the save button.
        this.presenter.requestFlags[1] = false;
        if (this.presenter.mIsAlive) {
            ((OneTimePwdFragment) this.presenter.view).hideLoading();
            ((DeviceSettingFragment) this.presenter.view).showToast(R.string.public_hint_network_err);
        }
    }

    @Override
    public final void onSuccess(Object data) {
        RelayBean relay = (RelayBean) data;
        this.presenter.requestFlags[1] = false;
        if (this.presenter.mIsAlive) {
            ((OneTimePwdFragment) this.presenter.view).hideLoading();
            // Only 0 counts as success here, and every other value gets the failure toast. The
            // dialog's callback wraps the fragment's presenter.
            if (relay.result.intValue() == 0) {
                OneTimePwdFragment fragment = (OneTimePwdFragment) this.presenter.view;
                new MessageDialog(R.string.hint_add_success_string, R.string.hint_onetime_pwd_add_success_string, new PlaybackCallbackAdapter(fragment.presenter)).show(fragment.getChildFragmentManager(), "PublicConfirmSingleDialog");

                ((OneTimePwdFragment) this.presenter.view).binding.durationBackground.setVisibility(View.GONE);
                ((OneTimePwdFragment) this.presenter.view).binding.deleteButton.setVisibility(View.VISIBLE);
            } else {
                ((DeviceSettingFragment) this.presenter.view).showToast(R.string.hint_onetime_pwd_add_failed_string);
            }
        }
    }
}
