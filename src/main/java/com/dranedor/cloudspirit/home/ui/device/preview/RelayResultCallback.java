/*
 * Reports the result of a lock relay request to the presenter's view. Each method re-posts itself
 * to the main thread when called elsewhere, then does nothing if the presenter is no longer alive.
 * A result of 0 shows the locked toast; errors and other results show the failure toast. Every
 * path that reaches the view re-enables the lock control.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import androidx.annotation.Nullable;

import com.dranedor.base.cloud.bean.KeyRelayBean;

import android.os.Looper;

import app.util.ResultCallback;
import app.util.ThreadUtils;

public final class RelayResultCallback implements ResultCallback {

  public final PresenterImpl presenter;

  public RelayResultCallback(PresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onError(int code, String msg) {
    // The reply comes on the client's thread; the toasts and the lock button need the main one.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      ThreadUtils.runOnMain(() -> onError(code, msg));
      return;
    }
    // This check runs after the hop to the main thread, so a presenter ended in the meantime gets
    // no UI calls.
    if (!presenter.mIsAlive) {
      return;
    }

    presenter.view.showLockFailedToast();
    presenter.view.setLockEnabled(true);
  }

  @Override
  public final void onSuccess(@Nullable Object obj) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      ThreadUtils.runOnMain(() -> onSuccess(obj));
      return;
    }
    KeyRelayBean keyRelayBean = (KeyRelayBean) obj;
    if (presenter.mIsAlive) {
      // Any non-zero result, for example 1 or -1, is treated as a failed lock.
      if (keyRelayBean.result == 0) {
        presenter.view.showLockedToast();
      } else {
        presenter.view.showLockFailedToast();
      }

      presenter.view.setLockEnabled(true);
    }
  }
}
