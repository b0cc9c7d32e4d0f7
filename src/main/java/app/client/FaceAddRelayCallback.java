/*
 * Turns the results of a face-add request into calls on a ResultCallback. A successful response is
 * parsed into a RelayBean and wrapped in a RelayBeanTask, which ThreadUtils.runOnMain receives.
 * Both failure routes pass the code and message to ErrorDispatcher together with a fixed int of
 * their own.
 */
package app.client;

import android.support.v4.media.ErrorDispatcher;

import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import com.dranedor.base.cloud.bean.RelayBean;
import com.dranedor.cloudspirit.home.ui.device.setting.keycard.detail.FaceAddCallback;

import org.json.JSONObject;

public final class FaceAddRelayCallback implements RequestCallback {
    public final ResultCallback target;

    /**
     * The parameter is a FaceAddCallback but is stored as a ResultCallback, so the two error
     * routes and the success task all address the same object.
     */
    public FaceAddRelayCallback(FaceAddCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {

        // The JSONObject is turned back into text for JsonUtils, and the type argument is ignored.
        // A null response throws NullPointerException here, before anything is posted.
        RelayBean relayBean = JsonUtils.fromJson(RelayBean.class, response.toString());

        // Variant 2 has its own case in RelayBeanTask but the same effect; parsing happens before
        // the hand-off, on the calling thread.
        ThreadUtils.runOnMain(new RelayBeanTask(target, relayBean, 2));
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        ErrorDispatcher.postError(target, errorCode, errorMsg, 15);
    }

    /**
     * The result object is dropped, so only the code and message reach the target.
     */
    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        ErrorDispatcher.postError(target, errorCode, errCodeMsg, 16);
    }
}
