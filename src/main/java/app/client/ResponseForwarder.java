/*
 * Request callback that forwards a response unparsed. Success becomes a JsonTask with variant 2
 * run through ThreadUtils.runOnMain, and failures go to ErrorDispatcher.postError.
 */
package app.client;

import android.support.v4.media.ErrorDispatcher;

import app.util.ResultCallback;
import app.util.ThreadUtils;

import org.json.JSONObject;

public final class ResponseForwarder implements RequestCallback {
    public final ResultCallback target;

    public ResponseForwarder(ResultCallback target) {
        this.target = target;
    }


    @Override
    public void onSuccess(String type, JSONObject response) {
        ThreadUtils.runOnMain(new JsonTask(target, response, 2));
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        // Transport failures pass variant 9 and server error codes pass variant 10.
        ErrorDispatcher.postError(target, errorCode, errorMsg, 9);
    }

    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        ErrorDispatcher.postError(target, errorCode, errCodeMsg, 10);
    }
}
