/*
 * Presenter that drives the door ring dialog. On create it finds the newest unread doorbell
 * message and its device to title the dialog, wakes the screen if it is off, and vibrates once in
 * a fixed pattern. It then plays the ring sound and starts a once-per-second countdown whose
 * listener replays the sound on every tenth second. On stop it cancels the countdown, the
 * vibration and the stored ring stream.
 */
package com.dranedor.cloudspirit.home.ui.device.doorring;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.db.DBDeviceMsgInfo;

import app.util.SoundPoolHolder;
import app.util.Stopwatch;
import app.util.ThreadUtils;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.litepal.LitePal;

class PresenterImpl extends IDoorRingContract.IPresenter {

  public final DoorRingView view;
  /**
   * Its future is also cancelled by the dialog's buttons before dismissal.
   */
  public final Stopwatch countdown;
  public DBDeviceInfo deviceInfo;
  public Vibrator vibrator;
  /** The stream that play returned for the ring, which stop needs. */
  public int ringStream;

  public PresenterImpl(DoorRingView view) {
    this.countdown = new Stopwatch(new TickSoundListener());
    this.view = view;
  }

  @Override
  public void onCreate(LifecycleOwner owner) {
    // findLast takes the most recent unread doorbell row; when there is none, the title is left
    // unset.
    DBDeviceMsgInfo deviceMsgInfo = LitePal.where("type=? and mIsRead=?", "event_doorbell", "0").findLast(DBDeviceMsgInfo.class);
    if (deviceMsgInfo != null) {
      deviceInfo = LitePal.where("deviceid=?", deviceMsgInfo.deviceid).findLast(DBDeviceInfo.class);
      // Falls back to the serial number when the device name is empty. A device no longer stored
      // leaves the title unset.
      if (deviceInfo != null) {
        String deviceName = TextUtils.isEmpty(deviceInfo.dname) ? deviceInfo.sn :
            deviceInfo.dname;
        ((DoorRingFragment)view).binding.titleText.setText(deviceName);
      }
    }

    PowerManager powerManager = (PowerManager) ((Fragment) view).getContext().getSystemService(Context.POWER_SERVICE);
    // The bright wake lock with ACQUIRE_CAUSES_WAKEUP is taken only while the screen is off, which
    // turns the screen on.
    if (!powerManager.isInteractive()) {
      // 屏幕关闭时唤醒设备
      PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,"bright");
      wl.acquire(10000);
      wl.release();
    }
    vibrator = (Vibrator) ((Fragment)view).getContext().getSystemService(Context.VIBRATOR_SERVICE);
    if (vibrator.hasVibrator()) {
      long[] pattern = {1000, 1000, 1000, 1000}; // 停止 开启 停止 开启
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // A repeat index of -1 plays the pattern once: wait 1 s, vibrate 1 s, wait 1 s, vibrate 1
        // s, about 4 s in all.
        vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
      }
      else {
        vibrator.vibrate(pattern, -1);
      }
    }
    ringStream = SoundPoolHolder.SOUND_POOL.play(4, 1, 1, 0, 0, 1);
    // startTime is set before the task is scheduled with no initial delay, so the first tick
    // counts from this moment.
    countdown.startTime = System.currentTimeMillis();
    countdown.future = ThreadUtils.scheduleRepeating(countdown.task, 0L, 1L, TimeUnit.SECONDS);
  }

  @Override
  public void onStop(LifecycleOwner owner) {
    Future future = countdown.future;
    if (future != null) {
      future.cancel(true);
    }
    if (vibrator != null) {
      vibrator.cancel();
    }
    SoundPoolHolder.SOUND_POOL.stop(ringStream);
  }

  /**
   * Replays the same sound as the ring on each tick whose seconds value is a multiple of 10, such
   * as 10 or 20; other ticks play nothing.
   */
  public static final class TickSoundListener implements Stopwatch.StopwatchListener {

    @Override
    public void onTick(long seconds, String text) {
      if (seconds % 10 == 0) {
        SoundPoolHolder.SOUND_POOL.play(4, 1, 1, 0, 0, 1);
      }
    }
  }
}
