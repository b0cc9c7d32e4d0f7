package app.client;

import com.dranedor.base.cloud.bean.IpcSettingBean;

import common.ViewUtils;
import app.util.JsonUtils;
import app.util.ResultCallback;

import org.json.JSONObject;

/**
 * Unlike the other callbacks, this one calls the result callback directly on the reply thread, not
 * on the main thread.
 */
public final class IpcSettingsCallback implements RequestCallback {
    public final ResultCallback callback;

    public IpcSettingsCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String str, JSONObject jSONObject) {
        ViewUtils.logJson("ClientManager", "onResponseSuccess: ", jSONObject);
        this.callback.onSuccess((IpcSettingBean) JsonUtils.fromJson(IpcSettingBean.class, jSONObject.toString()));
    }

    @Override
    public final void onErrorCode(int i, String str, JSONObject jSONObject) {
        this.callback.onError(i, str);
    }

    @Override
    public final void onFailure(String str, int i, String str2) {
        this.callback.onError(i, str2);
    }
}
