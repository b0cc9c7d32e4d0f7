package app.client;

import event.EventCenter;

import org.json.JSONObject;

public final class DeviceEventCallback implements RequestCallback {


    @Override
    public void onSuccess(String type, JSONObject response) {

        // Success posts event 6 with the raw response; failures and error codes do nothing.
        EventCenter.INSTANCE.postEvent(6, response);

    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {

    }

    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {

    }
}
