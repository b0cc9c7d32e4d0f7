/*
 * Exercises the camera live preview (IpcPreviewActivity) and the lock's PreviewActivity. Each
 * activity is built by Robolectric from the intent that tapping a device-list row starts, so tests
 * open the screen the app itself would. Assertions read the ShadowGLMediaPlayer extracted from the
 * player view (playing, muted, url, recording, sent), toasts, and CloudStandIn's device JSON,
 * which shows what actions reached a device. Host.settle after actions lets posted work finish
 * before checks.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.Steps;
import com.dranedor.cloudspirit.home.HomeActivity;
import com.dranedor.cloudspirit.home.ui.device.preview.unlock.UnlockPwdDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.util.PermissionUtils;

import standin.CloudStandIn;
import standin.Host;
import standin.ShadowGLMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    private IpcPreviewActivity preview;

    private HomeActivity home;

    @Before
    public void open() {
        Host.reset();
        home = Steps.logInToHome("13800000001", "123456");
        // Row 1 is the camera IPC0001, whose live preview every test here starts with.
        preview = Robolectric.buildActivity(IpcPreviewActivity.class, openDevice(1)).setup().get();
        Host.settle();
    }

    /** Taps the device list's row: the preview intent it starts. */
    private Intent openDevice(int position) {
        Steps.row(home, R.id.manager_center_content, position).findViewById(R.id.device_item_default_image).performClick();
        // The row starts the preview for a result. This pops that pending intent, so each call
        // consumes the intent its own click started.
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    private ShadowGLMediaPlayer player() {
        // The shadow is extracted from the current player view on every call rather than cached.
        return Shadow.extract(preview.findViewById(R.id.preview_video_player));
    }

    @Test
    public void liveStreamPlays() {
        // The stream is expected to be playing and muted right after setup. The mute icon then
        // turns sound on.
        assertTrue(player().playing);
        assertTrue(player().url, player().url.matches("url://did=IPC0001//playid=\\d+"));
        assertEquals(View.GONE, preview.binding.previewLoadingImage.getVisibility());
        assertTrue(player().muted);
        preview.binding.previewIconMute.performClick();
        assertFalse(player().muted);
    }

    @Test
    public void snapshotAndRecordWriteTheirFiles() throws InterruptedException {
        // Storage permissions are granted before any capture click, so the snapshot and recording
        // run with access already in place.
        shadowOf(preview.getApplication()).grantPermissions(PermissionUtils.REQUIRED_STORAGE_PERMISSIONS);
        preview.binding.previewIconCamera.performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast is the save hint followed by the file path. Cutting off the hint's length
        // leaves the path, and that file must be non-empty.
        String path = toast.substring(preview.getString(R.string.public_hint_screen_shot_save).length());
        assertTrue(path, new File(path).length() > 0);
        preview.binding.previewIconVideo.performClick();
        Host.settle();
        // recording holds the file path the player writes to. It must be set and already exist
        // right after the click.
        assertTrue(String.valueOf(player().recording), player().recording != null && new File(player().recording).exists());
        // After about 1.5 s the timer must read 00:01 to 00:09, so at least one second was counted
        // and the format is mm:ss.
        Thread.sleep(1500);
        Host.settle();
        String timer = preview.binding.previewIconVideoTimerTxt.getText().toString();
        assertTrue(timer, timer.matches("00:0[1-9]"));
    }

    @Test
    public void aRefusedLookAroundLeavesItsIconOff() throws Exception {
        // Setting IPC0001's status to 0 in its device record makes the look-around request fail.
        // The icon must stay unselected but enabled so it can be tried again.
        CloudStandIn.INSTANCE.devices.get("IPC0001").put("status", 0);
        preview.binding.previewIconLookAround.performClick();
        Host.settle();
        assertEquals(preview.getString(R.string.preview_hint_360_look_around_string), ShadowToast.getTextOfLatestToast());
        assertFalse(preview.binding.previewIconLookAround.isSelected());
        assertTrue(preview.binding.previewIconLookAround.isEnabled());
    }

    @Test
    public void leavingFullscreenShowsTheSystemBarsAgain() {
        // The copy of the current configuration is changed to landscape, which must set
        // FLAG_FULLSCREEN. Back in portrait, both the flag and the hide-navigation bit must be
        // cleared.
        android.content.res.Configuration turned = new android.content.res.Configuration(preview.getResources().getConfiguration());
        turned.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        preview.onConfigurationChanged(turned);
        assertTrue((preview.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        turned.orientation = android.content.res.Configuration.ORIENTATION_PORTRAIT;
        preview.onConfigurationChanged(turned);
        assertEquals(0, preview.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(0, preview.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Test
    public void theLockViewRecordsAgainAndPlaysWhenTheUserComesBack() {
        // Row 0 opens the lock's PreviewActivity. The controller is kept so the lifecycle can be
        // driven below.
        org.robolectric.android.controller.ActivityController<PreviewActivity> screen = Robolectric.buildActivity(PreviewActivity.class, openDevice(0)).setup();
        PreviewActivity lock = screen.get();
        Host.settle();
        ShadowGLMediaPlayer player = Shadow.extract(lock.findViewById(R.id.preview_video_player));
        // The record icon toggles: the first click sets a recording path, and the second clears it
        // to null and leaves the icon enabled.
        lock.binding.previewIconVideo.performClick();
        assertTrue(player.recording != null);
        lock.binding.previewIconVideo.performClick();
        assertEquals(null, player.recording);
        assertTrue(lock.binding.previewIconVideo.isEnabled());
        // Pause and stop, then restart, start and resume, mimic leaving and coming back. Playback
        // must resume and the loading image be hidden again.
        screen.pause().stop();
        Host.settle();
        screen.restart().start().resume();
        Host.settle();
        assertTrue(player.playing);
        assertEquals(View.GONE, lock.binding.previewLoadingImage.getVisibility());
    }

    @Test
    public void theLocksPasswordUnlocksItAndAWrongOneIsRefused() {
        PreviewActivity lock = Robolectric.buildActivity(PreviewActivity.class, openDevice(0)).setup().get();
        Host.settle();
        lock.findViewById(R.id.preview_icon_unlock).performClick();
        Host.settle();
        // The unlock icon shows the password dialog under this tag. Steps.type enters each
        // password into it in turn.
        UnlockPwdDialog dialog = (UnlockPwdDialog) lock.getSupportFragmentManager().findFragmentByTag("InputLockPwdDialog");
        Steps.type(dialog, "135790");
        // The first password is refused and the second is accepted, each confirmed by its toast.
        assertEquals(lock.getString(R.string.hint_wrong_pwd), ShadowToast.getTextOfLatestToast());
        Steps.type(dialog, "246810");
        assertEquals(lock.getString(R.string.pwd_hint_unlock_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void intercomHandsTheMicrophonesPcmToThePlayer() throws InterruptedException {
        // The record-audio permission is granted so the intercom click can start capture.
        shadowOf(preview.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        preview.binding.previewIconIntercom.performClick();
        assertEquals(preview.getString(R.string.public_hint_intercom_start), ShadowToast.getTextOfLatestToast());
        // Poll up to 250 × 20 ms, about 5 s, until the player's sent list gets its first PCM
        // chunk. This runs without settling, since capture runs by itself.
        for (int i = 0; i < 250 && player().sent.size() == 0; i++) {
            Thread.sleep(20);
        }
        preview.binding.previewIconIntercom.performClick();
        Host.settle();
        assertTrue(player().sent.size() > 0);
        assertEquals(preview.getString(R.string.public_hint_intercom_stop), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ptzHoldMovesTheCameraAndASavedViewPositionKeepsWhereItIs() throws Exception {
        long now = SystemClock.uptimeMillis();
        // A lone DOWN without UP is a held press on the up arrow. After settling, the device's
        // state y must be 2000.
        preview.binding.previewIpcDirectionTop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Host.settle();
        assertEquals(2000, CloudStandIn.INSTANCE.devices.get("IPC0001").getJSONObject("state").getInt("y"));
        // The path runs more menu, then view position, then slot 1, then submit. It saves the
        // current position under the key unionid + "_position_y_1" in the "cloudspirit"
        // preferences.
        preview.binding.previewIconMore.performClick();
        preview.menuDialog.findViewById(R.id.ivViewPosition).performClick();
        preview.settingsDialog.findViewById(R.id.ivPosition1).performClick();
        Host.settle();
        preview.viewPositionDialog.binding.dateSubmit.performClick();
        Host.settle();
        String user = com.dranedor.base.cloud.bean.LoginUserBean.decode().unionid;
        assertEquals(2000, preview.getSharedPreferences("cloudspirit", 0).getInt(user + "_position_y_1", 0));
    }

    @Test
    public void reverseLockLocksTheDoor() {
        // Row 0's lock preview has a reverse-lock icon. The click must toast locked and set
        // LOCK0001's state locked to 1.
        PreviewActivity lock = Robolectric.buildActivity(PreviewActivity.class, openDevice(0)).setup().get();
        Host.settle();
        lock.findViewById(R.id.preview_icon_reverse_lock).performClick();
        Host.settle();
        assertEquals(lock.getString(R.string.hint_string_locked), ShadowToast.getTextOfLatestToast());
        assertEquals(1, CloudStandIn.INSTANCE.devices.get("LOCK0001").optJSONObject("state").optInt("locked"));
    }
}
