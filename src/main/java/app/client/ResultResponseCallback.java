package app.client;

import app.util.ResultCallback;
import app.util.ThreadUtils;

import org.json.JSONObject;

import log.Logger;

public final class ResultResponseCallback implements RequestCallback {
    public final ResultCallback listener;

    public ResultResponseCallback(ResultCallback resultCallback) {
        this.listener = resultCallback;
    }

    @Override // RequestCallback
    public final void onErrorCode(int code, String str, JSONObject jSONObject) {
        // Error codes go to a_2.t and failures to a_2.u, both with tag 7; the request key str is
        // not forwarded.
        android.support.v4.media.a_2.t(this.listener, code, str, 7);
    }

    @Override // RequestCallback
    public final void onFailure(String str, int code, String str2) {
        android.support.v4.media.a_2.u(this.listener, code, str2, 7);
    }

    @Override // RequestCallback
    public final void onSuccess(String str, JSONObject jSONObject) {
        Logger.logJson("ClientManager", "onResponseSuccess: ", jSONObject);
        ResultCallback resultCallback = this.listener;
        // Success is posted via runOnMain as a CallbackTask with 2.
        ThreadUtils.runOnMain(new CallbackTask(resultCallback, jSONObject, 2));
    }
}
