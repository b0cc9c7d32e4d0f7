/*
 * Drives the invitation dialog. On create it listens for bond events, shows the device name and
 * requests a share link. The link's callback renders a QR code and starts a countdown whose finish
 * requests a new link, so the code keeps refreshing. A bond event confirms the friend, refreshes
 * the sharer page and dismisses the dialog. On destroy the listener is removed and any pending
 * countdown future is cancelled.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.sharer.invitation;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.sharer.ISharerManagerContract;

import app.util.CountdownTimer;

import app.client.ClientEvent;
import app.client.ClientRepository;
import app.client.EventBus;
import app.client.EventHandler;


import java.util.concurrent.Future;

import org.json.JSONObject;

class PresenterImpl extends IInvitationContract.IPresenter{

  public final ClientRepository api = ClientRepository.SingletonHolder.INSTANCE;
  public final IInvitationView view;
  public final BondListener bondListener = new BondListener();
  public CountdownTimer qrRefresher;

  public PresenterImpl(IInvitationView view) {
    this.view = view;

    qrRefresher = new CountdownTimer(  new CountdownTimer.CountdownListener() {
      // Each tick writes the remaining time plus the localized timeout suffix into the timeout
      // label.
      @Override public void onTick(String time) {
        if(!mIsAlive) return;

        ((InvitationDialog)PresenterImpl.this.view).binding.timeout
                .setText(time + ((InvitationDialog) PresenterImpl.this.view).getString(R.string.string_time_out));
      }
      @Override public void onFinish() {
        if(!mIsAlive) return;
        requestInvitation();
      }
    });
  }

  @Override
  public void onCreate(final LifecycleOwner owner) {
    EventBus.Holder.INSTANCE.addListener(bondListener);

    // Falls back to the serial number when the device name is null or empty.
    String name = TextUtils.isEmpty(mInfo.dname) ? mInfo.sn : mInfo.dname;
    ((InvitationDialog) view).binding.nameValue.setText(name);
    requestInvitation();
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    EventBus.Holder.INSTANCE.removeListener(bondListener);
    Future<?> future = qrRefresher.future;
    if( future != null){
      future.cancel(true);
    }
  }

  public void requestInvitation(){
    if (!mIsAlive) return;

    ((InvitationDialog) view).showLoading();
    api.shareLink( mInfo.deviceid, new InvitationCallback(this));
  }

  public final class BondListener implements EventHandler {

    @Override
    public void onEvent(ClientEvent event){
      // Only event type 14 is handled. Its payload fields are echoed back through sendBond, and a
      // null payload still shows the toast, refreshes the page and dismisses.
      if(event.type == 14) {
        JSONObject friend = event.payload;
        if(friend != null){
          String deviceId = friend.optString("deviceid");
          String frienduuid = friend.optString("frienduuid");
          long msgidx = friend.optLong("msgidx");
          api.sendBond(deviceId, 3, frienduuid , 3, msgidx);
        }
        ((InvitationDialog) view).showToast(R.string.hint_invitation_added_string);
        InvitationDialog fragment = (InvitationDialog) view;
        ((ISharerManagerContract.IPresenter)fragment.sharerManager.target).refreshPageData();
        fragment.dismiss();
      }
    }
  }
}
