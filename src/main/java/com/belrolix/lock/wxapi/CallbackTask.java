/*
 * Runnable that carries a result to the main thread and chooses its target by kind: kind 0 passes
 * a failure back to WxAuthManager, and any other kind passes a token bean to an HTTP result
 * callback.
 */
package com.belrolix.lock.wxapi;

import app.http.HttpRequestManager;

public final class CallbackTask implements Runnable {
    public final int code;
    public final Object payload;
    public final int kind;
    public final Object target;

    public CallbackTask(int code, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // WxAuthManager.notifyFailure posts kind 0 from a background thread, and
        // TokenResponseCallback posts kind 1 with the parsed token.
        switch (this.kind) {
            case 0:
                WxAuthManager instance = (WxAuthManager) this.target;
                instance.notifyFailure(this.code, (String) this.payload);
                break;

            default:
                HttpRequestManager.ResultCallback callback = (HttpRequestManager.ResultCallback) this.target;
                callback.onSuccess(this.code, (WxAccessTokenBean) this.payload);
        }
    }
}
