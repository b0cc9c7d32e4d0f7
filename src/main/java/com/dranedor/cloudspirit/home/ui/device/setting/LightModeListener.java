/*
 * Handles a picked light mode. It stores the mode in the presenter's cached settings, redraws at
 * once, and sends a relay "setlightmode" request carrying the device id and the mode. Success,
 * error and a JSON build failure all end in refreshPageData, and a SettingRefreshTask queued
 * afterwards calls it again.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import android.util.Log;

import app.client.ClientRepository;
import app.client.IpcLightModeCallback;
import app.dialog2.PickerCallback;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class LightModeListener implements PickerCallback {
    public final PresenterImpl presenter;

    public LightModeListener(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPicked(int lightmode) {
        // The cached value changes before the request is sent, so the page shows the new mode
        // straight away and the later refreshes then resync it.
        presenter.ipcSetting.lightmode = lightmode;
        ((SettingActivity) presenter.view).refreshView();
        String deviceid = presenter.mInfo.deviceid;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onError(int errno, String errmsg) {
                presenter.refreshPageData();
            }

            @Override
            public void onSuccess(Object result) {
                String msg = (String) result;
                presenter.refreshPageData();
            }
        };
        ClientRepository client = ClientRepository.SingletonHolder.INSTANCE;
        JSONObject request = android.support.v4.media.RequestBuilders.newRequest(client);
        try {
            request.put("peer", deviceid);
            request.put("msg", "setlightmode");
            request.put("lightmode", lightmode);
            client.sendRequest("relay", request, new IpcLightModeCallback(callback));
        } catch (JSONException e) {
            Log.e("ClientManager", "Exception", e);
            callback.onError(-1, "json err");
        }
        // Action 4 has no case of its own in SettingRefreshTask and reaches its default, which
        // calls refreshPageData.
        ThreadUtils.runDelayed(new SettingRefreshTask(presenter, 4), 1000);
    }
}
