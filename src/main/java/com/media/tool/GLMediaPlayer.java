/*
 * Android GLSurfaceView that displays media decoded by native code: it is its own
 * GLSurfaceView.Renderer and forwards frame and surface callbacks to the renderer built in
 * setPlayerType, which must run before the surface is created or any touch arrives, since only it
 * assigns mRenderer. Player events enter onEvent as a code plus two ints and become CallbackList
 * actions passed to mCallbacks.dispatch with a main-looper Handler. Touch gestures and, in sensor
 * modes, the rotation-vector sensor move the renderer's view, each followed by requestRender
 * because drawing happens on demand. Playback control, recording and snapshots are native methods.
 */
package com.media.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import k5.CallbackList;
import player.PlayerListener;
import render.PanoramaListener;
import render.RenderListener;

public class GLMediaPlayer extends GLSurfaceView implements GLSurfaceView.Renderer {
    private int mAudioSessionId;
    private AudioTrackManager mATManager;
    /**
     * Manager for the session started by startAudioTrackSessionId; null until then, which
     * playAudioStreamWithId checks before writing.
     */
    private AudioTrackManager mATManagerWithId;
    /**
     * Callback handed to the renderer
     **/
    public RenderListener mRendererCallback = new MediaPlayerRenderCallback();

    /** Lets the renderer reach this view. */
    public final class MediaPlayerRenderCallback implements RenderListener {
        /**
         * Explicit reference to the enclosing view, so the calls below reach GLMediaPlayer's own
         * setRenderMode and native draw method.
         */
        public final GLMediaPlayer player = GLMediaPlayer.this;

        /**
         * Lets the renderer switch between continuous and on-demand drawing; init starts the view
         * in on-demand mode.
         */
        @Override
        public void setRenderMode(int renderMode) {
            player.setRenderMode(renderMode);
        }

