/*
 * Reports a request's outcome to a ResultCallback: error codes and failures are handed to
 * ErrorDispatcher with tag 8, and a successful reply is logged and then delivered on the main
 * thread by a JsonTask built from the listener, the reply and 1.
 */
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
    public final void onErrorCode(int code, String errorMsg, JSONObject response) {
        // The reply body is dropped; only the code and message are passed on.
        ErrorDispatcher.postErrorCode(this.listener, code, errorMsg, 8);
    }

    @Override // RequestCallback
    public final void onFailure(String type, int code, String errorMsg) {
        // Failures go to ErrorDispatcher.postError and error codes to ErrorDispatcher.postErrorCode, both with tag 8.
        ErrorDispatcher.postError(this.listener, code, errorMsg, 8);
    }

    @Override // RequestCallback
    public final void onSuccess(String type, JSONObject response) {
        ViewUtils.logJson("ClientManager", "onResponseSuccess: ", response);
        ThreadUtils.runOnMain(new JsonTask(this.listener, response, 1));
    }
}
