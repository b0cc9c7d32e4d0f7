package app.client;

import app.util.ResultCallback;
import app.util.ThreadUtils;

import com.dranedor.cloudspirit.home.ui.device.preview.PresenterImpl$ResponseListener;

import org.json.JSONObject;

import log.Logger;

public final class PresenterResponseCallback implements RequestCallback {
    public final ResultCallback listener;

    public PresenterResponseCallback(PresenterImpl$ResponseListener responseListener) {
        this.listener = responseListener;
    }

    @Override // RequestCallback
    public final void onErrorCode(int code, String str, JSONObject jSONObject) {
        android.support.v4.media.a_2.t(this.listener, code, str, 8);
    }

    @Override // RequestCallback
    public final void onFailure(String str, int code, String str2) {
        // Failures go to a_2.u and error codes to a_2.t, both with tag 8.
        android.support.v4.media.a_2.u(this.listener, code, str2, 8);
    }

    @Override // RequestCallback
    public final void onSuccess(String str, JSONObject jSONObject) {
        Logger.logJson("ClientManager", "onResponseSuccess: ", jSONObject);
        ResultCallback resultCallback = this.listener;
        // Success is posted via runOnMain as a JsonTask, not the CallbackTask used by the sibling
        // wrappers.
        ThreadUtils.runOnMain(new JsonTask(resultCallback, jSONObject, 1));
    }
}
