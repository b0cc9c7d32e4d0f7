package com.dranedor.cloudspirit.home.ui.device.setting;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.client.ClientManager2;
import app.client.ResultResponseCallback;
import app.dialog2.DialogCallback;

/** On confirm, formats the camera's SD card ("sdformat") and reloads the settings. */
public final class FormatConfirmListener implements DialogCallback {
    public final SettingActivity activity;

    public FormatConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        PresenterImpl presenter = (PresenterImpl) activity.presenter;
        JSONObject request = new JSONObject();
        try {
            request.put("peer", presenter.mInfo.deviceid);
            request.put("msg", "sdformat");
        } catch (JSONException e) {
            Log.e("ISettingContract", "format: ", e);
            return;
        }
        ClientManager2.SingletonHolder.INSTANCE.sendRequest("relay", request, new ResultResponseCallback(new PageRefreshListener(presenter)));
    }
}
