/*
 * Callback action carrying a native error code: applying it calls the listener's argument-free
 * onMediaErr, so the code appears only in the debug log.
 */
package com.media.tool;

import android.util.Log;

import k5.CallbackList;
import player.PlayerListener;

public final class ErrorNotifier implements CallbackList.Action {
    public final int code;

    public ErrorNotifier(int code) {
        this.code = code;
    }

    @Override
    public final void apply(Object target) {
        PlayerListener listener = (PlayerListener) target;
        listener.onMediaErr();
        Log.d("GLMediaPlayer", "Media error status code:" + code);
    }
}
