package app.client;

import android.support.v4.media.ErrorDispatcher;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import org.json.JSONObject;

import common.ViewUtils;

public final class ResultResponseCallback implements RequestCallback {
    public final ResultCallback listener;

    public ResultResponseCallback(ResultCallback resultCallback) {
        this.listener = resultCallback;
    }

    @Override // RequestCallback
    public final void onErrorCode(int code, String str, JSONObject jSONObject) {
        // Error codes go to ErrorDispatcher.postErrorCode and failures to ErrorDispatcher.postError, both with tag 7; the request key str is
        // not forwarded.
        ErrorDispatcher.postErrorCode(this.listener, code, str, 7);
    }

    @Override // RequestCallback
    public final void onFailure(String str, int code, String str2) {
        ErrorDispatcher.postError(this.listener, code, str2, 7);
    }

    @Override // RequestCallback
    public final void onSuccess(String str, JSONObject jSONObject) {
        ViewUtils.logJson("ClientManager", "onResponseSuccess: ", jSONObject);
        ResultCallback resultCallback = this.listener;
        // Success is posted via runOnMain as a JsonTask with 2.
        ThreadUtils.runOnMain(new JsonTask(resultCallback, jSONObject, 2));
    }
}
