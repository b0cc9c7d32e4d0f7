/*
 * Request callback for a keep-alive request that only logs. Success is logged at info level with
 * the type and response text, a transport failure at error level, and server error codes are
 * ignored.
 */
package app.client;

import common.ViewUtils;

import org.json.JSONObject;

public final class KeepAliveCallback implements RequestCallback {
    @Override
    public void onSuccess(String type, JSONObject response) {
        ViewUtils.logInfo("ClientManager", "clientKeepAlive.onRequestSuccess: ", type, response.toString());
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        ViewUtils.logError("ClientManager", "clientKeepAlive.onRequestFailed: ", type,errorMsg);
    }

    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
    }
}
