/*
 * Adapts a fingerprint-add request to its ResultCallback by parsing a successful response into a
 * RelayBean and passing it to ThreadUtils.runOnMain inside RelayTask variant 1. Unlike the delete
 * callbacks, both failure routes use ErrorDispatcher.postErrorCode; they differ only in the int
 * passed last.
 */
package app.client;

import android.support.v4.media.ErrorDispatcher;

import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import com.dranedor.base.cloud.bean.RelayBean;
import com.dranedor.cloudspirit.home.ui.device.setting.keycard.detail.FingerprintAddCallback;

import org.json.JSONObject;

public final class FingerprintAddRelayCallback implements RequestCallback {
    public final ResultCallback target;

    public FingerprintAddRelayCallback(FingerprintAddCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {
        // The response is serialised with toString and parsed again, and the type argument is not
        // used. A null response throws NullPointerException before any task is created.
        RelayBean relayBean = JsonUtils.fromJson(RelayBean.class, response.toString());
        // RelayTask variant 1 behaves like every other variant; parsing stays on the calling
        // thread and only delivery goes through ThreadUtils.runOnMain.
        ThreadUtils.runOnMain(new RelayTask(target, relayBean, 1));
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        ErrorDispatcher.postErrorCode(target, errorCode, errorMsg, 14);
    }

    /**
     * The result JSONObject is dropped; only the code and message go on.
     */
    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        ErrorDispatcher.postErrorCode(target, errorCode, errCodeMsg, 15);
    }
}
