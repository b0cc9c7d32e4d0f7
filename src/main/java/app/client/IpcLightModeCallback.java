/*
 * Request callback for a light-mode setting request. It logs each of its three outcomes under the
 * ClientManager tag and forwards them: success as a JsonTask with variant 0 run through
 * ThreadUtils.runOnMain, failures through ErrorDispatcher.
 */
package app.client;

import common.ViewUtils;

import android.support.v4.media.ErrorDispatcher;

import app.util.ResultCallback;
import app.util.ThreadUtils;



import org.json.JSONObject;

public final class IpcLightModeCallback implements RequestCallback {
    public final ResultCallback target;

    public IpcLightModeCallback(ResultCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {
        ViewUtils.logDebug("ClientManager", "setIpcLightMode.onResponseSuccess: ", response);
        // The target receives the response as JSON text, not as a parsed bean.
        ThreadUtils.runOnMain(new JsonTask(target, response, 0));
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        ViewUtils.logError("ClientManager", "setIpcLightMode.onRequestFailed: ", errorCode, errorMsg);
        // The two failure paths use different dispatcher methods: postError with variant 5 for
        // transport failures, and postErrorCode with variant 3 for server error codes.
        ErrorDispatcher.postError(target, errorCode, errorMsg, 5);
    }

    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        ViewUtils.logError("ClientManager", "setIpcLightMode.onResponseErrCode: ", errorCode, errCodeMsg, result);
        ErrorDispatcher.postErrorCode(target, errorCode, errCodeMsg, 3);
    }
}
