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
    public final void onErrorCode(int code, String errorMsg, JSONObject response) {
        // Error codes go to ErrorDispatcher.postErrorCode and failures to ErrorDispatcher.postError, both with tag 7; the request key is
        // not forwarded.
        ErrorDispatcher.postErrorCode(this.listener, code, errorMsg, 7);
    }

    @Override // RequestCallback
    public final void onFailure(String type, int code, String errorMsg) {
        ErrorDispatcher.postError(this.listener, code, errorMsg, 7);
    }

    @Override // RequestCallback
    public final void onSuccess(String type, JSONObject response) {
        ViewUtils.logJson("ClientManager", "onResponseSuccess: ", response);
        // Success is posted via runOnMain as a JsonTask with 2.
        ThreadUtils.runOnMain(new JsonTask(this.listener, response, 2));
    }
}
