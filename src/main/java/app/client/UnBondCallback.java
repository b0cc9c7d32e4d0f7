/*
 * Request callback that posts a successful unbind response as event 40, then parses it into an
 * UnBondBean for the target. Failures and error codes go straight to target.onError.
 */
package app.client;

import app.util.ResultCallback;
import app.util.JsonUtils;

import com.dranedor.base.cloud.bean.UnBondBean;
import com.dranedor.cloudspirit.home.ui.device.setting.UnbindCallback;

import app.client.EventBus;

import org.json.JSONObject;

public final class UnBondCallback implements RequestCallback {
    public final ResultCallback target;

    /**
     * Accepts only an UnbindCallback but stores it as a plain ResultCallback. Results are
     * delivered on the calling thread.
     */
    public UnBondCallback(UnbindCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {

        EventBus.Holder.INSTANCE.postEvent(40, response);

        UnBondBean unBondBean = JsonUtils.fromJson(UnBondBean.class, response.toString());
        target.onSuccess(unBondBean);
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
