package tasks;

import com.dranedor.cloudspirit.home.HomeActivity;
import com.dranedor.cloudspirit.home.ui.device.doorring.DoorRingFragment;
import com.dranedor.cloudspirit.home.ui.device.preview.PresenterSettingCallback;
import com.media.tool.PlaybackCallbackAdapter;
import com.privaria.cloud.STCPClient;

import app.client.ClientEventCallback;
import app.http.HttpRequestManager;

/**
 * A posted step whose kind says what it does with its target: 4 reports an unreadable reply to an
 * HTTP callback, 5 shows the doorbell dialog on the home screen, 6 applies the camera's cruise
 * setting, 8 creates the native connection of an STCPClient.
 */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((HttpRequestManager.ResultCallback) target).onFailure(-1, "Data Parse Error");
                break;
            case 5:
                HomeActivity activity = (HomeActivity) target;
                new DoorRingFragment(new PlaybackCallbackAdapter(activity.presenter), new ClientEventCallback(3, activity.presenter))
                        .show(activity.getSupportFragmentManager(), "DoorRingFragment");
                break;
            case 6:
                PresenterSettingCallback.applyYtCruise((PresenterSettingCallback) target);
                break;
            default:
                ((STCPClient) target).create();
                break;
        }
    }
}