        /**
         * Drawing of the current frame is delegated to native code with the renderer's three ints,
         * and the native result goes back to the renderer unchanged.
         */
        @Override
        public int onDrawFrame(int textureY, int textureU, int textureV) {
            return player.onDrawFrameNative(textureY, textureU, textureV);
        }
    }
    /**
     * Swipe directions reported after a fling
     **/
    public static final int YT_DIRECTION_UP = 0;
    public static final int YT_DIRECTION_DOWN = 1;
    public static final int YT_DIRECTION_LEFT = 2;
    public static final int YT_DIRECTION_RIGHT = 3;
    /**
     * Parameter keys for setParameter
     **/
    public static final String MEDIA_DECREYPT_KEY = "media-decrypt-key";
    public static final String MEDIA_PANORAMA_VIDEO = "media-panorama-video";
    /**
     * Buffering states carried in a MEDIA_BUFFERING event's ext2; DownloadInfoNotifier calls a
     * listener only for BUFFERING_BEGIN.
     */
    public static final int BUFFERING_BEGIN = 1;
    public static final int BUFFERING_END = 0;
    public static final int BUFFERING_TYPE_AUDIO = 0;
    public static final int BUFFERING_TYPE_VIDEO = 1;
    /**
     * Event codes received by onEvent as eventType; codes it does not handle are only logged.
     */
    public static final int MEDIA_PLAYBACK_COMPLETE = 2;
    public static final int MEDIA_PREPARED = 1;
    public static final int MEDIA_ERROR = 100;
    public static final int MEDIA_BUFFERING = 3;
    public static final int MEDIA_SEEK_COMPLETE = 4;
    public static final int MEDIA_SET_VIDEO_SIZE = 5;
    public static final int MEDIA_INFO = 200;
    /**
     * Info kinds carried in a MEDIA_INFO event's ext1 and routed by PlaybackStateNotifier to one
     * listener method each.
     */
    public static final int MEDIA_INFO_DOWNLOAD_SIZE = 1;
    public static final int MEDIA_INFO_RECORD_FINISH = 2;
    public static final int MEDIA_INFO_STARTTIME = 0;
    public static final int MEDIA_INFO_STREAM_MODE = 3;
    public static final int MEDIA_EOF = 201;
    public static final int AUDIO_FRAME_COME = 1001;
    public static final int VIDEO_FRAME_COME = 1000;
    public static final int VIDEO_FRAME_FAKE = 999; // IGNORE, JUST TRIGGER
    public static final int VIDEO_RECORD_FILE_TOO_BIG = 2000;
    public static final int ERROR_CODE_NO_ERROR = 0x0000;
    public static final int ERROR_CODE_NO_DATA = -1;
    public static final int ERROR_CODE_INVALID_PARAMETER = -2;
    public static final int ERROR_CODE_INVALID_DATA = -3;
    public static final int ERROR_CODE_OPEN_FILE_FAILED = -4;
    public static final int SCALE_MODE_BEST_FIT = 0;
    public static final int SCALE_MODE_FULL_SCREEN = 1;
    /**
     * Last argument to the renderer's onOrientation: SENSOR_ON and SENSOR_OFF are sent with zero
     * angles when the sensor is registered or unregistered, while live readings pass 0, equal to
     * SENSOR_CHANGED.
     */
    public static final int SENSOR_CHANGED = 0;
    public static final int SENSOR_OFF = -1;
    public static final int SENSOR_ON = 1;
    private static final boolean DEBUG = false;
    private static final boolean DEBUG_ORIENTATION = false;
    private static final String TAG = "GLMediaPlayer";
    private static int mAbsWidth;
    private static int mAbsHeight;
    /**
     * Display rotation, static and so shared by all player views; set in init and onSurfaceChanged
     * and read by the sensor listener to pick an axis remap.
     */
    private static int mDeviceRotation;
    /**
     * Scratch matrix for the raw rotation before remapping; static, so all instances share it.
     */
    private static final float[] mTmp = new float[16];
    /**
     * Main-looper handler given to every mCallbacks.dispatch call in this class.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Registered PlayerListeners; registerCallback and unregisterCallback lock on this object and
     * defer changes while a dispatch is running.
     */
    private final CallbackList<PlayerListener> mCallbacks = new CallbackList<PlayerListener>();
    /**
     * Remapped 4x4 rotation matrix; mOrientation below holds azimuth, pitch and roll in radians
     * from SensorManager.getOrientation, and its pitch (index 1) also rotates gesture vectors.
     */
    private final float[] mRotationMatrix = new float[16];
    private final float[] mOrientation = new float[3];
    private long mDataSourceHandle;
    /**
     * Null until setPlayerType; every method that forwards to the renderer needs it set.
     */
    private PanoramaListener mRenderer;
    /**
     * Set once the GL surface is created or changed; frame events before that request no
     * rendering.
     */
    private boolean mIsSurfaceReady;
    private boolean mSensorRegistered;
    /**
     * Value 1 blocks pinch, fling and scroll; values 1 and 3 also turn on the rotation sensor (see
     * setInteractiveMode).
     */
    private int mInteractiveMode;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Cleared on the first real video frame, so the first-frame callback fires once per view.
     */
    private boolean mFirstFrameCome = true;
    /**
     * Last frame size decoded from a VIDEO_FRAME_COME event; -1 until a frame with a non-zero size
     * arrives.
     */
    private int mVideoW = -1;
    private int mVideoH = -1;
    /**
     * Set by setPlayerType; only value 0 runs the native surface hooks.
     */
    private int mMediaType = 0;
    /**
     * 0 selects the rectangular renderer and makes setInteractiveMode a no-op; any other value
     * selects the panorama renderer.
     */
    private int mRendererType = 0;
    /**
     * Pinch zoom: scales around the gesture focus unless interactive mode is 1, and stamps the
     * time so a fling within 500 ms is not taken as a swipe.
     */
    private final ScaleGestureDetector.SimpleOnScaleGestureListener mScaleListner = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        public final boolean onScale(ScaleGestureDetector detector) {
            if ((mHandler == null) || (mInteractiveMode == 1))
                return false;
            float px = Math.round(detector.getScaleFactor() * 1.0f * 100);
            mRenderer.zoomBy(detector.getScaleFactor(), new PointF(detector.getFocusX(), detector.getFocusY()));
            requestRender();
            mLastScaleTime = System.currentTimeMillis();
            return true;
        }

