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
    public final void onErrorCode(int code, String str, JSONObject jSONObject) {
        ErrorDispatcher.postErrorCode(this.listener, code, str, 5);
    }

    @Override // RequestCallback
    public final void onFailure(String str, int code, String str2) {
        // The request key str is dropped; only the code and the message str2 are forwarded, with
        // tag 6 rather than the 5 used for error codes.
        ErrorDispatcher.postErrorCode(this.listener, code, str2, 6);
    }

    @Override // RequestCallback
    public final void onSuccess(String str, JSONObject jSONObject) {
        ViewUtils.logJson("ClientManager", "onResponseSuccess: ", jSONObject);
        ResultCallback resultCallback = this.listener;
        // Success is posted through ThreadUtils.runOnMain as a JsonTask rather than calling
        // the listener directly.
        ThreadUtils.runOnMain(new JsonTask(resultCallback, jSONObject, 1));
    }
}
