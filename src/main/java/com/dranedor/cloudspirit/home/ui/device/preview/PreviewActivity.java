/*
 * Shows live video from one device and serves as the screen half of a presenter pair. The device
 * record arrives in the launching Intent under "DBDeviceInfo" and is stored on the presenter in
 * onCreate, so onCreate must run before any handler or callback that reads it. onCreate builds the
 * view binding by hand, then wires the icons either straight to the player (mute, snapshot) or to
 * the presenter (record, intercom, lock requests). The presenter answers through the PreviewView
 * methods to start and stop playback, recording and the loading spinner. The presenter is both a
 * player callback and a lifecycle observer; the lifecycle methods save a last-frame snapshot,
 * detach and reattach the callback, and release the player.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.media.tool.GLMediaPlayer;
import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.preview.unlock.UnlockPwdDialog;

import app.client.ClientRepository;
import app.client.KeyRelayCallback;
import codec.StoragePaths;
import titlebar.TitleBarBinding;
import common.ViewUtils;
import viewbinding.PreviewBinding;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Every cast of presenter to PresenterImpl in this class holds because the final field below is
 * always initialised with a PresenterImpl.
 */
public class PreviewActivity extends AppCompatActivity implements PreviewView {
    /**
     * Null until onCreate assigns it, and every PreviewView method here dereferences it, so the
     * presenter must not call back into the view before onCreate has finished.
     */
    public PreviewBinding binding;
    public TitleBarBinding backBinding;
    /**
     * Built during construction with this activity, before onCreate, so the presenter holds the
     * view before any views or the device record exist.
     */
    public final IPreviewContract.IPresenter presenter = new PresenterImpl(this);

