/*
 * Turns presses on the pan-tilt arrow buttons into movement commands. The touched view, from
 * either the portrait or the landscape set, becomes direction 0 up, 1 down, 2 left, 3 right, or -1
 * for any other view. A press starts movement through the presenter and records the time; on
 * release, a short tap posts a delayed handler message and a longer press stops the movement.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import databinding.PreviewIpcBinding;

public final class PtzTouchListener implements View.OnTouchListener {
    public final IpcPreviewActivity activity;

    public PtzTouchListener(IpcPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        Log.d("IPreviewContract", "touch: motionEvent.getAction()="+motionEvent.getAction());
        PreviewIpcBinding binding = activity.binding;
        int direction;
        if (v != binding.ptzUp && v != binding.ptzUpLand) {
            if (v != binding.ptzDown && v != binding.ptzDownLand) {
                if (v != binding.ptzLeft && v != binding.ptzLeftLand) {
                    direction = v != binding.ptzRight && v != binding.ptzRightLand ? -1 : 3;
                } else {
                    direction = 2;
                }
            } else {
                direction = 1;
            }
        } else {
            direction = 0;
        }

        // Action 0 is ACTION_DOWN: any pending message 1 is removed, the device vibrates for 50
        // ms, and movement starts in the mapped direction with 2000 as the second argument.
        if (motionEvent.getAction() == 0) {
            activity.mainHandler.removeMessages(1);
            ((Vibrator) activity.getSystemService("vibrator")).vibrate(50L);
            activity.presenter.movePtz(direction, 2000);
            activity.lastClickTime = System.currentTimeMillis();
        } else if (motionEvent.getAction() == 1) {
            long duration = System.currentTimeMillis() - activity.lastClickTime;
            Log.d("IPreviewContract", "mOnTouchListener: duration=" + duration);
            // a short tap is handled after a delay, a long press stops the movement
            if (duration < 300L) {
                // For example, a release 120 ms after the press posts message 1 to run 300 ms
                // later, while a release after 800 ms calls movePtz(-1, 0) at once.
                activity.mainHandler.sendEmptyMessageDelayed(1, 300L);
            } else {
                activity.presenter.movePtz(-1, 0);
            }

            v.performClick();
        }

        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

}
