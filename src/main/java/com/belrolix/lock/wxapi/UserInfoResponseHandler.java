/*
 * Stage of the profile request that runs on the main thread. It saves a parsed WxUserInfoBean in
 * MMKV's default store and passes it on to UserInfoCallback, or passes a failure on.
 */
package com.belrolix.lock.wxapi;

import android.util.Log;

import com.tencent.mmkv.MMKV;

import app.http.HttpRequestManager;
import common.ViewUtils;
import app.util.ResultCallback;

public final class UserInfoResponseHandler implements HttpRequestManager.ResultCallback {
    public final WxNetwork network;
    public final ResultCallback callback;

    public UserInfoResponseHandler(WxNetwork network, UserInfoCallback callback) {
        this.network = network;
        this.callback = callback;
    }

    @Override
    public final void onFailure(int code, String message) {
        ViewUtils.warn("IWxManager", "requestUserInfo.onFailure: ", code + "", message);
        this.callback.onError(code, message);
    }

    @Override
    public final void onSuccess(int code, Object result) {
        WxUserInfoBean info = (WxUserInfoBean) result;
        Log.d("IWxManager", "requestUserInfo.onResponse:");
        // Replaces any profile saved under this key by an earlier login.
        MMKV.defaultMMKV().encode("local_wx_user_info_bean", info);
        this.callback.onSuccess(info);
    }
}
