package player;

/** Told by MediaProcess about its work (progress and thumbnails). */
public interface MediaProcessListener {
}
