package app.client;

import android.support.v4.media.ErrorDispatcher;

import com.dranedor.base.cloud.bean.BondDeviceBean;

import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import org.json.JSONObject;

/**
 * Parses the reply into a bean and delivers it on the main thread. Error codes use postErrorCode,
 * and transport failures use postError.
 */
public final class BondDeviceCallback implements RequestCallback {
    public final ResultCallback callback;

    public BondDeviceCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String str, JSONObject jSONObject) {
        BondDeviceBean bean = (BondDeviceBean) JsonUtils.fromJson(BondDeviceBean.class, jSONObject.toString());
        ResultCallback resultCallback = this.callback;
        ThreadUtils.runOnMain(new BondDeviceTask(resultCallback, bean, 1));
    }

    @Override
    public final void onErrorCode(int i, String str, JSONObject jSONObject) {
        ErrorDispatcher.postErrorCode(this.callback, i, str, 2);
    }

    @Override
    public final void onFailure(String str, int i, String str2) {
        ErrorDispatcher.postError(this.callback, i, str2, 2);
    }
}
