/*
 * Callbacks that WxAuthManager sends to its listeners on the main thread when a login ends.
 */
package com.belrolix.lock.wxapi;

public interface AuthListener {
    /**
     * Receives no code or message; a failure arrives only as this signal.
     */
    void onAuthFailed();
    void onUserInfo(WxUserInfoBean data);
}
