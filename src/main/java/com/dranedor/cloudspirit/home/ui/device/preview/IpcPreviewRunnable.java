/*
 * When run, asks PermissionUtils for the storage permissions on behalf of the held preview
 * activity, passing 1 as the first argument. Index 0 and every other index make the same call.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import app.util.PermissionUtils;

public final class IpcPreviewRunnable implements Runnable {

  public final int index;
  public final IpcPreviewActivity activity;

  public IpcPreviewRunnable(IpcPreviewActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (index == 0) {
      IpcPreviewActivity host = activity;
      String[] param = PermissionUtils.REQUIRED_STORAGE_PERMISSIONS;
      PermissionUtils.requestPermissions(1, host, param);
    } else {
      IpcPreviewActivity host = activity;
      String[] param = PermissionUtils.REQUIRED_STORAGE_PERMISSIONS;
      PermissionUtils.requestPermissions(1, host, param);
    }
  }
}
