package app.client;

import android.support.v4.media.ErrorDispatcher;
import app.util.ResultCallback;
import app.util.ThreadUtils;



import org.json.JSONObject;

import common.ViewUtils;

public final class PresenterResponseCallback implements RequestCallback {
    public final ResultCallback listener;

    public PresenterResponseCallback(ResultCallback responseListener) {
        this.listener = responseListener;
    }

    @Override // RequestCallback
    public final void onErrorCode(int code, String str, JSONObject jSONObject) {
        ErrorDispatcher.postErrorCode(this.listener, code, str, 8);
    }

    @Override // RequestCallback
    public final void onFailure(String str, int code, String str2) {
        // Failures go to ErrorDispatcher.postError and error codes to ErrorDispatcher.postErrorCode, both with tag 8.
        ErrorDispatcher.postError(this.listener, code, str2, 8);
    }

    @Override // RequestCallback
    public final void onSuccess(String str, JSONObject jSONObject) {
        ViewUtils.logJson("ClientManager", "onResponseSuccess: ", jSONObject);
        ResultCallback resultCallback = this.listener;
        // Success is posted via runOnMain as a JsonTask, not the CallbackTask used by the sibling
        // wrappers.
        ThreadUtils.runOnMain(new JsonTask(resultCallback, jSONObject, 1));
    }
}
