/*
 * Adapts a key-card rename request to its ResultCallback. A successful response becomes a
 * RelayBean posted as RelayTask variant 3. Failures are reported through ErrorDispatcher:
 * postErrorCode for onFailure and postError for onErrorCode, each with a fixed int.
 */
package app.client;

import android.support.v4.media.ErrorDispatcher;

import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import com.dranedor.base.cloud.bean.RelayBean;
import com.dranedor.cloudspirit.home.ui.device.setting.keycard.detail.KeyCardRenameCallback;

import org.json.JSONObject;

public final class KeyCardRenameRelayCallback implements RequestCallback {
    public final ResultCallback target;

    public KeyCardRenameRelayCallback(KeyCardRenameCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {
        // The type argument is ignored. A null response throws NullPointerException on toString
        // before the task is built.
        RelayBean relayBean = JsonUtils.fromJson(RelayBean.class, response.toString());
        // RelayTask variant 3 ends in the same onSuccess call; parsing happens on the calling
        // thread before the hand-off to ThreadUtils.runOnMain.
        ThreadUtils.runOnMain(new RelayTask(target, relayBean, 3));
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        ErrorDispatcher.postErrorCode(target, errorCode, errorMsg, 18);
    }

    /**
     * Only the code and message are forwarded; the result object is discarded.
     */
    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        ErrorDispatcher.postError(target, errorCode, errCodeMsg, 20);
    }
}
