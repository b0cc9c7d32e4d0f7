/*
 * Widens PlayerListener with the playback screen's lifecycle and control hooks. Every method has
 * an empty default body, so an implementer overrides only the hooks it handles and the rest do
 * nothing.
 */
package player;

/** The playback screen's player: the player's events and the screen's playback controls. */
public interface PlayerCallback extends PlayerListener {
    default void onResume2() {
    }

    default void onStart2() {
    }

    default void onStop2() {
    }

    default void onLoadingFinished() {
    }

    default void onPlaybackStart() {
    }

    default void onFullScreenClick() {
    }

    default void onBackClick() {
    }

    default void onSpeedChange() {
    }

    default void onVolumeChange() {
    }

    default void onSnapshotClick() {
    }

    default void onRecordClick() {
    }

    default void onProgressChanged(int progress) {
    }

    default void onPlayPauseClick() {
    }
}
