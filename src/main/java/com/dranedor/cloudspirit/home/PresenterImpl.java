/*
 * Presenter for the home screen: it turns QR scan results into device-binding requests and
 * refreshes the logged-in user and top-bar name on each resume. It also watches client events for
 * unread doorbell messages. onCreate starts the client repository and registers the doorbell
 * listener, and onDestroy unregisters it. A type 10 event triggers a background query that stores
 * the latest unread doorbell message, wakes the screen and posts CallbackTask code 5 to the main
 * thread. openDeviceFromMessage and markMessageRead later act on that stored message. Several
 * methods cast view to HomeActivity, so the provider must be a HomeActivity.
 */
package com.dranedor.cloudspirit.home;

import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import app.client.ClientEvent;
import app.client.ClientRepository;
import app.client.EventBus;
import app.client.EventHandler;
import app.util.ThreadUtils;

import common.ViewUtils;


import com.dranedor.base.cloud.bean.LoginUserBean;
import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.db.DBDeviceMsgInfo;
import com.dranedor.cloudspirit.R;

import scanner.ScanResponse;


import org.litepal.LitePal;

import tasks.CallbackTask;

import util.Utils;

class PresenterImpl extends IHomeContract.IPresenter {

    public final ApplicationProvider view;
    /**
     * Reloaded on each onResume; while null, scan results are ignored.
     */
    public LoginUserBean loginUser;
    public final ClientRepository helper = ClientRepository.SingletonHolder.INSTANCE;

    /**
     * Latest unread doorbell message found by the listener, or null. It is written on a worker
     * thread and read by openDeviceFromMessage and markMessageRead.
     */
    public DBDeviceMsgInfo doorbellMsg;

    public PresenterImpl(ApplicationProvider view) {
        this.view = view;
    }

    public final class DoorbellEventListener implements EventHandler {

        @Override
        public void onEvent(ClientEvent event) {
            // Events are dropped while mIsAlive is false.
            if (!mIsAlive) {
                return;
            }

            int type = event.type;
            // 事件类型10时查找未读的门铃消息
            if (type == 10) {
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Runs off the main thread and takes the last row whose type is
                        // event_doorbell and whose mIsRead is "0".
                        doorbellMsg = LitePal.where("type=? and mIsRead=?", "event_doorbell", "0")
                                .findLast(DBDeviceMsgInfo.class);
                        ViewUtils.logDebug("IHomeContract", "onEvent: DBDeviceMsgInfo: ", doorbellMsg);
                        if (doorbellMsg != null) {
                            PowerManager powerManager = (PowerManager) view.getApplication()
                                    .getSystemService("power");
                            PowerManager.WakeLock wakeLock = powerManager
                                    .newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                                            | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
                            // The ACQUIRE_CAUSES_WAKEUP lock turns the screen on; it is acquired
                            // with a 1000 ms timeout and released right away.
                            wakeLock.acquire(1000);
                            wakeLock.release();
                            // CallbackTask code 5 runs on the main thread with the view.
                            ThreadUtils.runOnMain(new CallbackTask(5, view));
                        }
                    }
                });
            }
        }
    }

    public final DoorbellEventListener doorbellListener = new DoorbellEventListener();

    @Override
    public void onActivityResult(ScanResponse result) {
        String contents = result.contents;
        Log.d("IHomeContract", "onActivityResult: contents=" + contents);
        // Empty scan contents, or no logged-in user, produce no request.
        if (!TextUtils.isEmpty(contents) && loginUser != null) {
            AddDeviceCallback requestCallback = new AddDeviceCallback(this);
            // URL contents must carry deviceid, time and t, or a format error toast is shown; for
            // example "...?deviceid=A&time=B&t=C" calls bondShareDevice(C, A, B).
            if (contents.startsWith("http")) {
                String deviceid = Utils.getParam(contents, "deviceid");
                String time = Utils.getParam(contents, "time");
                String t = Utils.getParam(contents, "t");
                if (deviceid.length() == 0 || time.length() == 0 || t.length() == 0) {
                    view.showToast(R.string.hint_device_add_qrcode_format_err);
                } else {
                    helper.bondShareDevice(t, deviceid, time, requestCallback);
                }
            } else {
                // Any other contents are treated as a device code and bound with the user's
                // unionid and nickname.
                helper.bondDevice(loginUser.unionid, loginUser.nickname, contents,
                        requestCallback);
            }
        }

    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // The client is started before the doorbell listener is registered.
        ClientRepository.SingletonHolder.INSTANCE.start();
        EventBus.Holder.INSTANCE.addListener(doorbellListener);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Log.d("IHomeContract", "onDestroy: LoginUserBean=" + LoginUserBean.decode());
        EventBus.Holder.INSTANCE.removeListener(doorbellListener);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // Read again on every resume; the top bar shows the nickname, or the phone number when the
        // nickname is empty.
        loginUser = LoginUserBean.decode();
        if (loginUser != null) {
            String hintUser = TextUtils.isEmpty(loginUser.nickname) ? loginUser.phone
                    : loginUser.nickname;
            ((HomeActivity) view).binding.topHintUser.setText(hintUser);
        }
    }

    @Override
    public void openDeviceFromMessage() {
        if (doorbellMsg != null) {
            // The message is marked read and saved before the device lookup, even if no device is
            // found.
            doorbellMsg.mIsRead = true;
            doorbellMsg.saveByCurrentMsgidx();
            DBDeviceInfo device = LitePal.where("deviceid=?", doorbellMsg.deviceid)
                    .findFirst(DBDeviceInfo.class);
            if (device != null) {
                HomeActivity activity = ((HomeActivity) view);
                // selectedDevice is set before launch because the preview contract reads it in
                // createIntent.
                activity.selectedDevice = device;
                activity.previewLauncher.launch(true);
            }
        }
    }

    @Override
    public void markMessageRead() {
        if (doorbellMsg != null) {
            doorbellMsg.mIsRead = true;
            doorbellMsg.saveByCurrentMsgidx();
        }
    }

}
