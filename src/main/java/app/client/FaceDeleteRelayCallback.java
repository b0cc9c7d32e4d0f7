/*
 * Adapts a face-delete request to its ResultCallback. On success the response is parsed into a
 * RelayBean and delivered through RelayBeanTask variant 1. onFailure goes through
 * ErrorDispatcher.postErrorCode and onErrorCode through postError, each with its own fixed int.
 */
package app.client;

import app.util.ResultCallback;
import app.util.JsonUtils;
import app.util.ThreadUtils;

import com.dranedor.base.cloud.bean.RelayBean;
import com.dranedor.cloudspirit.home.ui.device.setting.keycard.detail.FaceDeleteCallback;

import android.support.v4.media.ErrorDispatcher;

import org.json.JSONObject;

public final class FaceDeleteRelayCallback implements RequestCallback {
    public final ResultCallback target;

    public FaceDeleteRelayCallback(FaceDeleteCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {
        // The type argument is ignored. A null response throws NullPointerException on toString,
        // so neither the task nor an error is posted.
        RelayBean relayBean = JsonUtils.fromJson(RelayBean.class, response.toString());
        // Uses RelayBeanTask with variant 1 rather than RelayTask; both end in target.onSuccess
        // with the parsed bean, handed to ThreadUtils.runOnMain after parsing.
        ThreadUtils.runOnMain(new RelayBeanTask(target, relayBean, 1));
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        ErrorDispatcher.postErrorCode(target, errorCode, errorMsg, 10);
    }

    /**
     * Any JSONObject result sent with the error code is discarded here.
     */
    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        ErrorDispatcher.postError(target, errorCode, errCodeMsg, 14);
    }
}
