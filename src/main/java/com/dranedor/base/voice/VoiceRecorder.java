/*
 * Records microphone audio as AMR-NB into a timestamped file under StoragePaths.voiceDir.
 * prepared() creates the file, configures and starts a MediaRecorder, and reports success through
 * the listener. getVoiceLevel samples loudness while it runs, and stopRecorder stops and releases
 * it, deleting the file when cancelled.
 */
package com.dranedor.base.voice;

import android.media.MediaRecorder;
import android.util.Log;

import codec.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class VoiceRecorder {

    public VoiceRecorderListener listener;

    //recorder
    public MediaRecorder mediaRecorder;

    /**
     * Stays false until prepare and start succeed, so getVoiceLevel returns 1 while setup is
     * pending or has failed.
     */
    public boolean prepared;

    public File outputFile;

    public void setVoiceRecorderListener(VoiceRecorderListener listener) {
        this.listener = listener;
    }

    public void prepared(){
        File dir = new File(StoragePaths.voiceDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names carry month to second but no year, so two recordings started in the same second
        // map to the same file.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM_dd_HH_mm_ss", Locale.CHINESE);
        String fileName = "voice_" + simpleDateFormat.format(new Date(System.currentTimeMillis())) + ".amr";
        outputFile = new File(StoragePaths.voiceDir,fileName);
        if (!outputFile.exists()) {
            try {
                outputFile.createNewFile();
            } catch (IOException e) {
            }
        }
        Log.d("VoiceRecorder", "curFile path:" +outputFile.getAbsolutePath());

        prepared = false;
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            prepared = true;
            // The listener fires only after start succeeds; on an exception the button never
            // receives the prepare message and recording stays false.
            if(this.listener != null){
                 listener.onPrepared();
            }
        } catch (Exception e) {
            Log.e("VoiceRecorder", "record prepare and start error:", e);
        }
        Log.d("VoiceRecorder", "record started");
    }

    /**
     * Get the current voice level.
     *
     * @param maxLevel maxLevel
     * @return voice level, 1 when it cannot be read.
     */
    public int getVoiceLevel(int maxLevel) {
        if (prepared && mediaRecorder != null) {
            try {
                // getMaxAmplitude gives the peak since the previous call, from 0 to 32767. With
                // maxLevel 7, a peak of 16384 gives 7*16384/32768 + 1 = 4, and 32767 gives 7.
                return (maxLevel * mediaRecorder.getMaxAmplitude() / 32768) + 1;
            } catch (IllegalStateException e) {
                Log.e("VoiceRecorder", "get voice level exception");
            }
        }
        return 1;
    }

    /**
     * stopRecorder AMR voice.
     */
    public void stopRecorder(boolean cancel) {
        try {
            // Any exception here, including a null recorder, is logged; the recorder is released
            // either way and the field cleared below.
            mediaRecorder.stop();
        } catch (Exception e) {
            Log.e("VoiceRecorder", "release: ", e);
        } finally {
            if (mediaRecorder != null) {
                mediaRecorder.release();
            }
        }
        mediaRecorder = null;
        // A cancel deletes the partial file, while a normal stop leaves outputFile pointing at the
        // finished recording.
        if (cancel && this.outputFile != null) {
            this.outputFile.delete();
            this.outputFile = null;
        }
    }

    public interface VoiceRecorderListener {
        void onPrepared();
    }
}
