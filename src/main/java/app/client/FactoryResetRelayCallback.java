/*
 * Request callback that posts a successful factory reset response as event 39, then parses it into
 * a KeyRelayBean for the target. Failures and error codes go straight to target.onError.
 */
package app.client;

import app.util.JsonUtils;
import app.util.ResultCallback;

import com.dranedor.base.cloud.bean.KeyRelayBean;
import com.dranedor.cloudspirit.home.ui.device.setting.FactoryResetCallback;

import app.client.EventBus;

import org.json.JSONObject;

public final class FactoryResetRelayCallback implements RequestCallback {
    public final ResultCallback target;

    /**
     * Accepts only a FactoryResetCallback but stores it as a plain ResultCallback.
     */
    public FactoryResetRelayCallback(FactoryResetCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {

        // The event is posted before parsing, so event listeners get the raw response before the
        // target sees the bean.
        EventBus.Holder.INSTANCE.postEvent(39, response);

        KeyRelayBean keyRelayBean = JsonUtils.fromJson(KeyRelayBean.class, response.toString());
        target.onSuccess(keyRelayBean);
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
