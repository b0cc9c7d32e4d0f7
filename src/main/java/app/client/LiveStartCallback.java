/*
 * Posts a successful live start reply on EventBus under the same event number as a pushed
 * livestart message; errors and failures are dropped.
 */
package app.client;

import app.client.EventBus;

import org.json.JSONObject;

public final class LiveStartCallback implements RequestCallback {
    @Override
    public final void onSuccess(String type, JSONObject response) {
        EventBus.Holder.INSTANCE.postEvent(4, response);
    }

    @Override
    public final void onErrorCode(int errorCode, String errorMsg, JSONObject response) {
    }

    @Override
    public final void onFailure(String type, int errorCode, String errorMsg) {
    }
}
