package app.client;

import app.client.EventBus;

import org.json.JSONObject;

/**
 * Success posts event 100, the same id used for a pushed "rtp2p". Errors and failures are dropped.
 */
public final class RtpCallback implements RequestCallback {
    @Override
    public final void onSuccess(String str, JSONObject jSONObject) {
        EventBus.Holder.INSTANCE.postEvent(100, jSONObject);
    }

    @Override
    public final void onErrorCode(int i, String str, JSONObject jSONObject) {
    }

    @Override
    public final void onFailure(String str, int i, String str2) {
    }
}
