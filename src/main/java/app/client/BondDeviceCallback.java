/*
 * Adapts a bond request's outcome to a ResultCallback. A successful reply is parsed into a
 * BondDeviceBean and posted to the callback through a BondDeviceTask with ThreadUtils.runOnMain.
 * Server error codes and transport failures go to ErrorDispatcher.
 */
package app.client;

import android.support.v4.media.ErrorDispatcher;

import com.dranedor.base.cloud.bean.BondDeviceBean;

import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import org.json.JSONObject;

public final class BondDeviceCallback implements RequestCallback {
    public final ResultCallback callback;

    public BondDeviceCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String type, JSONObject response) {
        // The whole reply is serialised back to text so the JSON mapper can bind it to the bean.
        BondDeviceBean bean = JsonUtils.fromJson(BondDeviceBean.class, response.toString());
        ThreadUtils.runOnMain(new BondDeviceTask(this.callback, bean, 1));
    }

    @Override
    public final void onErrorCode(int errorCode, String errorMsg, JSONObject response) {
        ErrorDispatcher.postErrorCode(this.callback, errorCode, errorMsg, 2);
    }

    @Override
    public final void onFailure(String type, int errorCode, String errorMsg) {
        ErrorDispatcher.postError(this.callback, errorCode, errorMsg, 2);
    }
}
