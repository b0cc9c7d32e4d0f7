/*
 * Second step of the login: once the token is stored, it asks for the user's profile with the
 * token and openid. The reply then passes through UserInfoResponseCallback,
 * UserInfoResponseHandler and UserInfoCallback and reaches WxAuthManager.
 */
package com.belrolix.lock.wxapi;

import java.util.Collections;

import androidx.collection.ArrayMap;
import app.util.ResultCallback;
import app.http.HttpRequestManager;

public final class TokenCallback implements ResultCallback {
    public final WxAuthManager manager;

    public TokenCallback(WxAuthManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onError(int code, String message) {
        // A token failure ends the login here, and no profile request is made.
        this.manager.notifyFailure(code, message);
    }

    @Override
    public final void onSuccess(Object result) {
        WxAccessTokenBean info = (WxAccessTokenBean) result;
        WxNetwork network = this.manager.network;
        String accessToken = info.access_token;
        String openId = info.openid;
        UserInfoCallback userInfoCallback = new UserInfoCallback(this);

        /* 请求获取用户信息 */
        UserInfoResponseHandler responseHandler = new UserInfoResponseHandler(network, userInfoCallback);

        String requestUrl = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                accessToken, openId);

        HttpRequestManager httpClient = HttpRequestManager.InstanceHolder.instance;
        UserInfoResponseCallback responseCallback = new UserInfoResponseCallback(responseHandler);

        ArrayMap<String, String> headerParams = new ArrayMap<>(1);
        headerParams.put("Content-Type", "application/json");
        // Both values travel in the query string, so the JSON body is an empty map;
        // responseCallback parses the raw reply before the handler sees it.
        httpClient.postJson(requestUrl, headerParams, Collections.emptyMap(), responseCallback);
    }
}
