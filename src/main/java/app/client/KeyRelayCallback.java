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
    public final void onErrorCode(int code, String str, JSONObject jSONObject) {
        // Error codes and failures both map to onError(code, message) and are delivered directly.
        this.listener.onError(code, str);
    }

    @Override // RequestCallback
    public final void onFailure(String str, int code, String str2) {
        this.listener.onError(code, str2);
    }

    @Override // RequestCallback
    public final void onSuccess(String str, JSONObject jSONObject) {
        // The reply is converted to KeyRelayBean through its string form.
        this.listener.onSuccess((KeyRelayBean) JsonUtils.fromJson(KeyRelayBean.class, jSONObject.toString()));
    }
}
