/*
 * Request callback that logs a device info response, parses it into a GetDeviceInfoBean and hands
 * the bean straight to the target's onSuccess. Both failure paths call target.onError with the
 * code and message.
 */
package app.client;

import common.ViewUtils;

import app.util.JsonUtils;
import app.util.ResultCallback;

import com.dranedor.base.cloud.bean.GetDeviceInfoBean;


import org.json.JSONObject;

public final class DeviceInfoCallback implements RequestCallback {
    public final ResultCallback target;

    public DeviceInfoCallback(ResultCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {
        ViewUtils.logDebug("ClientManager", "onResponseSuccess: ", response);

        GetDeviceInfoBean getDeviceInfoBean = JsonUtils.fromJson(GetDeviceInfoBean.class, response.toString());

        // Called directly on the thread running onSuccess, unlike the callbacks here that go
        // through ThreadUtils.runOnMain.
        target.onSuccess(getDeviceInfoBean);
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        target.onError(errorCode, errorMsg);
    }

    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        target.onError(errorCode, errCodeMsg);
    }
}
