/*
 * Handles the reply to an unlock request from the password dialog. Both outcomes are logged under
 * "IUnlockContract" before any UI work. The UI work is skipped when the presenter is no longer
 * alive. A network error hides loading, clears the input and shows a network toast. A reply hides
 * loading, then maps its result code. Code 0 shows success and dismisses the dialog. Codes 6, 2,
 * -1, -2 and -3 each show their own error and clear the input.
 */
package com.dranedor.cloudspirit.home.ui.device.preview.unlock;

import androidx.annotation.Nullable;

import com.dranedor.base.cloud.bean.RelayBean;
import com.dranedor.cloudspirit.R;

import common.ViewUtils;
import app.util.JsonUtils;
import app.util.ResultCallback;

public final class UnlockCallback implements ResultCallback {
  public final PresenterImpl presenter;

  public UnlockCallback(PresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onError(int code, String msg) {
    // Logging comes before the alive check, so failures are recorded even after the view has gone.
    ViewUtils.w("IUnlockContract", "onUnlockClick.onFailed: ", msg);
    if (!presenter.mIsAlive) {
      return;
    }

    ((UnlockPwdDialog) presenter.view).hideLoading();
    ((UnlockPwdDialog) presenter.view).clearInput();
    ((UnlockPwdDialog) presenter.view).showToast(R.string.public_hint_network_err);
  }

  @Override
  public final void onSuccess(@Nullable Object obj) {
    RelayBean bean = (RelayBean) obj;
    // The view must be an UnlockPwdDialog; any other UnlockView fails with ClassCastException at
    // the casts below.
    ViewUtils.w("IUnlockContract", "onUnlockClick.onSuccess: ", JsonUtils.toJson(bean));
    if (!presenter.mIsAlive) {
      return;
    }

    ((UnlockPwdDialog) presenter.view).hideLoading();
    // 判断开锁结果
    switch (bean.result.intValue()) {
      case 0:
        ((UnlockPwdDialog) presenter.view).showToast(R.string.pwd_hint_unlock_success);
        ((UnlockPwdDialog) presenter.view).dismiss();
        break;
      // Error codes keep the dialog open and clear the typed password. A code not listed here, for
      // example 1, only leaves the loading indicator hidden.
      case 6:
        ((UnlockPwdDialog) presenter.view).onUnlockError(R.string.pwd_hint_admin_pwd_not_exist);
        ((UnlockPwdDialog) presenter.view).clearInput();
        break;
      case 2:
      case -1:
        ((UnlockPwdDialog) presenter.view).onUnlockError(R.string.hint_wrong_pwd);
        ((UnlockPwdDialog) presenter.view).clearInput();
        break;
      case -2:
        ((UnlockPwdDialog) presenter.view).onUnlockError(R.string.pwd_hint_device_fault);
        ((UnlockPwdDialog) presenter.view).clearInput();
        break;
      case -3:
        ((UnlockPwdDialog) presenter.view).onUnlockError(R.string.pwd_hint_unauthorized);
        ((UnlockPwdDialog) presenter.view).clearInput();
    }

  }
}
