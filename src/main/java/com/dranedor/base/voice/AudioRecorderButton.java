/*
 * Turns press-and-hold on the image button into a voice recording. Pressing starts VoiceRecorder
 * once per gesture, and its prepared callback queues MSG_AUDIO_PREPARE. RecordHandler then runs on
 * the main looper, shows the dialog, sets recording and schedules VolumeTicker every 200 ms to
 * count time and refresh the volume. Dragging out of the button's area switches to the cancel
 * state. Lifting the finger keeps the file, or deletes it as too short or cancelled, and then
 * reset clears the shared flags.
 */
package com.dranedor.base.voice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import app.util.ThreadUtils;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import ui.VoiceDialog;

/**
 * 录音按钮
 */
public class AudioRecorderButton extends AppCompatImageButton {


    /**
     * Message codes handled by RecordHandler on the main looper: prepare shows the dialog and
     * starts ticking, volume refreshes the level, and dismiss hides the dialog.
     */
    private static final int MSG_AUDIO_PREPARE = 0x100;
    private static final int MSG_VOLUME_CHANGED = 0x101;
    private static final int MSG_DISMISS_DIALOG = 0x102;

    //是否处于录音过程中
    public boolean recording;
    /**
     * Set once the recorder is started for the current gesture, so moving back from the cancel
     * state does not start a second recorder; reset clears it.
     */
    public boolean started;
    /**
     * Grows by 0.2 per VolumeTicker run (every 200 ms) while recording; ACTION_UP discards anything
     * under 1.0.
     */
    public float elapsedSeconds;


    public final VoiceDialog dialog;
    public final VoiceRecorder recorder;
    public final RecordHandler handler = new RecordHandler();
    public final VolumeTicker volumeTicker = new VolumeTicker();
    /**
     * Repeating VolumeTicker schedule set by MSG_AUDIO_PREPARE and cancelled in reset; it stays
     * null until the first recording starts.
     */
    public ScheduledFuture<?> volumeTask;
    public int state = STATE_NORMAL;
    private static final int STATE_NORMAL = 1;
    //手指在按钮上
    private static final int STATE_RECORDING = 2;
    //手指不在按钮上
    private static final int STATE_WANT_TO_CANCEL = 3;


    public interface RecordFinishListener {
        void onRecordFinish();
    }

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        dialog = new VoiceDialog(context);
        recorder = new VoiceRecorder();
        recorder.setVoiceRecorderListener(new VoiceRecorder.VoiceRecorderListener() {
            @Override
            public void onPrepared() {
                handler.sendEmptyMessage(MSG_AUDIO_PREPARE);
            }
        });
    }

    public void setOnRecordFinishListener(RecordFinishListener listener) {
        // The listener is not used.
    }

    public final void changeToState(int toState) {
        if (state == toState) {
            return;
        }
        this.state = toState;
        switch (toState) {
            case AudioRecorderButton.STATE_NORMAL:
                setAlpha(0);
                break;
            case AudioRecorderButton.STATE_RECORDING:
                // On the first press, recording is still false because onPrepared only queued
                // MSG_AUDIO_PREPARE, so the method returns below before dialog.recording(); later
                // returns from the cancel state restore the recording dialog.
                if(!started){
                    started = true;
                    recorder.prepared();
                }
                setAlpha(128);
                if(!recording){
                    return;
                }
                dialog.recording();
                break;
            case AudioRecorderButton.STATE_WANT_TO_CANCEL:
                dialog.wanttocancel();
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Pressing starts the recorder; MSG_AUDIO_PREPARE then sets recording.
                changeToState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    // The cancel zone is left or right of the button, or more than 50 px above or
                    // below it; for a 100 px tall button, y must stay within -50..150.
                    if (x < 0 || x > getWidth() || y < -50 || y > getHeight() + 50) {
                        changeToState(STATE_WANT_TO_CANCEL);
                    }else{
                        changeToState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // No recorder was started in this gesture, so there is nothing to stop; just
                // restore the normal state.
                if(!started){
                    reset();
                    return super.onTouchEvent(event);
                }
                // Too short when the prepare message never arrived or fewer than about five 0.2 s
                // ticks have run. The file is deleted, and only a finger still on the button sees
                // the too-short dialog, for 1.3 s.
                if (!recording || elapsedSeconds < 1.0f) {
                    recorder.stopRecorder(true);
                    if (STATE_RECORDING == state) {
                        dialog.tooshort();
                        handler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 1300);
                    } else {
                        dialog.dismiss();
                    }
                } else {
                    // Long enough: keep the file when the finger is on the button, and delete it
                    // when lifted in the cancel zone.
                    if (STATE_RECORDING == state) {   //正常录制结束
                        dialog.dismiss();
                        recorder.stopRecorder(false);
                    } else if (STATE_WANT_TO_CANCEL == state) {  //想要取消
                        dialog.dismiss();
                        recorder.stopRecorder(true);
                    }
                }
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A system-cancelled gesture discards the recording and hides the dialog after the
                // same 1.3 s delay.
                reset();
                recorder.stopRecorder(true);
                handler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 1300);
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns the button to idle after each gesture; cancel(false) lets a tick that is already
     * running finish, and STATE_NORMAL makes the button transparent.
     */
    private void reset() {
        recording = false;
        started = false;
        elapsedSeconds = 0;
        if (volumeTask != null) {
            volumeTask.cancel(false);
        }
        changeToState(STATE_NORMAL);
    }

    /**
     * Counts time only while recording and leaves the dialog update to RecordHandler through
     * MSG_VOLUME_CHANGED.
     */
    public final class VolumeTicker implements Runnable {
        @Override
        public final void run() {
            if (recording) {
                elapsedSeconds += 0.2f;
                handler.sendEmptyMessage(MSG_VOLUME_CHANGED);
            }
        }
    }


    public final class RecordHandler extends Handler {
        public RecordHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARE:
                    AudioRecorderButton.this.dialog.show();
                    recording = true;
                    // The first tick has no delay, so elapsedSeconds reaches 0.2 as soon as the
                    // dialog appears.
                    volumeTask = ThreadUtils.scheduleRepeating(volumeTicker, 0L, 200L, TimeUnit.MILLISECONDS);
                    break;
                case MSG_VOLUME_CHANGED:
                    AudioRecorderButton.this.dialog.updateVolumeLevel(recorder.getVoiceLevel(7));
                    break;
                case MSG_DISMISS_DIALOG:
                    AudioRecorderButton.this.dialog.dismiss();
                    break;
            }
        }
    }
}
