/*
 * Stage of the token request that runs on the main thread. It saves a successful token bean in
 * MMKV's default store under a fixed key and forwards it to the TokenCallback. A failure is
 * forwarded unchanged.
 */
package com.belrolix.lock.wxapi;

import android.util.Log;

import com.tencent.mmkv.MMKV;

import app.http.HttpRequestManager;
import common.ViewUtils;
import app.util.ResultCallback;

public final class TokenResponseHandler implements HttpRequestManager.ResultCallback {
    public final WxNetwork network;
    public final ResultCallback callback;

    public TokenResponseHandler(WxNetwork network, TokenCallback callback) {
        this.network = network;
        this.callback = callback;
    }

    @Override
    public final void onFailure(int code, String message) {
        ViewUtils.error("IWxManager", "requestToken.onFailure: ", "" + code, message);
        this.callback.onError(code, message);
    }

    @Override
    public final void onSuccess(int code, Object result) {
        WxAccessTokenBean info = (WxAccessTokenBean) result;
        Log.d("IWxManager", "requestToken.onResponse:");
        // MMKV stores the bean as a Parcelable, so reading it back depends on
        // WxAccessTokenBean.CREATOR and the parcel field order.
        MMKV.defaultMMKV().encode("local_wx_access_token_bean", info);
        this.callback.onSuccess(info);
    }
}
