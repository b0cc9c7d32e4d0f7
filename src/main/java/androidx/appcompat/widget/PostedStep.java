package androidx.appcompat.widget;

import com.dranedor.cloudspirit.home.ui.device.preview.IpcPreviewActivity;

import app.http.HttpRequestManager;
import app.util.PermissionUtils;
import audio.AudioIntercom;

/**
 * A posted step whose kind says what it does with its target: 6 reports an unreadable WeChat
 * reply, 7 runs the intercom's recorder loop, 8 asks the live view for the microphone permission.
 */
public final class PostedStep implements Runnable {
    public final int kind;
    public final Object target;

    public PostedStep(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                ((HttpRequestManager.ResultCallback) target).onFailure(-1, "Data Parse Error");
                break;
            case 7:
                ((AudioIntercom.Recorder) target).run();
                break;
            default:
                PermissionUtils.requestPermissions(2, (IpcPreviewActivity) target, PermissionUtils.AUDIO_PERMISSIONS);
                break;
        }
    }
}
