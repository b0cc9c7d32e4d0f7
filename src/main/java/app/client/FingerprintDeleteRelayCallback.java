/*
 * Adapts a fingerprint-delete request to its ResultCallback. A successful response is parsed into
 * a RelayBean and posted as RelayTask variant 0. The two failure routes use different
 * ErrorDispatcher methods: postErrorCode for onFailure and postError for onErrorCode, each with
 * its own fixed int.
 */
package app.client;

import android.support.v4.media.ErrorDispatcher;

import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import com.dranedor.base.cloud.bean.RelayBean;
import com.dranedor.cloudspirit.home.ui.device.setting.keycard.detail.FingerprintDeleteCallback;

import org.json.JSONObject;

public final class FingerprintDeleteRelayCallback implements RequestCallback {
    public final ResultCallback target;

    public FingerprintDeleteRelayCallback(FingerprintDeleteCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {
        // The type argument plays no part here. A null response fails with NullPointerException on
        // toString before anything is posted.
        RelayBean relayBean = JsonUtils.fromJson(RelayBean.class, response.toString());
        // The bean is parsed on the calling thread and goes out through RelayTask variant 0; only
        // the delivery is handed to ThreadUtils.runOnMain.
        ThreadUtils.runOnMain(new RelayTask(target, relayBean, 0));
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        ErrorDispatcher.postErrorCode(target, errorCode, errorMsg, 13);
    }

    /**
     * The accompanying result object is ignored; only the code and message are forwarded.
     */
    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        ErrorDispatcher.postError(target, errorCode, errCodeMsg, 17);
    }
}
