/*
 * Last hop of the profile request: it hands a profile or a failure to the WxAuthManager held by
 * the TokenCallback that started the request, and the manager then tells its listeners.
 */
package com.belrolix.lock.wxapi;

import app.util.ResultCallback;

public final class UserInfoCallback implements ResultCallback {
    public final TokenCallback tokenCallback;

    public UserInfoCallback(TokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public final void onError(int code, String message) {
        WxAuthManager instance = this.tokenCallback.manager;
        instance.notifyFailure(code, message);
    }

    @Override
    public final void onSuccess(Object result) {
        WxAuthManager instance = this.tokenCallback.manager;
        instance.notifyUserInfo(((WxUserInfoBean) result));
    }
}
