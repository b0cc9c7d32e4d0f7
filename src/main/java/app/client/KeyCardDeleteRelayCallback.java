/*
 * Adapts a key-card delete request to its ResultCallback. A successful response is parsed into a
 * RelayBean and posted as RelayTask variant 2. onFailure reports through
 * ErrorDispatcher.postErrorCode and onErrorCode through postError, each with its own fixed int.
 */
package app.client;

import android.support.v4.media.ErrorDispatcher;

import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import com.dranedor.base.cloud.bean.RelayBean;
import com.dranedor.cloudspirit.home.ui.device.setting.keycard.detail.KeyCardDeleteCallback;

import org.json.JSONObject;

public final class KeyCardDeleteRelayCallback implements RequestCallback {
    public final ResultCallback target;

    public KeyCardDeleteRelayCallback(KeyCardDeleteCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {
        // The type argument is unused. A null response throws NullPointerException here, so no
        // task is posted.
        RelayBean relayBean = JsonUtils.fromJson(RelayBean.class, response.toString());
        // RelayTask variant 2 has the same effect as the others; the bean is parsed here, then
        // only delivery is handed to ThreadUtils.runOnMain.
        ThreadUtils.runOnMain(new RelayTask(target, relayBean, 2));
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        ErrorDispatcher.postErrorCode(target, errorCode, errorMsg, 16);
    }

    /**
     * The result JSONObject sent with the code is not passed on.
     */
    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        ErrorDispatcher.postError(target, errorCode, errCodeMsg, 18);
    }
}
