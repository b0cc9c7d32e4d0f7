/*
 * Main-thread step after a QR bitmap is made: while the presenter is alive it hides loading, shows
 * the bitmap and restarts the refresh countdown with 600, whose finish requests a fresh link.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.sharer.invitation;

import android.graphics.Bitmap;

public final class ShowQrCodeTask implements Runnable{

  public final Bitmap bitmap;
  public final InvitationCallback callback;

  public ShowQrCodeTask(InvitationCallback callback, Bitmap bitmap) {
    this.callback = callback;
    this.bitmap = bitmap;
  }

  @Override public void run() {
    PresenterImpl presenter = callback.presenter;
    if(!presenter.mIsAlive) return;

    ((InvitationDialog)presenter.view).hideLoading();
    ((InvitationDialog)presenter.view).binding.qrCode.setImageBitmap(bitmap);
    presenter.qrRefresher.start(600);
  }
}
