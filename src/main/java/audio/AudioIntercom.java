package audio;

import android.media.AudioManager;
import android.media.AudioRecord;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.cloudspirit.home.ui.device.preview.PreviewView;
import com.media.tool.PlaybackCallbackAdapter;

/**
 * Talks to a device: the recorder reads the microphone and hands each block of 16-bit PCM to the
 * live view, which sends it into the device's stream.
 */
public final class AudioIntercom {
    public final AudioManager audioManager;
    public final DBDeviceInfo device;
    public final String playId;
    public final Callback callback;
    public final PlaybackCallbackAdapter adapter;
    public Recorder recorder;

    /** Told about the intercom; a listener overrides what it acts on. */
    public interface Callback {
    }

    public AudioIntercom(AudioManager audioManager, DBDeviceInfo device, String playId, Callback callback, PlaybackCallbackAdapter adapter) {
        this.audioManager = audioManager;
        this.device = device;
        this.playId = playId;
        this.callback = callback;
        this.adapter = adapter;
    }

    /** The microphone loop; running false ends it. */
    public final class Recorder implements Runnable {
        public final AudioIntercom owner = AudioIntercom.this;
        public int bufferSize;
        public AudioRecord audioRecord;
        public short[] buffer;
        public volatile boolean running = true;

        @Override
        public void run() {
            audioRecord.startRecording();
            try {
                while (running) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read <= 0) {
                        continue;
                    }
                    byte[] pcm = new byte[read * 2];
                    for (int i = 0; i < read; i++) {
                        pcm[2 * i] = (byte) buffer[i];
                        pcm[2 * i + 1] = (byte) (buffer[i] >> 8);
                    }
                    ((PreviewView) adapter.target).sendAudioData(device.deviceid, pcm);
                }
            } finally {
                audioRecord.stop();
                audioRecord.release();
            }
        }
    }
}
