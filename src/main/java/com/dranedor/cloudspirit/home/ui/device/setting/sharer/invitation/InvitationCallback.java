/*
 * Turns the result of a share-link request into screen updates. On success the returned string
 * becomes a QR bitmap, which a separate task shows on the main thread. On error the loading
 * indicator is hidden and a toast is shown. Each screen step runs only while the presenter is
 * still alive.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.sharer.invitation;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.dranedor.cloudspirit.R;

import app.util.QrCodeUtil;
import app.util.ResultCallback;
import app.util.ThreadUtils;

public final class InvitationCallback implements ResultCallback{

  public final PresenterImpl presenter;

  public InvitationCallback(PresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override public void onSuccess(Object data){
    Bitmap bitmap = QrCodeUtil.generateQrCode((String) data);
    if(bitmap != null){
      ThreadUtils.runOnMain(new ShowQrCodeTask(this, bitmap));
    }
  }

  @Override public void onError(int code, final String msg){

    // Only this exact error message gets the localized limit hint; any other message is shown
    // unchanged as the toast text.
    if("LIVECOUNT_LIMIT".equals(msg)){
      ThreadUtils.runOnMain(new Runnable() {
        @Override public void run() {
        if(!presenter.mIsAlive) return;
        ((InvitationDialog)presenter.view).hideLoading();
        ((InvitationDialog)presenter.view)
                .showToast(R.string.hint_invitation_friend_limit_out_string);
        }
      });
    }else {
      ThreadUtils.runOnMain(new Runnable() {
        @Override public void run() {
        if(!presenter.mIsAlive) return;
        ((InvitationDialog)presenter.view).hideLoading();
        Toast.makeText(((InvitationDialog)presenter.view).getContext(), msg, Toast.LENGTH_SHORT).show();
        }
      });
    }
  }
}
