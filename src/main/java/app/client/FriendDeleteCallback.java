package app.client;

import app.client.EventBus;
import common.ViewUtils;

import org.json.JSONObject;

/**
 * Success posts event 13, the same id as a pushed "frienddelete". Failures are only logged, and
 * error codes are ignored.
 */
public final class FriendDeleteCallback implements RequestCallback {
    @Override
    public final void onSuccess(String str, JSONObject jSONObject) {
        EventBus.Holder.INSTANCE.postEvent(13, jSONObject);
    }

    @Override
    public final void onFailure(String str, int i, String str2) {
        ViewUtils.logFailure("ClientManager", "friendDeleteReq.onRequestFailed: ", str, str2);
    }

    @Override
    public final void onErrorCode(int i, String str, JSONObject jSONObject) {
    }
}
