/*
 * Request callback whose only effect is posting a successful response to the EventBus singleton as
 * event 6. Failure and error-code callbacks do nothing.
 */
package app.client;

import app.client.EventBus;

import org.json.JSONObject;

public final class DeviceEventCallback implements RequestCallback {


    @Override
    public void onSuccess(String type, JSONObject response) {

        EventBus.Holder.INSTANCE.postEvent(6, response);

    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {

    }

    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {

    }
}
