/*
 * Turns a camera settings reply into an IpcSettingBean and passes it to the callback on whatever
 * thread delivers the reply, without posting to the main thread. Server error codes and transport
 * failures both reach onError with their code and message.
 */
package app.client;

import com.dranedor.base.cloud.bean.IpcSettingBean;

import common.ViewUtils;
import app.util.JsonUtils;
import app.util.ResultCallback;

import org.json.JSONObject;

public final class IpcSettingsCallback implements RequestCallback {
    public final ResultCallback callback;

    public IpcSettingsCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String type, JSONObject response) {
        ViewUtils.logJson("ClientManager", "onResponseSuccess: ", response);
        this.callback.onSuccess(JsonUtils.fromJson(IpcSettingBean.class, response.toString()));
    }

    @Override
    public final void onErrorCode(int errorCode, String errorMsg, JSONObject response) {
        this.callback.onError(errorCode, errorMsg);
    }

    @Override
    public final void onFailure(String type, int errorCode, String errorMsg) {
        this.callback.onError(errorCode, errorMsg);
    }
}
