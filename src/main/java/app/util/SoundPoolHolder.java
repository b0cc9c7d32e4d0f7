/*
 * Builds one process-wide SoundPool in a static initializer, so it is created on first use of this
 * class and shared after that.
 */
package app.util;

import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * 音频池（单例）
 */
public final class SoundPoolHolder {
    public static final SoundPool SOUND_POOL;

    static {
        // These attributes tag the audio as short notification sonification, which decides how the
        // system routes and mixes it.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // At most four streams play at the same time.
        SOUND_POOL = new SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(attributes)
                .build();
    }
}
