package app.client;

import android.support.v4.media.ErrorDispatcher;

import com.dranedor.base.cloud.bean.DeviceUpdateBean;

import widget.CountdownTextTask;
import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import org.json.JSONObject;

/**
 * Parses the reply into a bean and delivers it on the main thread. Error codes and transport
 * failures both go through ErrorDispatcher with different tags.
 */
public final class DeviceUpdateCallback implements RequestCallback {
    public final ResultCallback callback;

    public DeviceUpdateCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String str, JSONObject jSONObject) {
        DeviceUpdateBean bean = (DeviceUpdateBean) JsonUtils.fromJson(DeviceUpdateBean.class, jSONObject.toString());
        ResultCallback resultCallback = this.callback;
        ThreadUtils.runOnMain(new CountdownTextTask(5, resultCallback, bean));
    }

    @Override
    public final void onErrorCode(int i, String str, JSONObject jSONObject) {
        ErrorDispatcher.postError(this.callback, i, str, 1);
    }

    @Override
    public final void onFailure(String str, int i, String str2) {
        ErrorDispatcher.postError(this.callback, i, str2, 0);
    }
}
