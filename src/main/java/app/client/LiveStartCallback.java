package app.client;

import app.client.EventBus;

import org.json.JSONObject;

/**
 * Success posts event 4, the same id as a pushed "livestart". Errors and failures are dropped.
 */
public final class LiveStartCallback implements RequestCallback {
    @Override
    public final void onSuccess(String str, JSONObject jSONObject) {
        EventBus.Holder.INSTANCE.postEvent(4, jSONObject);
    }

    @Override
    public final void onErrorCode(int i, String str, JSONObject jSONObject) {
    }

    @Override
    public final void onFailure(String str, int i, String str2) {
    }
}