        // Returning true lets the detector keep reporting onScale for this gesture.
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        public final void onScaleEnd(ScaleGestureDetector detector) {
        }
    };
    /**
     * Turns rotation-vector readings into orientation angles for the renderer, remapping axes to
     * suit the display rotation.
     */
    private final SensorEventListener sensorListener = new SensorEventListener() {
        public final void onAccuracyChanged(Sensor s, int accuracy) {
        }

        public final void onSensorChanged(SensorEvent event) {
            // Readings with accuracy 0 (SENSOR_STATUS_UNRELIABLE) and readings from other sensor
            // types are dropped.
            if ((mHandler == null) || (event.accuracy == 0))
                return;
            if (event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR)
                return;

            // Rotations 0 and 180 share the remap (-Y, X); rotation 90 uses the raw matrix; 270
            // and any other value fall to the default remap (-X, -Y).
            switch (mDeviceRotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    SensorManager
                            .getRotationMatrixFromVector(mTmp, event.values);
                    SensorManager.remapCoordinateSystem(mTmp,
                            SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X,
                            mRotationMatrix);
                    break;
                case Surface.ROTATION_90:
                    SensorManager
                            .getRotationMatrixFromVector(mRotationMatrix, event.values);
                    break;
                default:
                    SensorManager
                            .getRotationMatrixFromVector(mTmp, event.values);
                    SensorManager.remapCoordinateSystem(mTmp,
                            SensorManager.AXIS_MINUS_X,
                            SensorManager.AXIS_MINUS_Y, mRotationMatrix);
                    break;
            }

            // The renderer gets azimuth, roll, then pitch (index 2 before index 1), with 0 as the
            // flag for a live reading.
            SensorManager.getOrientation(mRotationMatrix, mOrientation);
            mRenderer.onOrientation(mOrientation[0], mOrientation[2],
                    mOrientation[1], 0);
            requestRender();
        }
    };
    private long mLastScaleTime = 0;
    /**
     * Last swipe direction, written in onFling before the swipe callback is dispatched; starts as
     * up.
     */
    int mDirection = YT_DIRECTION_UP;
    private final GestureListener mDragListener = new GestureListener();

    /**
     * Single-finger gestures; most forward to the renderer and request a redraw, and some also
     * notify listeners.
     */
    final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        final GLMediaPlayer outer = GLMediaPlayer.this;

        /**
         * Starts the renderer's zoom animation at the tap point even in interactive mode 1, then
         * dispatches IndexedActionListener(2).
         */
        public final boolean onDoubleTap(MotionEvent e) {
            if (mHandler == null)
                return false;
            mRenderer.startZoomAnimation(new PointF(e.getX(), e.getY()));
            requestRender();
            mCallbacks.dispatch(mHandler, new IndexedActionListener(2));
            return true;
        }

        /**
         * Returning true is needed for the detector to go on to report scroll, fling and tap
         * events for this touch.
         */
        public final boolean onDown(MotionEvent e) {
            mRenderer.onDown(e.getX(), e.getY());
            requestRender();
            return true;
        }

        public final boolean onFling(MotionEvent e1, MotionEvent e2,
                                     float velocityX, float velocityY) {

            if ((mHandler == null) || (mInteractiveMode == 1))
                return false;
            // With the sensor on, the velocity is rotated by the pitch angle; pitch 0 leaves (vx,
            // vy) unchanged, while pitch pi/2 gives (vy, -vx).
            if (mSensorRegistered) { // position fix
                float outputX = 0;
                float outputY = 0;
                double alpha = mOrientation[1];
                double cosalpha = Math.cos(alpha);
                double sinalpha = Math.sin(alpha);
                outputX = (float) (velocityX * (cosalpha) + velocityY
                        * (sinalpha)); // clockwise
                outputY = (float) (velocityX * (-sinalpha) + velocityY
                        * (cosalpha)); // clockwise
                velocityX = outputX;
                velocityY = outputY;
            }
            mRenderer.onFling(velocityX, -velocityY);
            requestRender();
            // Swipes count only at scale 1 and when no pinch has happened, or the last one ended
            // over 500 ms ago.
            if (mRenderer.getScale() == 1) {
                long longTime = System.currentTimeMillis() - mLastScaleTime;
                if (mLastScaleTime == 0 || longTime > 500) {
                    Log.d(TAG, "onFling: " + e1.toString() + e2.toString());
                    float deltaX = e1.getX() - e2.getX();
                    float deltaY = e1.getY() - e2.getY();
                    // Vertical travel wins: over 200 px picks up or down before horizontal is
                    // checked; e1.y 800 and e2.y 500 give deltaY 300, so UP. If neither axis
                    // passes 200, mDirection keeps its old value but the callback is still
                    // dispatched.
                    if (Math.abs(deltaY) > 200) {
                        if (deltaY > 0) {
                            mDirection = YT_DIRECTION_UP;
                        } else {
                            mDirection = YT_DIRECTION_DOWN;
                        }
                    } else if (Math.abs(deltaX) > 200) {
                        if (deltaX > 0) {
                            mDirection = YT_DIRECTION_LEFT;
                        } else {
                            mDirection = YT_DIRECTION_RIGHT;
                        }
                    }
                    mCallbacks.dispatch(mHandler, new PlaybackCallbackAdapter(this));
                }
            }
            return true;
        }

        public final boolean onScroll(MotionEvent e1, MotionEvent e2,
                                      float distanceX, float distanceY) {

            if ((mHandler == null) || (mInteractiveMode == 1))
                return false;
            // Same pitch rotation as onFling: pitch pi/2 maps (dx, dy) to (dy, -dx).
            if (mSensorRegistered) { // position fix
                float outputX = 0;
                float outputY = 0;
                double alpha = mOrientation[1];
                double cosalpha = Math.cos(alpha);
                double sinalpha = Math.sin(alpha);
                outputY = (float) (distanceY * (cosalpha) - distanceX
                        * (sinalpha)); // clockwise
                outputX = (float) (distanceX * (cosalpha) + distanceY
                        * (sinalpha)); // clockwise
                distanceX = outputX;
                distanceY = outputY;
            }

            // Distances keep their signs, unlike the fling velocity, whose Y is negated before
            // reaching the renderer.
            mRenderer.scrollBy(distanceX, distanceY);
            requestRender();
            return true;
        }

        /**
         * Fires only once the detector has ruled out a double tap, and ignores interactive mode.
         */
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            mCallbacks.dispatch(mHandler, new IndexedCallbackListener(2));
            return true;
        }
    }

    public GLMediaPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init(context);
    }

    public GLMediaPlayer(Context context) {
        super(context);
        init(context);
    }

    public GLMediaPlayer(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context);
    }

    /**
     * Sets up GLES 2 with this view as renderer and on-demand drawing, wires both gesture
     * detectors to touch, and reads the display rotation.
     */
    private void init(Context context) {
        Log.d(TAG, "API OK," + Build.VERSION.SDK_INT);
        setEGLContextClientVersion(2);
        setFocusable(true);
        setRenderer(this);
        // setRenderMode needs the GL thread that setRenderer creates, so these two calls must keep
        // this order.
        setRenderMode(RENDERMODE_WHEN_DIRTY);

        mGestureDetector = new GestureDetector(getContext(),
                mDragListener);
        mScaleGestureDetector = new ScaleGestureDetector(getContext(),
                mScaleListner);
        this.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The scale detector sees every event first; its result is ignored and the gesture
                // detector's decides whether the touch is consumed.
                mScaleGestureDetector.onTouchEvent(event);
                return mGestureDetector.onTouchEvent(event);
            }
        });

        // Layout previews are not hosted in an Activity, so the cast below is skipped there; at
        // run time the context must be an Activity.
        if (isInEditMode()) {
            mDeviceRotation = 0;
        } else {
            mDeviceRotation = (((Activity) getContext()).getWindowManager())
                    .getDefaultDisplay().getRotation();
        }
    }

    /**
     * Maps an event code and its two int arguments to listener actions; within this class only the
     * surface callbacks call it, with VIDEO_FRAME_FAKE.
     */
    @SuppressWarnings("unused")
    private void onEvent(int eventType, int ext1, int ext2, byte[] obj) {
        switch (eventType) {
            case VIDEO_RECORD_FILE_TOO_BIG: {
                Log.e(TAG,
                        "video reached max file size, force stop record!");
            }
            break;
            case AUDIO_FRAME_COME: {
            }
            break;
            case VIDEO_FRAME_COME: {
                // Frames before the surface is ready are dropped entirely: no redraw, no size
                // update, and the first-frame flag stays set.
                if (mIsSurfaceReady) {
                    requestRender();
                    // frame dimensions are packed into ext2 in units of 8 pixels
                    int w = (ext2 >> 8 & 0xFF) << 3;
                    // Here >> binds tighter than &, so width is (ext2 >> 8) & 0xFF times 8; ext2 =
                    // 0x5A2D gives 0x5A*8 = 720 by 0x2D*8 = 360, and neither side can exceed 255*8
                    // = 2040.
                    int h = (ext2 & 0xFF) << 3;
                    if (h > 0 && w > 0) {
                        // Renderer and listeners hear only about real changes; a repeated size
                        // does nothing.
                        if (w != mVideoW || h != mVideoH) {
                            mVideoW = w;
                            mVideoH = h;
                            mRenderer.setFrameSize(mVideoW, mVideoH);
                            mCallbacks.dispatch(mHandler,
                                    new CallbackList.Action() {
                                        @Override
                                        public final void apply(Object o) {
                                            ((PlayerListener) o).onVideoResolutionChanged();
                                            // The action reads mVideoW and mVideoH when it runs,
                                            // not when it was created.
                                            Log.d(TAG, "onVideoResolutionChanged: " + mVideoW + "x" + mVideoH);
                                        }
                                    });
                        }
                    }
                    if (mFirstFrameCome) {
                        mFirstFrameCome = false;
                        mCallbacks.dispatch(mHandler, new IndexedCallbackListener(1));
                    }
                }
            }
            break;
            // Synthetic event from the surface callbacks, used only to trigger a redraw.
            case VIDEO_FRAME_FAKE:
                if (mIsSurfaceReady)
                    requestRender();
                break;
            case MEDIA_SET_VIDEO_SIZE: {
                Log.d(TAG, "Video size is "+ext1+"x"+ext2);
            }
            break;
            case MEDIA_PLAYBACK_COMPLETE: {
                mCallbacks.dispatch(mHandler, new IndexedActionListener(1));
            }
            break;
            case MEDIA_PREPARED: {
                mCallbacks.dispatch(mHandler, new IndexedActionListener(0));
            }
            break;
            case MEDIA_SEEK_COMPLETE: {
                mCallbacks.dispatch(mHandler, new IndexedCallbackListener(0));
            }
            break;
            // ext2 is the buffering state (BUFFERING_BEGIN or BUFFERING_END) and ext1 fills the
            // percentage slot.
            case MEDIA_BUFFERING: {
                mCallbacks.dispatch(mHandler, new DownloadInfoNotifier(ext2, ext1));
            }
            break;
            case MEDIA_ERROR: {
                mCallbacks.dispatch(mHandler,
                        new ErrorNotifier(ext1));
            }
            break;

            // ext1 picks the info kind (one of the MEDIA_INFO_ values) and ext2 is passed as the
            // extra value.
            case MEDIA_INFO: {
            	mCallbacks.dispatch(mHandler,
            			new PlaybackStateNotifier(ext1, ext2));
            }
            break;
            case MEDIA_EOF: {
                mCallbacks.dispatch(mHandler, new EofNotifier());
            }
            break;
            default: {
                Log.e(TAG, "unsupported video event, type:" + eventType + ",param:" + ext1);
            }
        }
    }

    private int playAudioStream(short[] audioData, int length) {
        return 0;
    }

    /**
     * Writes the samples to the session's AudioTrack and calls play after every write; with no
     * manager or track nothing is written.
     */
    private int playAudioStreamWithId(short[] audioData, int length) {
        int playedBytes = 0;
        if (mATManagerWithId != null && mATManagerWithId.audioTrack != null) {
            playedBytes = mATManagerWithId.audioTrack.write(audioData, 0, length);
            Log.d(TAG, "audio track write size:" + playedBytes);
            mATManagerWithId.audioTrack.play();
        }
        return 0;
    }

    /**
     * Joins byte pairs as little-endian 16-bit samples and drops an odd trailing byte; bytes
     * {0x34, 0x12} give 0x1234, and masking only the low byte keeps its sign from spreading into
     * the high byte.
     */
    private short[] toShortArray(byte[] src) {

        int count = src.length >> 1;
        short[] dest = new short[count];
        for (int i = 0; i < count; i++) {
            int a = (src[i * 2] & 0xff);
            int b = src[i * 2 + 1] << 8;
            dest[i] = (short) (b | a);
        }
        return dest;
    }

    /**
     * Only the renderer is released here; native playback and the audio session are left alone.
     */
    public void destroy() {
        mRenderer.release();
    }

    public boolean getSplitStatus() {
        return mRenderer.isAnimating();
    }

    /**
     * Both sizes are -1 until the first sized frame arrives.
     */
    public int getVideoHeight() {
        return mVideoH;
    }

    public int getVideoWidth() {
        return mVideoW;
    }

    /**
     * Runs on the GL thread, like the two surface callbacks below.
     */
    public void onDrawFrame(GL10 gl10) {
        mRenderer.onDrawFrame();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setAbsoluteSize(mAbsWidth, mAbsHeight);
    }

    public void onMode(int newMode) {
        mRenderer.setMode(newMode);
    }

    /**
     * The renderer is resized first, native code is told next for media type 0, and then a fake
     * frame requests a redraw.
     */
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        Log.d(TAG, "onSurfaceChanged");
        mDeviceRotation = (((Activity) getContext()).getWindowManager()).getDefaultDisplay().getRotation();
        mRenderer.onSurfaceChanged(width, height);
        if (mMediaType == 0) {
            onSurfaceChangedNative(width, height);
        }
        onEvent(GLMediaPlayer.VIDEO_FRAME_FAKE, 0, 0, null);
        mIsSurfaceReady = true;
    }

    /**
     * The renderer gets the view's current size here; onSurfaceChanged follows with the surface
     * size.
     */
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglconfig) {
        Log.d(TAG, "onSurfaceCreated");
        mRenderer.onSurfaceCreated(getWidth(), getHeight());
        if (mMediaType == 0) {
            onSurfaceCreatedNative();
        }
        // On the first creation mIsSurfaceReady is still false here, so this fake frame requests
        // no render; the flag is set on the next line.
        onEvent(GLMediaPlayer.VIDEO_FRAME_FAKE, 0, 0, null);
        mIsSurfaceReady = true;
        Log.i(TAG, "onSurfaceCreated1");
    }

    /**
     * Duplicates are checked only within the list the listener is added to.
     */
    public void registerCallback(PlayerListener callback) {
        synchronized (mCallbacks) {
            // while dispatching, additions are deferred
            if (mCallbacks.dispatching) {
                if (!mCallbacks.pendingAdditions.contains(callback)) {
                    mCallbacks.pendingAdditions.add(callback);
                }
            } else if (!mCallbacks.listeners.contains(callback)) {
                mCallbacks.listeners.add(callback);
            }
        }
    }

    /**
     * Does nothing when already registered; without a rotation-vector sensor it logs and leaves
     * the flag false, so gestures stay unrotated.
     */
    public void registerSensor() {
        if (mSensorRegistered)
            return;
        SensorManager manager = (SensorManager) getContext()
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            manager.registerListener(sensorListener, sensor,
                    SensorManager.SENSOR_DELAY_GAME);
            mRenderer.onOrientation(0, 0, 0, SENSOR_ON);
            mSensorRegistered = true;
        } else {
            Log.e(TAG, "TYPE_ROTATION_VECTOR sensor not support!");
            return;
        }
    }

    public void setAbsoluteSize(int w, int h) {
        mAbsWidth = w;
        mAbsHeight = h;
    }

    public void setBig() {
        mRenderer.enableFitOnLoad();
    }

    /**
     * The handle is stored only for the log in surfaceCreated, then passed to native code.
     */
    public void setDataSource(long datasourceHandle, boolean drm) {
        mDataSourceHandle = datasourceHandle;
        setDataSourceHandle(datasourceHandle, drm);
    }

    public void setDataSource(String filePath, boolean drm) {
        setDataSourceUrl(filePath, drm);
    }

    /**
     * Ignored for renderer type 0, so mInteractiveMode stays 0 there and no gesture is blocked;
     * modes 1 and 3 enable the sensor, any other value disables it.
     */
    public void setInteractiveMode(int interactiveMode) {
        if (mRendererType == 0) {
            return;
        }
        mInteractiveMode = interactiveMode;
        if (interactiveMode == 3 || interactiveMode == 1) {
            registerSensor();
            Log.d(TAG, "setInteractiveMode: registerSensor");
        } else {
            unregisterSensor();
            Log.d(TAG, "setInteractiveMode: unregisterSensor");
        }
    }

    public void setLinkage(boolean linkage) {
        mRenderer.onLockChanged(linkage);
    }

    public void setPhoto(Bitmap photo) {
        mRenderer.setBitmap(photo);
        requestRender();
        Log.d(TAG, "setPhoto: " + photo);
    }

    /**
     * Sets the renderer rotation.
     *
     * @param rotate rotation mode passed to the renderer
     */
    public void setPlayerRotate(int rotate) {
        mRenderer.setRotation(rotate);
    }

    /**
     * Must run before any renderer-forwarding call or GL callback, since this is the only place
     * mRenderer is assigned; it also tells native code "0" for renderer type 0 and "1" otherwise.
     */
    public void setPlayerType(int mediaType, int rendererType) {
        Log.d(TAG, "setPlayerType: mMediaType=" + mediaType + ", mRendererType="
                + rendererType);
        mMediaType = mediaType;
        mRendererType = rendererType;
        if (rendererType == 0) {
            mRenderer = new RectangularRenderer(mMediaType);
        } else {
            mRenderer = new PanoramaRenderer(getContext(), mMediaType);
        }
        setParameter(MEDIA_PANORAMA_VIDEO, String.valueOf(mRendererType == 0 ? 0 : 1));
        mRenderer.setRenderListener(mRendererCallback);
    }

    /**
     * Turns stereo (VR) rendering on or off.
     */
    public void setVR(boolean vr) {
        mRenderer.setStereo(vr);
        requestRender();
    }

    /**
     * Opens a PCM file under the download cache directory as the manager's input and starts its
     * play loop on a new thread; a failure such as a missing file is printed and leaves the
     * manager without a started thread.
     */
    public void startAudioTrackSessionId(int audioSessionId) {
        // A session still playing is released before it is replaced.
        stopAudioTrackSessionId();
        mAudioSessionId = audioSessionId;
        mATManagerWithId = new AudioTrackManager(audioSessionId);
        String mFilePath = Environment.getDownloadCacheDirectory().getAbsolutePath() + "/PlayerHome/test.pcm";
        try {
            mATManagerWithId.inputStream = new DataInputStream(new FileInputStream(new File(mFilePath)));
            mATManagerWithId.stopThread();
            if (mATManagerWithId.playThread == null) {
                mATManagerWithId.playThread = new Thread(mATManagerWithId.playLoop);
                mATManagerWithId.playThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopAudioTrackSessionId() {
        if (mATManagerWithId != null) {
            mATManagerWithId.release();
        }
    }

    /**
     * Implemented in native code; the methods below have no Java body.
     */
    public native void             setParameter(String key, String value);

    public native boolean          setDataSourceUrl(String url, boolean drm);

    public native boolean          stop();

    public native void             mute(boolean isMute);

    public native void             start();

    public native void             pause();

    public native int              getDuration();

    public native int              startRecord(String filePath, int format);

    public native void             stopRecord();

    public native void             seekTo(int delta);

    public native int              getCurrentPosition();

    final native int               onDrawFrameNative(int filter, int type, int mode);

    private native void            onSurfaceChangedNative(int width, int height);

    private native void            onSurfaceCreatedNative();

    public native int              snapshot(String fileName);

    public native int              sendData(String mime, byte[] data);

    public native int              writeBuffer(byte[] buffer);

    private native boolean         setDataSourceHandle(long handle, boolean drm);

    private native void            onSurfaceDestroyedNative();

    /**
     * The super call lets GLSurfaceView hand the new surface to its GL thread.
     */
    @Override
    public void surfaceCreated(SurfaceHolder aHolder) {
        Log.i(TAG, "surfaceCreated");
        super.surfaceCreated(aHolder);
        if (mDataSourceHandle > 0) {
            Log.i(TAG, "datasource = " + mDataSourceHandle);
        }
    }

    /**
     * Native teardown and sensor removal run before super, while the surface still exists; the
     * sensor is removed only for renderer type 1.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder aHolder) {
        Log.i(TAG, "surfaceDestroyed");
        if (mMediaType == 0) {
            onSurfaceDestroyedNative();
        }

        if (mRendererType == 1) {
            unregisterSensor();
        }

        super.surfaceDestroyed(aHolder);
    }

    /**
     * During a dispatch the removal is queued without a duplicate check.
     */
    public void unregisterCallback(PlayerListener callback) {
        synchronized (mCallbacks) {
            // while dispatching, removals are deferred
            if (mCallbacks.dispatching) {
                mCallbacks.pendingRemovals.add(callback);
            } else {
                mCallbacks.listeners.remove(callback);
            }
        }
    }

    /**
     * Does nothing unless registered; otherwise it stops sensor updates and sends SENSOR_OFF with
     * zero angles to the renderer.
     */
    public void unregisterSensor() {

        if (!mSensorRegistered)
            return;

        SensorManager sensormanager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        sensormanager.unregisterListener(sensorListener);
        
        mRenderer.onOrientation(0, 0, 0, SENSOR_OFF);
        mSensorRegistered = false;
    }
}
