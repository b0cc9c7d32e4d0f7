/*
 * Reports a request's outcome to a ResultCallback: a successful reply is converted through its
 * JSON text into a KeyRelayBean, while a server error code or a transport failure both become
 * onError with only the code and message.
 */
package app.client;

import app.util.JsonUtils;
import app.util.ResultCallback;

import com.dranedor.base.cloud.bean.KeyRelayBean;

import org.json.JSONObject;

public final class KeyRelayCallback implements RequestCallback {
    public final ResultCallback listener;

    public KeyRelayCallback(ResultCallback resultCallback) {
        this.listener = resultCallback;
    }

    @Override // RequestCallback
    public final void onErrorCode(int code, String errorMsg, JSONObject response) {
        this.listener.onError(code, errorMsg);
    }

    @Override // RequestCallback
    public final void onFailure(String type, int code, String errorMsg) {
        this.listener.onError(code, errorMsg);
    }

    @Override // RequestCallback
    public final void onSuccess(String type, JSONObject response) {
        // The whole reply, with f and ret included, goes to the bean mapper.
        this.listener.onSuccess(JsonUtils.fromJson(KeyRelayBean.class, response.toString()));
    }
}
