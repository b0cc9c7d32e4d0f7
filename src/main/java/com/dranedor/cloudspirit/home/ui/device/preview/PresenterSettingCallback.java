/*
 * Takes the fetched IPC settings, stores them on the presenter and posts CallbackTask 6 to the
 * main thread. applyYtCruise turns the stored ytcruise value into a boolean for the view's
 * setMuted.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import androidx.annotation.Nullable;

import com.dranedor.base.cloud.bean.IpcSettingBean;

import app.util.ResultCallback;
import app.util.ThreadUtils;
import tasks.CallbackTask;

public final class PresenterSettingCallback implements ResultCallback {

  public final PresenterImpl presenter;

  public PresenterSettingCallback(PresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static void applyYtCruise(PresenterSettingCallback callback) {
    PresenterImpl presenter = callback.presenter;
    boolean cruise;
    // Only exactly 1 counts as true; 0 or any other value gives false.
    if (presenter.ipcSetting.ytcruise == 1) {
      cruise = true;
    } else {
      cruise = false;
    }

    presenter.view.setMuted(cruise);
  }

  @Override
  public final void onSuccess(@Nullable Object obj) {
    IpcSettingBean bean = (IpcSettingBean) obj;
    // The bean is stored before posting, so code running later on the main thread sees the new
    // setting.
    this.presenter.ipcSetting = bean;
    ThreadUtils.runOnMain(new CallbackTask(6, this));
  }

  @Override
  public final void onError(int code, String msg) {
  }
}
