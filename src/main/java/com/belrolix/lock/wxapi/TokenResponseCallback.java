package com.belrolix.lock.wxapi;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.HttpRequestManager;
import common.ViewUtils;
import app.util.JsonUtils;
import app.util.ThreadUtils;

public final class TokenResponseCallback implements HttpRequestManager.ResultCallback {
    public final HttpRequestManager.ResultCallback callback;

    public TokenResponseCallback(TokenResponseHandler callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(int code, String message) {
        ViewUtils.error("IWxManager", "requestToken.onFailure: ", code + "", message);
        HttpRequestManager.ResultCallback callback = this.callback;
        ThreadUtils.runOnMain(new FailureTask(callback, code, message, 0));
    }

    @Override
    public final void onSuccess(int code, Object result) {
        String data = (String) result;
        // The response body carries the access and refresh tokens, so it is not logged
        ViewUtils.warn("IWxManager", "requestToken.onResponse: ");
        if (data == null) {
            HttpRequestManager.ResultCallback callback = this.callback;
            ThreadUtils.runOnMain(new NullTokenTask(callback, code));
            return;
        }

        if (data.contains("errcode") && data.contains("errmsg")) {
            String errorMessage = "";
            int errorCode = 0;
            try {
                JSONObject json = new JSONObject(data);
                errorCode = json.getInt("errcode");
                errorMessage = json.getString("errmsg");
            }
            catch(JSONException e) {
            }

            HttpRequestManager.ResultCallback callback = this.callback;
            FailureTask task = new FailureTask(callback, errorCode, errorMessage, 1);
            ThreadUtils.runOnMain(task);
            return;
        }

        WxAccessTokenBean tokenBean;
        try {
            tokenBean = (WxAccessTokenBean) JsonUtils.fromJson(WxAccessTokenBean.class, data);
        }
        catch(RuntimeException e) {
            Log.e("IWxManager", "requestToken.onResponse: ", e);
            HttpRequestManager.ResultCallback callback = this.callback;
            tasks.CallbackTask task = new tasks.CallbackTask(4, callback);
            ThreadUtils.runOnMain(task);
            return;
        }
        HttpRequestManager.ResultCallback callback = this.callback;
        CallbackTask task = new CallbackTask(code, 1, callback, tokenBean);
        ThreadUtils.runOnMain(task);
    }
}
