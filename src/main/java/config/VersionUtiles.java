package config;

/** Build switch: whether this edition offers playback on the device carousel. */
public final class VersionUtiles {
    public static boolean playbackVersion;
}
