/*
 * Callback action applied to a player listener: a state equal to the buffering-begin constant
 * calls onBuffering, and every other state does nothing.
 */
package com.media.tool;

import k5.CallbackList;
import player.PlayerListener;

public final class DownloadInfoNotifier implements CallbackList.Action {
    public final int state;

    public DownloadInfoNotifier(int state, int percentage) {
        this.state = state;
    }

    @Override
    public final void apply(Object target) {
        PlayerListener listener = (PlayerListener) target;
        switch (state) {
            case GLMediaPlayer.BUFFERING_BEGIN:
                listener.onBuffering();
                break;	            
            default:
                break;
        }
    }
}
