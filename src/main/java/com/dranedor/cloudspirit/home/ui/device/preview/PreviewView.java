/*
 * The calls a preview presenter makes on its screen: playback, recording, intercom audio, lock
 * feedback and messages. finish and getApplication have the same signatures as Activity methods,
 * so an activity satisfies them by inheritance.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import android.app.Application;

import mvp.BaseView;

public interface PreviewView extends BaseView {
    void showMessage(String msg);
    void clearMessage();
    void startPlay();
    void stopPlay();
    void setMuted(boolean isMuted);

    void startRecording(String test);

    void stopRecording(String test);

    void showRecordingHint(String test);

    void sendAudioData(String id, byte[] data);

    void showLockedToast();

    void showLockFailedToast();

    void setLockEnabled(boolean b);
    void onRecordingStopped();
    boolean isRecording();
    void setRecordingEnabled(boolean isEnabled);
    void showSnapshotResult(String isSuc);
    void finish();

    Application getApplication();
}
