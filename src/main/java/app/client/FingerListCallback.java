/*
 * Request callback that parses a fingerprint list response into a FingerListBean and passes it,
 * with the target and variant 6, to a CountdownTextTask run through ThreadUtils.runOnMain.
 * Failures go to ErrorDispatcher.
 */
package app.client;

import android.support.v4.media.ErrorDispatcher;

import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import com.dranedor.base.cloud.bean.FingerListBean;


import org.json.JSONObject;

import widget.CountdownTextTask;

public final class FingerListCallback implements RequestCallback {
    public final ResultCallback target;

    public FingerListCallback(ResultCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {

        FingerListBean fingerListBean = JsonUtils.fromJson(FingerListBean.class, response.toString());

        ThreadUtils.runOnMain(new CountdownTextTask(6, target, fingerListBean));
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        // Transport failures pass variant 11 and server error codes pass variant 12 to
        // ErrorDispatcher.postErrorCode.
        ErrorDispatcher.postErrorCode(target, errorCode, errorMsg, 11);
    }

    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        ErrorDispatcher.postErrorCode(target, errorCode, errCodeMsg, 12);
    }
}
