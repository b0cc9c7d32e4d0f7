/*
 * Attached to a view, it marks each touch event as handled, so the view's own touch handling never
 * receives them.
 */
package com.dranedor.cloudspirit.home.ui.device.playback;

import android.view.MotionEvent;
import android.view.View;

public final class PlaybackTouchListener implements View.OnTouchListener {
    // consumes every touch
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int defaultType = PlaybackFragment.DEFAULT_TYPE;
        return true;
    }
}
