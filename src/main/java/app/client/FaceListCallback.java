/*
 * Request callback that parses a face list response into a FaceListBean and passes it, with the
 * target and variant 4, to a FaceListTask run through ThreadUtils.runOnMain.
 */
package app.client;

import android.support.v4.media.ErrorDispatcher;

import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import com.dranedor.base.cloud.bean.FaceListBean;


import org.json.JSONObject;

import tasks.FaceListTask;

public final class FaceListCallback implements RequestCallback {
    public final ResultCallback target;

    public FaceListCallback(ResultCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {

        FaceListBean faceListBean = JsonUtils.fromJson(FaceListBean.class, response.toString());

        ThreadUtils.runOnMain(new FaceListTask(4, target, faceListBean));
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        // Uses ErrorDispatcher.postError, not postErrorCode as the card and fingerprint list
        // callbacks do. It passes variant 13 here and variant 12 for server error codes.
        ErrorDispatcher.postError(target, errorCode, errorMsg, 13);
    }

    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        ErrorDispatcher.postError(target, errorCode, errCodeMsg, 12);
    }
}
