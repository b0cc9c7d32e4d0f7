/*
 * Posts a successful rtp2p reply on EventBus as event 100, as a pushed rtp2p message is; errors
 * and failures are ignored.
 */
package app.client;

import app.client.EventBus;

import org.json.JSONObject;

public final class RtpCallback implements RequestCallback {
    @Override
    public final void onSuccess(String type, JSONObject response) {
        EventBus.Holder.INSTANCE.postEvent(100, response);
    }

    @Override
    public final void onErrorCode(int errorCode, String errorMsg, JSONObject response) {
    }

    @Override
    public final void onFailure(String type, int errorCode, String errorMsg) {
    }
}
