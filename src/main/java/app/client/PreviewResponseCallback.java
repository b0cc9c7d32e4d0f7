package app.client;

import android.support.v4.media.ErrorDispatcher;
import app.util.ResultCallback;
import app.util.ThreadUtils;
import com.dranedor.cloudspirit.home.ui.device.preview.PositionSaveCallback;

import org.json.JSONObject;

import common.ViewUtils;

public final class PreviewResponseCallback implements RequestCallback {
    public final ResultCallback listener;

    public PreviewResponseCallback(PositionSaveCallback positionSaveCallback) {
        this.listener = positionSaveCallback;
    }

    @Override // RequestCallback
    public final void onErrorCode(int code, String errorMsg, JSONObject response) {
        ErrorDispatcher.postErrorCode(this.listener, code, errorMsg, 5);
    }

    @Override // RequestCallback
    public final void onFailure(String type, int code, String errorMsg) {
        // The request key type is dropped; only the code and the message errorMsg are forwarded, with
        // tag 6 rather than the 5 used for error codes.
        ErrorDispatcher.postErrorCode(this.listener, code, errorMsg, 6);
    }

    @Override // RequestCallback
    public final void onSuccess(String type, JSONObject response) {
        ViewUtils.logJson("ClientManager", "onResponseSuccess: ", response);
        // Success is posted through ThreadUtils.runOnMain as a JsonTask rather than calling
        // the listener directly.
        ThreadUtils.runOnMain(new JsonTask(this.listener, response, 1));
    }
}
