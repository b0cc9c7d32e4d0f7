/*
 * Adapts a device update reply. Success is parsed into a DeviceUpdateBean and posted to the
 * callback through a CountdownTextTask with ThreadUtils.runOnMain. Server error codes and
 * transport failures both go to ErrorDispatcher.postError.
 */
package app.client;

import android.support.v4.media.ErrorDispatcher;

import com.dranedor.base.cloud.bean.DeviceUpdateBean;

import widget.CountdownTextTask;
import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import org.json.JSONObject;

public final class DeviceUpdateCallback implements RequestCallback {
    public final ResultCallback callback;

    public DeviceUpdateCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String type, JSONObject response) {
        DeviceUpdateBean bean = JsonUtils.fromJson(DeviceUpdateBean.class, response.toString());
        ThreadUtils.runOnMain(new CountdownTextTask(5, this.callback, bean));
    }

    @Override
    public final void onErrorCode(int errorCode, String errorMsg, JSONObject response) {
        // Unlike BondDeviceCallback, a server error code goes through postError, not
        // postErrorCode, and the response body is dropped.
        ErrorDispatcher.postError(this.callback, errorCode, errorMsg, 1);
    }

    @Override
    public final void onFailure(String type, int errorCode, String errorMsg) {
        ErrorDispatcher.postError(this.callback, errorCode, errorMsg, 0);
    }
}
