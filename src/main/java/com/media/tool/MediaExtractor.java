/*
 * Wraps native code that opens a media file and reports packets and metadata, whose message ids
 * are the constants declared here. The constructor calls setDataSource on the file and then
 * registers a 1 MiB direct buffer with native code. Native code fills that buffer and calls
 * onExtractorMsg with the payload length. onExtractorMsg copies the bytes out, clears the buffer
 * and passes them to the listener.
 */
package com.media.tool;

import android.util.Log;

import java.nio.ByteBuffer;

class MediaExtractor {
    public static final int MEDIAEXTRACTOR_OPEN_ERROR = -0x01;
    public static final int MEDIAEXTRACTOR_READ_ERROR = -0x02;

    public static final int MEDIAEXTRACTOR_AUDIO_PACKET = 0x01;
    public static final int MEDIAEXTRACTOR_VIDEO_PACKET = 0x02;
    public static final int MEDIAEXTRACTOR_GPS_PACKET   = 0x03;

    public static final int MEDIAEXTRACTOR_AUDIO_CONFIG_DATA = 100000;
    public static final int MEDIAEXTRACTOR_VIDEO_CONFIG_DATA = 100001;
    public static final int MEDIAEXTRACTOR_META_DURATION     = 100002;
    public static final int MEDIAEXTRACTOR_META_END_OF_FILE  = 100003;
    public static final int MEDIAEXTRACTOR_META_STREAM_START_UNIXTIME  = 100004;
    private static final String TAG = "MT_MediaExtractor";

    private long mNativeContext; // accessed by native methods

    private player.ExtractorListener mExtractorListener;

    /**
     * Each message payload must fit in this many bytes, because onExtractorMsg copies it out of
     * the one shared buffer.
     */
    private static final int  DIRECT_BUFFER_SIZE = 1024 * 1024;
    private ByteBuffer         mOutputDirectBuffer;

    static {
        // A failed load is only logged; the first native call then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("ffmpeg");
            System.loadLibrary("MediaToolJNI");
        } catch (Throwable t) {
            Log.e(TAG,"can't load libMediaToolJNI.so library:" + t);
        }
    }

    public MediaExtractor(String fileName_) {
        setDataSource(fileName_);
        mOutputDirectBuffer = ByteBuffer.allocateDirect(DIRECT_BUFFER_SIZE);
        nativeSetOutputBuffer(mOutputDirectBuffer, DIRECT_BUFFER_SIZE);
    }

    // Called from native code: drains the payload from the shared direct buffer
    // and notifies the listener.
    public void onExtractorMsg(int msgId_, int arg0_, int arg1_) {
        // With no listener, the payload is neither copied nor cleared from the buffer.
        if (mExtractorListener == null)
            return;
        byte[] readData = new byte[arg1_];
        // If arg1_ is larger than the bytes remaining in the buffer, get throws
        // BufferUnderflowException.
        mOutputDirectBuffer.get(readData, 0, arg1_);
        // clear resets the position to zero, so the next payload is read from the start of the
        // buffer.
        mOutputDirectBuffer.clear();
        mExtractorListener.onMessage(msgId_, readData);

    }

    public void setListener(player.ExtractorListener l) {
        mExtractorListener = l;
    }


    public native  int  setDataSource(String fileName);
    public native  int  writeBuffer(byte[] in_buf_);
    public native  int  flush();
    public native  int  start();
    public native  int  stop();
    public native  int  seek(int offset);
    public native  int  getDuration();
    private native int  nativeSetOutputBuffer(Object buffer, int capacity);



}
