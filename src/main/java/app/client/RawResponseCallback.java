/*
 * Request callback that logs a successful response and passes its JSON text to the target's
 * onSuccess. Both failure paths call target.onError with the code and message.
 */
package app.client;

import common.ViewUtils;

import app.util.ResultCallback;

import com.dranedor.cloudspirit.home.ui.device.setting.SdInfoParseCallback;

import org.json.JSONObject;

public final class RawResponseCallback implements RequestCallback {
    public final ResultCallback target;

    /**
     * Takes an SdInfoParseCallback but holds it as a ResultCallback. Delivery happens on the
     * calling thread, with no parsing here.
     */
    public RawResponseCallback(SdInfoParseCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {
        ViewUtils.logDebug("ClientManager", "onResponseSuccess: ", response);
        target.onSuccess(response.toString());
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        target.onError(errorCode, errorMsg);
    }

    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        target.onError(errorCode, errCodeMsg);
    }
}
