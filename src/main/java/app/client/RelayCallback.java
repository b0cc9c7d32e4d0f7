package app.client;

import android.support.v4.media.ErrorDispatcher;

import com.dranedor.base.cloud.bean.RelayBean;

import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import org.json.JSONObject;

/**
 * Parses the reply into a RelayBean and delivers it on the main thread. Error codes and transport
 * failures go through ErrorDispatcher.
 */
public final class RelayCallback implements RequestCallback {
    public final ResultCallback callback;

    public RelayCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String str, JSONObject jSONObject) {
        RelayBean bean = (RelayBean) JsonUtils.fromJson(RelayBean.class, jSONObject.toString());
        ResultCallback resultCallback = this.callback;
        ThreadUtils.runOnMain(new RelayTask(resultCallback, bean, 0));
    }

    @Override
    public final void onErrorCode(int i, String str, JSONObject jSONObject) {
        ErrorDispatcher.postErrorCode(this.callback, i, str, 11);
    }

    @Override
    public final void onFailure(String str, int i, String str2) {
        ErrorDispatcher.postError(this.callback, i, str2, 9);
    }
}
