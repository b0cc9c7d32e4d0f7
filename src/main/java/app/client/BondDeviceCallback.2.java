package app.client;

import android.support.v4.media.a_2;

import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import com.dranedor.base.cloud.bean.BondDeviceBean;

import org.json.JSONObject;

//绑定回调类
public final class BondDeviceCallback implements RequestCallback {
    public final ResultCallback target;

    public BondDeviceCallback(ResultCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {

        BondDeviceBean bondDeviceBean = (BondDeviceBean) JsonUtils.fromJson(BondDeviceBean.class, response.toString());

        // The bean is built on the calling thread and only delivery is posted; BondDeviceTask
        // treats variant 0 the same as any other.
        ThreadUtils.runOnMain(new BondDeviceTask(target, bondDeviceBean, 0));
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        a_2.u(target, errorCode, errorMsg, 0);
    }

    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        a_2.u(target, errorCode, errCodeMsg, 1);
    }
}
