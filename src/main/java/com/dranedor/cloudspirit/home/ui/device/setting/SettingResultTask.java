/*
 * Runnable that applies a finished request's outcome to the settings screen. The action code says
 * which callback class the target is and what to show. Codes 0 and 2 show a network error toast,
 * code 1 hides loading and redraws, and any other code shows a failed-to-switch toast.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import com.dranedor.cloudspirit.R;
import app.util.ResultCallback;

// 配置页请求回调UI更新Task
public final class SettingResultTask implements Runnable {
    public final int action;
    public final ResultCallback target;

    public SettingResultTask(ResultCallback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        // The target must be an instance of the class its code expects, or the cast throws
        // ClassCastException; for example, code 1 needs an SdInfoParseCallback.
        switch (action) {
            case 0:
                SdInfoLoadCallback sdInfoLoadCallback = (SdInfoLoadCallback) target;
                ((SettingActivity) sdInfoLoadCallback.presenter.view).showToast(R.string.public_hint_network_err);
                break;
            case 1:
                SdInfoParseCallback sdInfoParseCallback = (SdInfoParseCallback) target;
                ((SettingActivity) sdInfoParseCallback.presenter.view).hideLoading();
                ((SettingActivity) sdInfoParseCallback.presenter.view).refreshView();
                break;
            case 2:
                PercentCallback percentCallback = (PercentCallback) target;
                ((SettingActivity) percentCallback.presenter.view).showToast(R.string.public_hint_network_err);
                break;
            default:
                UnbindCallback unbindCallback = (UnbindCallback) target;
                ((SettingActivity) unbindCallback.presenter.view).showToast(R.string.hint_failed_to_switch_status);
                break;
        }
    }
}
