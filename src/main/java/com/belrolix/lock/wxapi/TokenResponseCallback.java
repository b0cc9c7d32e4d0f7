/*
 * Turns the raw token reply into a WxAccessTokenBean and posts each outcome through
 * ThreadUtils.runOnMain to the wrapped TokenResponseHandler. A transport failure, a null body, a
 * body holding errcode and errmsg, a body that fails to map and a mapped bean each take a separate
 * path. Only the last path builds a bean.
 */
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
        ThreadUtils.runOnMain(new FailureTask(this.callback, code, message, 0));
    }

    @Override
    public final void onSuccess(int code, Object result) {
        String data = (String) result;
        // The response body carries the access and refresh tokens, so it is not logged
        ViewUtils.warn("IWxManager", "requestToken.onResponse: ");
        if (data == null) {
            ThreadUtils.runOnMain(new NullTokenTask(this.callback, code));
            return;
        }

        // The test is a plain substring check on the raw text, made before any parsing; for
        // example, {"errcode":1,"errmsg":"x"} becomes FailureTask(callback, 1, "x", 1).
        if (data.contains("errcode") && data.contains("errmsg")) {
            String errorMessage = "";
            int errorCode = 0;
            try {
                // If the JSON is malformed, the failure carries code 0 and an empty message; if
                // only errmsg is missing, it keeps the code with an empty message.
                JSONObject json = new JSONObject(data);
                errorCode = json.getInt("errcode");
                errorMessage = json.getString("errmsg");
            }
            catch(JSONException e) {
            }

            ThreadUtils.runOnMain(new FailureTask(this.callback, errorCode, errorMessage, 1));
            return;
        }

        WxAccessTokenBean tokenBean;
        try {
            tokenBean = JsonUtils.fromJson(WxAccessTokenBean.class, data);
        }
        catch(RuntimeException e) {
            Log.e("IWxManager", "requestToken.onResponse: ", e);
            ThreadUtils.runOnMain(new tasks.CallbackTask(4, this.callback));
            return;
        }
        // Kind 1 makes CallbackTask call onSuccess on the wrapped TokenResponseHandler with the
        // bean.
        ThreadUtils.runOnMain(new CallbackTask(code, 1, this.callback, tokenBean));
    }
}
