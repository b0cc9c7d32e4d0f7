/*
 * Parses the raw profile reply into a WxUserInfoBean and posts each outcome through
 * ThreadUtils.runOnMain to the wrapped UserInfoResponseHandler. It follows the token parser: a
 * transport failure, a null body, an error body, a mapping failure and a parsed profile are each
 * handled on their own path.
 */
package com.belrolix.lock.wxapi;

import android.util.Log;

import androidx.appcompat.widget.PostedStep;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.HttpRequestManager;
import common.ViewUtils;
import app.util.JsonUtils;
import app.util.ThreadUtils;

public final class UserInfoResponseCallback implements HttpRequestManager.ResultCallback {
    public final HttpRequestManager.ResultCallback callback;

    public UserInfoResponseCallback(UserInfoResponseHandler callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(int code, String message) {
        ViewUtils.error("IWxManager", "requestUserInfo.onFailure: ", message);
        ThreadUtils.runOnMain(new ResultTask(this.callback, code, message, 0));
    }

    @Override
    public final void onSuccess(int code, Object result) {
        String data = (String) result;
        // Unlike the token reply, the profile body is logged in full.
        ViewUtils.warn("IWxManager", "requestUserInfo.onResponse: ", data);
        if (data == null) {
            ThreadUtils.runOnMain(new NullUserInfoTask(this.callback, code));
            return;
        }

        // A plain substring test on the raw text, made before any JSON parsing; a match ends the
        // request as a failure.
        if (data.contains("errcode") && data.contains("errmsg")) {
            String errorMessage = "";
            int errorCode = 0;
            // If parsing fails, the failure carries code 0 and an empty message, or the code alone
            // if errmsg cannot be read.
            try {
                JSONObject json = new JSONObject(data);
                errorCode = json.getInt("errcode");
                errorMessage = json.getString("errmsg");
            }
            catch(JSONException e) {
            }

            ThreadUtils.runOnMain(new ResultTask(this.callback, errorCode, errorMessage, 1));
            return;
        }

        WxUserInfoBean userInfo;
        try {
            userInfo = JsonUtils.fromJson(WxUserInfoBean.class, data);
        }
        catch (RuntimeException e) {
            Log.e("IWxManager", "requestUserInfo.onResponse: ", e);
            ThreadUtils.runOnMain(new PostedStep(6, this.callback));
            return;
        }
        // Kind 2 makes ResultTask pass the bean on through onSuccess.
        ThreadUtils.runOnMain(new ResultTask(this.callback, code, userInfo, 2));
    }
}
