/*
 * Parses the raw SD-card reply as JSON, stores its total and left values on the presenter and
 * posts SettingResultTask with code 1. Errors and unparseable replies are dropped without touching
 * the view.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import app.util.ResultCallback;
import app.util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdInfoParseCallback implements ResultCallback {
    public final PresenterImpl presenter;

    public SdInfoParseCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            JSONObject sdObj = new JSONObject((String)result);
            // optLong yields 0 for a missing key, so a reply without total or left records 0.
            presenter.lastActionTime = sdObj.optLong("total");
            presenter.lastSyncTime = sdObj.optLong("left");

            ThreadUtils.runOnMain(new SettingResultTask(this, 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String msg) {

    }
}
