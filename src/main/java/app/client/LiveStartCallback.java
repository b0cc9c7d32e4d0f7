package app.client;

import app.event.EventCenter;

import org.json.JSONObject;

/**
 * Success posts event 4, the same id as a pushed "livestart". Errors and failures are dropped.
 */
public final class LiveStartCallback implements RequestCallback {
    @Override
    public final void onSuccess(String str, JSONObject jSONObject) {
        EventCenter.INSTANCE.postEvent(4, jSONObject);
    }

    @Override
    public final void onErrorCode(int i, String str, JSONObject jSONObject) {
    }

    @Override
    public final void onFailure(String str, int i, String str2) {
    }
}
