/*
 * Callback action for MEDIA_INFO events: the kind, taken from the event's ext1, picks one of four
 * argument-free listener methods (start time, download size, record finished, stream mode), and
 * any other kind does nothing.
 */
package com.media.tool;

import k5.CallbackList;
import player.PlayerListener;

public final class PlaybackStateNotifier implements CallbackList.Action {
    public final int kind;

    public PlaybackStateNotifier(int kind, int extra) {
        this.kind = kind;
    }

    @Override
    public final void apply(Object target) {
        PlayerListener listener = (PlayerListener) target;
        switch (kind) {
            case GLMediaPlayer.MEDIA_INFO_STARTTIME:
            	listener.onStartUnixTime();
                break;
            case GLMediaPlayer.MEDIA_INFO_DOWNLOAD_SIZE:
            	listener.onDownloadSize();
                break;
            case GLMediaPlayer.MEDIA_INFO_RECORD_FINISH:
            	listener.onRecorderDone();
                break;
            case GLMediaPlayer.MEDIA_INFO_STREAM_MODE:
            	listener.onStreamMode();
                break;	            
            default:
                break;
        }
    }
}
