package app.client;

import app.util.ResultCallback;
import app.util.ThreadUtils;
import com.dranedor.cloudspirit.home.ui.device.preview.PositionSaveCallback;

import org.json.JSONObject;

import log.Logger;

public final class PreviewResponseCallback implements RequestCallback {
    public final ResultCallback listener;

    public PreviewResponseCallback(PositionSaveCallback positionSaveCallback) {
        this.listener = positionSaveCallback;
    }

    @Override // RequestCallback
    public final void onErrorCode(int code, String str, JSONObject jSONObject) {
        android.support.v4.media.a_2.t(this.listener, code, str, 5);
    }

    @Override // RequestCallback
    public final void onFailure(String str, int code, String str2) {
        // The request key str is dropped; only the code and the message str2 are forwarded, with
        // tag 6 rather than the 5 used for error codes.
        android.support.v4.media.a_2.t(this.listener, code, str2, 6);
    }

    @Override // RequestCallback
    public final void onSuccess(String str, JSONObject jSONObject) {
        Logger.logJson("ClientManager", "onResponseSuccess: ", jSONObject);
        ResultCallback resultCallback = this.listener;
        // Success is posted through ThreadUtils.runOnMain as a CallbackTask rather than calling
        // the listener directly.
        ThreadUtils.runOnMain(new CallbackTask(resultCallback, jSONObject, 1));
    }
}
