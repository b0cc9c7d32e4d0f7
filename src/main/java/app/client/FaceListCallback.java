package app.client;

import android.support.v4.media.a_2;

import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import com.dranedor.base.cloud.bean.FaceListBean;
import com.dranedor.cloudspirit.home.ui.device.setting.keycard.list.FaceListLoadCallback;

import org.json.JSONObject;

import runner.FaceListTask;

public final class FaceListCallback implements RequestCallback {
    public final ResultCallback target;

    public FaceListCallback(FaceListLoadCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {

        // The response is turned back into text and parsed on the calling thread; only delivery of
        // the bean is handed to ThreadUtils.runOnMain.
        FaceListBean faceListBean = (FaceListBean) JsonUtils.fromJson(FaceListBean.class, response.toString());

        ThreadUtils.runOnMain(new FaceListTask(4, target, faceListBean));
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        a_2.u(target, errorCode, errorMsg, 13);
    }

    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        a_2.u(target, errorCode, errCodeMsg, 12);
    }
}
