/*
 * On confirm, sends an "unbond" request carrying the device's id, and the reply goes to an
 * UnbindCallback made with the settings presenter; cancel does nothing.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.client.ClientRepository;
import app.client.UnBondCallback;
import app.dialog2.DialogCallback;

/** On confirm, removes the device from the account ("unbond"). */
public final class UnbindConfirmListener implements DialogCallback {
    public final SettingActivity activity;

    public UnbindConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // The cast holds because SettingActivity always creates its presenter as a PresenterImpl.
        PresenterImpl presenter = (PresenterImpl) activity.presenter;
        JSONObject request = new JSONObject();
        // If the id can't be put into the JSON, the error is logged and no request is sent.
        try {
            request.put("deviceid", presenter.mInfo.deviceid);
        } catch (JSONException e) {
            Log.e("ISettingContract", "unbind: ", e);
            return;
        }
        ClientRepository.SingletonHolder.INSTANCE.sendRequest("unbond", request, new UnBondCallback(new UnbindCallback(presenter)));
    }
}
