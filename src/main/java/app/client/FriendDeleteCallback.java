/*
 * Reports a friend deletion: a success reply is posted on EventBus, a transport failure is only
 * logged, and server error codes are ignored.
 */
package app.client;

import app.client.EventBus;
import common.ViewUtils;

import org.json.JSONObject;

public final class FriendDeleteCallback implements RequestCallback {
    @Override
    public final void onSuccess(String type, JSONObject response) {
        EventBus.Holder.INSTANCE.postEvent(13, response);
    }

    @Override
    public final void onFailure(String type, int errorCode, String errorMsg) {
        ViewUtils.logFailure("ClientManager", "friendDeleteReq.onRequestFailed: ", type, errorMsg);
    }

    @Override
    public final void onErrorCode(int errorCode, String errorMsg, JSONObject response) {
    }
}
