/*
 * Plays 16-bit mono PCM at 8000 Hz by copying bytes from a DataInputStream into a streaming
 * AudioTrack. The constructor sizes the track at twice the platform minimum buffer and binds it to
 * the given audio session id. Callers assign inputStream and run playLoop on a thread they create,
 * stored in playThread. PlayLoop writes each chunk it reads, and when it finishes, release clears
 * the thread reference, stops and releases the track and closes the stream.
 */
package com.media.tool;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Process;
import android.util.Log;

import java.io.DataInputStream;

public final   class  AudioTrackManager {
    public        AudioTrack     audioTrack;
    /**
     * Minimum buffer size for 8000 Hz mono 16-bit output; it is the size of each read chunk and,
     * doubled, the size of the track buffer.
     */
    public  final int            bufferSize;
    public        Thread         playThread;
    public        PlayLoop       playLoop;
    /**
     * Source of raw PCM bytes; if it is still null when run starts, read throws, the exception is
     * printed and the finally block releases the track.
     */
    public        DataInputStream inputStream;


    public final class PlayLoop implements Runnable {
        @Override
        public final void run(){
            try {
                // Audio priority helps the writes keep pace with playback.
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                byte[] buffer = new byte[bufferSize];
                int bytesRead = 0;
                // read waits for the next bytes; the loop ends at the end of the stream, and the
                // track and stream are then released, also when read or write throws.
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    // Error codes and empty reads are skipped.
                    if (bytesRead == AudioTrack.ERROR_INVALID_OPERATION ||
                            bytesRead == AudioTrack.ERROR_BAD_VALUE     ||
                            bytesRead == 0                              ||
                            bytesRead == AudioRecord.ERROR)
                        continue;
                    Log.d("AudioTrackManager", "play audio track id:" + audioTrack.getAudioSessionId());
                    // play runs before every write, so the track is already playing when the first
                    // non-empty chunk is written.
                    audioTrack.play();
                    audioTrack.write(buffer, 0, bytesRead); //往track中写数据
                }

            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                release();
            }
        }
    }

    /**
     * id is passed as the session id, so the track joins that audio session.
     */
    public AudioTrackManager(int id) {
        playLoop = new PlayLoop();
        bufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                bufferSize * 2,
                AudioTrack.MODE_STREAM,
                id);
    }


    public final void stopThread() {
        try {
            // An interrupt is sent only when the thread reports RUNNABLE; in every case the
            // finally block sets playThread to null.
            if (playThread != null && Thread.State.RUNNABLE == playThread.getState()) {
                boolean retry = true;
                while (retry) {
                    try {
                        // Waits half a second before interrupting; the loop body runs once because
                        // retry is set to false unconditionally.
                        Thread.sleep(500);
                        playThread.interrupt();
                    } catch (Exception e) {
                        playThread = null;
                    }
                    retry = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            playThread = null;
        }
    }

    public final void release() {
        try {
            stopThread();

            if (audioTrack != null) {
                // stop is called only on an initialized track, but release runs on any non-null
                // track.
                if (audioTrack.getState() == AudioRecord.STATE_INITIALIZED) {
                    audioTrack.stop();
                }
                if (audioTrack != null) {
                    audioTrack.release();
                }
            }

            if (inputStream != null) {
                inputStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