    @Override
    public final void startRecording(String filePath) {
        // Starts writing the stream to filePath, then marks the video icon selected and shows the
        // timer text; stopRecording undoes these same three steps in the same order.
        binding.previewVideoPlayer.startRecord(filePath, 10);
        binding.previewIconVideo.setSelected(true);
        binding.previewIconVideoTimerTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public final void stopRecording(String filePath) {
        // The filePath argument is not used; the player stops whatever recording it has open.
        binding.previewVideoPlayer.stopRecord();
        binding.previewIconVideo.setSelected(false);
        binding.previewIconVideoTimerTxt.setVisibility(View.GONE);
    }

    @Override
    public final void showRecordingHint(String text) {
        // Makes the timer text visible before setting it, so a hint also appears when no recording
        // has shown the view yet.
        binding.previewIconVideoTimerTxt.setVisibility(View.VISIBLE);
        binding.previewIconVideoTimerTxt.setText(text);
    }

    @Override
    public final void onRecordingStopped() {

    }

    @Override
    public final boolean isRecording() {
        return false;
    }

    @Override
    public final void setRecordingEnabled(boolean isEnabled) {

    }

    @Override
    public final void setMuted(boolean isMuted) {

    }

    @Override
    public final void showSnapshotResult(String isSuc) {

    }

    @Override
    public final void sendAudioData(String deviceId, byte[] data) {
        // Passes the bytes unchanged to the player, tagged with the device id supplied by the
        // caller.
        binding.previewVideoPlayer.sendData(deviceId, data);
    }

    @Override
    public final void showToast(int msgResource) {
        // msgResource is a string resource id, not text; the click handlers and the lock toasts
        // below all go through here.
        Toast.makeText(this, msgResource, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showMessage(String msg) {

    }

    @Override
    public final void clearMessage() {

    }

    @Override
    public final void startPlay() {
        // Builds the URL from the presenter, picks the offline flag from the presenter's last
        // status, and only then sets the source and starts the player.
        Log.d("IPreviewContract", "startPlay: ");
        GLMediaPlayer player = binding.previewVideoPlayer;
        String playUrl = presenter.buildPlayUrl();
        // Safe cast only because presenter is always a PresenterImpl; the last known status is
        // read directly from it.
        PresenterImpl impl = (PresenterImpl) presenter;

        // Any status other than 1 counts as offline: a lastStatus of 1 gives false, while 0 or any
        // other value gives true.
        boolean offline = impl.lastStatus != 1;

        player.setDataSource(playUrl, offline);
        // Mode 1 and VR off are applied after start on every call, so each new playback starts
        // with the same display settings.
        binding.previewVideoPlayer.start();
        binding.previewVideoPlayer.onMode(1);
        binding.previewVideoPlayer.setVR(false);

    }

    @Override
    public final void hideLoading() {
        // Hides the spinner and clears its animation; showLoading makes it visible again and
        // restarts the rotation through ViewUtils.
        binding.previewLoadingImage.setVisibility(View.GONE);
        binding.previewLoadingImage.clearAnimation();
    }

    @Override
    public final void setLockEnabled(boolean b) {
        // The reverse-lock click handler turns the icon off before it sends its request; this
        // method is how it can be turned on again.
        binding.previewIconReverseLock.setEnabled(b);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The device must be read before any click handler runs, because the unlock and
        // reverse-lock handlers and onPause all read it from the presenter.
        super.onCreate(savedInstanceState);
        ((PresenterImpl) presenter).device = (DBDeviceInfo) getIntent().getParcelableExtra("DBDeviceInfo");
        // Inflated with no parent. Each required child is then looked up in turn, and id always
        // holds the view being checked, so the first lookup that returns null drops out of the
        // nested ifs to the throw at the end with that id.
        View rootView = getLayoutInflater().inflate(R.layout.activity_preview, null, false);
        // Starts at the first view checked, so a missing camera icon is the one named in the
        // error.
        int id = R.id.preview_icon_camera;
        ImageView cameraIcon = (ImageView) ViewUtils.findChildViewById(R.id.preview_icon_camera, rootView);
        if (cameraIcon != null) {
            id = R.id.preview_icon_camera_txt;
            // Text labels, the fullscreen icon, the settings icon and the title are only checked
            // for presence; they are not kept or passed to the binding.
            if ((TextView) ViewUtils.findChildViewById(R.id.preview_icon_camera_txt, rootView) != null) {
                id = R.id.preview_icon_close;
                ImageView closeIcon = (ImageView) ViewUtils.findChildViewById(R.id.preview_icon_close, rootView);
                if (closeIcon != null) {
                    id = R.id.preview_icon_close_txt;
                    if ((TextView) ViewUtils.findChildViewById(R.id.preview_icon_close_txt, rootView) != null) {
                        id = R.id.preview_icon_fullscreen;
                        if ((ImageView) ViewUtils.findChildViewById(R.id.preview_icon_fullscreen, rootView) != null) {
                            id = R.id.preview_icon_fullscreen_txt;
                            if ((TextView) ViewUtils.findChildViewById(R.id.preview_icon_fullscreen_txt, rootView) != null) {
                                id = R.id.preview_icon_intercom;
                                ImageView intercomIcon = (ImageView) ViewUtils.findChildViewById(R.id.preview_icon_intercom, rootView);
                                if (intercomIcon != null) {
                                    id = R.id.preview_icon_intercom_txt;
                                    if ((TextView) ViewUtils.findChildViewById(R.id.preview_icon_intercom_txt, rootView) != null) {
                                        id = R.id.preview_icon_mute;
                                        ImageView muteIcon = (ImageView) ViewUtils.findChildViewById(R.id.preview_icon_mute, rootView);
                                        if (muteIcon != null) {
                                            id = R.id.preview_icon_mute_txt;
                                            if ((TextView) ViewUtils.findChildViewById(R.id.preview_icon_mute_txt, rootView) != null) {
                                                id = R.id.preview_icon_reverse_lock;
                                                // The lock, unlock and video icons are kept because
                                                // handlers below attach to them and PreviewView
                                                // methods change their state.
                                                ImageView reverseLockIcon = (ImageView) ViewUtils.findChildViewById(R.id.preview_icon_reverse_lock,
                                                        rootView);
                                                if (reverseLockIcon != null) {
                                                    id = R.id.preview_icon_reverse_lock_txt;
                                                    if ((TextView) ViewUtils.findChildViewById(R.id.preview_icon_reverse_lock_txt, rootView)
                                                            != null) {
                                                        id = R.id.preview_icon_unlock;
                                                        ImageView unlockIcon = (ImageView) ViewUtils.findChildViewById(R.id.preview_icon_unlock,
                                                                rootView);
                                                        if (unlockIcon != null) {
                                                            id = R.id.preview_icon_unlock_txt;
                                                            if ((TextView) ViewUtils.findChildViewById(R.id.preview_icon_unlock_txt, rootView)
                                                                    != null) {
                                                                id = R.id.preview_icon_video;
                                                                ImageView videoIcon = (ImageView) ViewUtils.findChildViewById(R.id.preview_icon_video,
                                                                        rootView);
                                                                if (videoIcon != null) {
                                                                    id = R.id.preview_icon_video_timer_txt;
                                                                    TextView videoTimerText = (TextView) ViewUtils.findChildViewById(
                                                                            R.id.preview_icon_video_timer_txt, rootView);
                                                                    if (videoTimerText != null) {
                                                                        id = R.id.preview_icon_video_txt;
                                                                        if ((TextView) ViewUtils.findChildViewById(R.id.preview_icon_video_txt,
                                                                                rootView) != null) {
                                                                            id = R.id.preview_loading_image;
                                                                            ImageView loadingImage = (ImageView) ViewUtils.findChildViewById(
                                                                                    R.id.preview_loading_image, rootView);
                                                                            if (loadingImage != null) {
                                                                                id = R.id.preview_settings;
                                                                                if ((ImageView) ViewUtils.findChildViewById(R.id.preview_settings,
                                                                                        rootView) != null) {
                                                                                    id = R.id.preview_title;
                                                                                    if ((TextView) ViewUtils.findChildViewById(R.id.preview_title,
                                                                                            rootView) != null) {
                                                                                        id = R.id.preview_video_player;
                                                                                        GLMediaPlayer player = (GLMediaPlayer) ViewUtils.findChildViewById(
                                                                                                R.id.preview_video_player, rootView);
                                                                                        if (player != null) {
                                                                                            // The layout root must be a PercentConstraintLayout;
                                                                                            // any other root type fails this cast with a
                                                                                            // ClassCastException.
                                                                                            PercentConstraintLayout layout = (PercentConstraintLayout) rootView;
                                                                                            // Only the kept views go into the binding, in the
                                                                                            // order its constructor expects.
                                                                                            binding = new PreviewBinding(layout, cameraIcon, closeIcon,
                                                                                                    intercomIcon, muteIcon, reverseLockIcon, unlockIcon,
                                                                                                    videoIcon, videoTimerText, loadingImage, player);
                                                                                            // Binds the title bar from the same root, so the
                                                                                            // title bar views must be part of activity_preview.
                                                                                            backBinding = TitleBarBinding.bind(layout);
                                                                                            // The content view is set only once every required
                                                                                            // view has been found.
                                                                                            setContentView(binding.root);

                                                                                            binding.previewVideoPlayer.setPlayerType(0, 0); // 大小
                                                                                            binding.previewVideoPlayer.setPlayerRotate(-90); //方向
                                                                                            // The icon's selected state is the mute flag itself:
                                                                                            // the first tap turns false into true and calls
                                                                                            // mute(true), and a second tap calls mute(false).
                                                                                            binding.previewIconMute.setOnClickListener(v -> {
                                                                                                v.setSelected(!v.isSelected());
                                                                                                binding.previewVideoPlayer.mute(v.isSelected());
                                                                                            });
                                                                                            binding.previewIconCamera.setOnClickListener(v -> {
                                                                                                // The toast is shown right after the snapshot call,
                                                                                                // whatever the outcome of the snapshot.
                                                                                                binding.previewVideoPlayer.snapshot(presenter.getSnapshotPath());
                                                                                                showToast(R.string.public_hint_screen_shot);
                                                                                            });
                                                                                            binding.previewIconVideo.setOnClickListener(v -> {
                                                                                                // The selection is flipped before the presenter
                                                                                                // toggles the live stream, so the icon state changes
                                                                                                // first. The icon stays enabled, so it can stop and
                                                                                                // start again.
                                                                                                v.setSelected(!v.isSelected());
                                                                                                binding.previewIconVideo.setEnabled(true);
                                                                                                presenter.toggleLiveStream();
                                                                                            });
                                                                                            // Intercom on and off is decided by the presenter;
                                                                                            // the activity keeps no intercom state.
                                                                                            binding.previewIconIntercom.setOnClickListener((l) -> {
                                                                                                presenter.toggleIntercom();
                                                                                            });

                                                                                            binding.previewIconClose.setOnClickListener(view -> {
                                                                                                // The title bar back button below performs a click
                                                                                                // on this icon, so both exits end here.
                                                                                                finish();
                                                                                            });

                                                                                            binding.previewIconUnlock.setOnClickListener(view -> {
                                                                                                // The device goes to the dialog under the same
                                                                                                // "DBDeviceInfo" key used by the launching Intent,
                                                                                                // and the dialog is shown with the tag
                                                                                                // "InputLockPwdDialog".
                                                                                                UnlockPwdDialog unlockPwdDialog = new UnlockPwdDialog();
                                                                                                Bundle unlockArgs = new Bundle();
                                                                                                unlockArgs.putParcelable("DBDeviceInfo", ((PresenterImpl) presenter).device);
                                                                                                unlockPwdDialog.setArguments(unlockArgs);
                                                                                                unlockPwdDialog.show(getSupportFragmentManager(), "InputLockPwdDialog");
                                                                                            });//开锁

                                                                                            binding.previewIconReverseLock.setOnClickListener(view -> {
                                                                                                PresenterImpl impl = (PresenterImpl) presenter;
                                                                                                // Reads a fresh row from LitePal by device id
                                                                                                // instead of the copy from the Intent, so a status
                                                                                                // stored after launch decides whether locking is
                                                                                                // allowed; any status other than 1 only shows the
                                                                                                // hint toast.
                                                                                                if (LitePal.where("deviceid=?", impl.device.deviceid)
                                                                                                        .findFirst(DBDeviceInfo.class).status != 1) {
                                                                                                    impl.view.showToast(R.string.Press_the_doorbell_for_video_calls);
                                                                                                } else {
                                                                                                    // The icon is disabled before anything is sent, so
                                                                                                    // further taps do nothing until setLockEnabled(true)
                                                                                                    // is called.
                                                                                                    impl.view.setLockEnabled(false);
                                                                                                    String deviceid = impl.device.deviceid;
                                                                                                    RelayResultCallback callback = new RelayResultCallback(impl);
                                                                                                    ClientRepository client = ClientRepository.SingletonHolder.INSTANCE;
                                                                                                    // Starts from a base request built for this client,
                                                                                                    // then adds the target device as peer and
                                                                                                    // "su-lockdoor" as the message.
                                                                                                    JSONObject object = android.support.v4.media.RequestBuilders.newRequest(client);
                                                                                                    try {
                                                                                                        object.put("peer", deviceid);
                                                                                                        object.put("msg", "su-lockdoor");
                                                                                                    } catch (JSONException e) {
                                                                                                        // If building the JSON fails, the callback gets code
                                                                                                        // -1 with "json err" and the handler returns without
                                                                                                        // sending.
                                                                                                        Log.e("ClientManager", "Exception", e);
                                                                                                        callback.onError(-1, "json err");
                                                                                                        return;
                                                                                                    }
                                                                                                    // Sent as a "relay" request; the response comes back
                                                                                                    // through KeyRelayCallback to the
                                                                                                    // RelayResultCallback built above, which holds the
                                                                                                    // presenter.
                                                                                                    client.sendRequest("relay", object, new KeyRelayCallback(callback));
                                                                                                }
                                                                                            });//反锁

                                                                                            ((ImageView) backBinding.backButton).setOnClickListener(v -> binding.previewIconClose.performClick());//关闭

                                                                                            // Registers the presenter as a player callback now;
                                                                                            // onStart registers it again each time the activity
                                                                                            // becomes visible.
                                                                                            binding.previewVideoPlayer.registerCallback(presenter);
                                                                                            // As a lifecycle observer the presenter receives
                                                                                            // this activity's lifecycle events along with the
                                                                                            // overrides below.
                                                                                            getLifecycle().addObserver(presenter);
                                                                                            // Returning here skips the throw below, which runs
                                                                                            // only when some required view was missing.
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first view that was not found; for example, if preview_icon_mute is
        // missing, the message ends with that view's resource name.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player is released after super.onDestroy, and only here; stopPlay and onStop do not
        // release it.
        binding.previewVideoPlayer.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        PresenterImpl impl = (PresenterImpl) presenter;
        // One file per device: a device with id "abc" always gets "abc.jpg" under
        // StoragePaths.savePath, so each pause overwrites the previous frame.
        String snapshotPath = String.format("%s/%s.jpg", StoragePaths.savePath, impl.device.deviceid);

        // The snapshot is requested, and then the path and the current time are written to the
        // device record and saved by device id.
        binding.previewVideoPlayer.snapshot(snapshotPath);
        ((PresenterImpl) presenter).device.mLocalLastFrame = snapshotPath;
        DBDeviceInfo device = ((PresenterImpl) presenter).device;
        device.mLocalLastFrameUpdateTime = System.currentTimeMillis();
        device.saveByDeviceId();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registered again after each onStop; the player ignores a callback it already has.
        binding.previewVideoPlayer.registerCallback(presenter);
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Only the callback is removed here; onStart adds it back. The player is stopped in
        // stopPlay and released in onDestroy.
        binding.previewVideoPlayer.unregisterCallback(presenter);

    }

    @Override
    public final void showLoading() {
        // Shows the spinner and starts its rotation; hideLoading reverses both.
        binding.previewLoadingImage.setVisibility(View.VISIBLE);
        ViewUtils.startRotateAnimation(binding.previewLoadingImage);
    }

    @Override
    public final void stopPlay() {
        // Stops playback only; the player object stays usable until onDestroy destroys it.
        binding.previewVideoPlayer.stop();
    }

    @Override
    public final void showLockedToast() {
        // The two lock toasts differ only in which string resource they pass to showToast.
        showToast(R.string.hint_string_locked);
    }

    @Override
    public final void showLockFailedToast() {
        showToast(R.string.hint_lock_failed);
    }


}
