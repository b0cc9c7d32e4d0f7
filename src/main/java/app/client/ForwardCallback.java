/*
 * Request callback that only posts a successful response to the EventBus singleton as event 14.
 * Failure and error-code callbacks are left empty.
 */
package app.client;

import app.client.EventBus;

import org.json.JSONObject;

public final class ForwardCallback implements RequestCallback {

    @Override
    public void onSuccess(String type, JSONObject response) {
        EventBus.Holder.INSTANCE.postEvent(14, response);
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {

    }

    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {

    }
}
