/*
 * Handles the IPC-settings reply and chains an SD-card query. The settings bean is stored on the
 * presenter. A relay request is then sent with the device id as peer and "sdinfo" as msg, and its
 * raw response goes to SdInfoParseCallback. Errors from the settings load are posted to
 * SettingResultTask with code 0.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import android.util.Log;

import com.dranedor.base.cloud.bean.IpcSettingBean;

import app.client.ClientRepository;
import app.client.RawResponseCallback;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

//设备信息回调
public final class SdInfoLoadCallback implements ResultCallback {
    public final PresenterImpl presenter;

    public SdInfoLoadCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        IpcSettingBean resp = (IpcSettingBean) result;
        presenter.ipcSetting = resp;
        ClientRepository client = ClientRepository.SingletonHolder.INSTANCE;
        String deviceid = presenter.mInfo.deviceid;
        SdInfoParseCallback callback = new SdInfoParseCallback(presenter);
        //通过 relay 查询 SD 卡信息
        JSONObject object = new JSONObject();
        try {
            object.put("peer", deviceid);
            object.put("msg", "sdinfo");
        } catch (JSONException e) {
            Log.e("ClientManager", "Exception", e);
            // If the JSON body cannot be built, the relay request is skipped and nothing is shown
            // to the user.
            return;
        }
        client.sendRequest("relay", object, new RawResponseCallback(callback));
    }

    @Override
    public final void onError(int code, String msg) {
        ThreadUtils.runOnMain(new SettingResultTask(this, 0));
    }

}
