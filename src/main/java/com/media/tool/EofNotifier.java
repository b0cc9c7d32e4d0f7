/*
 * Callback action that tells a player listener the end of file was reached, then logs it.
 */
package com.media.tool;

import android.util.Log;

import k5.CallbackList;
import player.PlayerListener;

public final class EofNotifier implements CallbackList.Action {
    @Override
    public final void apply(Object listener) {
        ((PlayerListener) listener).onEndOfFile();
        Log.d("GLMediaPlayer", "EOF reach!");
    }
}
