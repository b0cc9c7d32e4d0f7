package player;

/** Told of the player's events; a screen overrides those it acts on. */
public interface PlayerListener {
    default void onMediaPrepared() {
    }

    default void onPlaybackComplete() {
    }

    default void onDoubleClick() {
    }

    default void onMediaSeekComplete() {
    }

    default void onFirstFrame() {
    }

    default void onClick() {
    }

    default void onVideoResolutionChanged() {
    }

    default void onBuffering() {
    }

    default void onMediaErr() {
    }

    default void onEndOfFile() {
    }

    default void onStartUnixTime() {
    }

    default void onDownloadSize() {
    }

    default void onRecorderDone() {
    }

    default void onStreamMode() {
    }

    /** A fling on the picture, as GLMediaPlayer.YT_DIRECTION_UP, _DOWN, _LEFT or _RIGHT. */
    default void onSwipe(int direction) {
    }
}
