/*
 * Drives native conversion or thumbnail work, with the mode passed to create from the constructor.
 * The native setters take the input and output files, audio, clip, resolution and thumbnail
 * settings, and start and stop control the job. Native code reports back through nativeCallback.
 * nativeCallback reads the listener under the instance lock, builds a Bitmap for thumbnail
 * messages, and posts a CallbackTask to the main thread.
 */
package com.media.tool;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class MediaProcess
{
    private static final String TAG = "MT_MediaProcess";

    public static final int CONVERT   = 0x01;
    public static final int THUMBNAIL = 0x02;

    public static final int MSG_CONVERT_PROGRESS  = 0x01;
    public static final int MSG_THUMBNAIL         = 0x02;
    private long  mMediaProcess = 0;
    private player.MediaProcessListener    mListener;
    /**
     * Bound to the main looper, so callback tasks run on the UI thread.
     */
    private final Handler   mUIHandler;

    static {
        try {
            System.loadLibrary("ffmpeg");
            System.loadLibrary("MediaToolJNI");
        } catch (Throwable t) {
            Log.e(TAG, "can't load JNI library:" + t);
        }
    }

    public MediaProcess(int conversion_type_) {
        mUIHandler  = new Handler(Looper.getMainLooper());
        create(conversion_type_);
    }

    // Called from native code; thumbnails arrive as ARGB pixels with the size packed as (height << 16) | width.
    private void nativeCallback(int msgId_, int arg0_, int arg1_, Object obj_) {
        player.MediaProcessListener callbackListener;
        // The listener is copied under the lock, and the posted task keeps that copy even if
        // setListener replaces it afterwards.
        synchronized (this) {
            callbackListener = mListener;
        }
        if (callbackListener == null)
            return;

        Bitmap bitmap = null;
        if (msgId_ == MSG_THUMBNAIL) {
            int[] pixels = (int[])obj_;
            // For example, arg1_ = 0x00F00140 gives width 0x140 = 320 and height 0xF0 = 240.
            final int width  = arg1_ & 0x0000ffff;
            final int height = arg1_ >> 16;
            try {
                bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
                if (bitmap == null)
                    return;
            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
        }

        // Other message types are posted with a null bitmap and arg0_ as the progress value.
        mUIHandler.post(new CallbackTask(callbackListener, msgId_, arg0_, bitmap));

    }

    public void setListener(player.MediaProcessListener listener) {
        synchronized (this) {
            mListener = listener;
        }
    }

    /**
     * sets input file name
     */
    native public int setInputFile(String filename);

    /**
     * sets output file name
     */
    native public int setOutFile(String filename);

    native public void create(final int conversion_type_);
    native public void destroy();

    /**
     * sets audio conversion parameters
     */
    native public int setOutAudio(boolean srcHasAudio, String audio_format, int sampleRateHz, int channelCount);

    native public int setOutClip(int startSec, int durationSec);
    native public int setOutResolution(int width_dst, int height_dst);

    native public int setThumbnailInfo(final int duration_sec, final int thumbnail_count);

    native public int start();
    native public int stop();


    native public int writeInput(byte[] buf, int length_in, int eof);


    public static final class CallbackTask implements Runnable {
        public CallbackTask(player.MediaProcessListener listener_,
                            int msgId_, int progress,
                            Bitmap bitmap) {
        }

        @Override
        public final void run() {
            throw null;
        }
    }


}
