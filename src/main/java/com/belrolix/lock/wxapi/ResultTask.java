/*
 * Delivers the outcome of the user-info request on the main thread: kinds 0 and 1 pass a failure
 * message, and any other kind passes a parsed WxUserInfoBean as a success.
 */
package com.belrolix.lock.wxapi;

import app.http.HttpRequestManager;

public final class ResultTask implements Runnable {
    public final HttpRequestManager.ResultCallback callback;
    public final int code;
    public final Object payload;
    public final int kind;

    public ResultTask(HttpRequestManager.ResultCallback callback, int code, Object payload, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // UserInfoResponseCallback posts 0 for transport failures, 1 for server error bodies and 2
        // for a parsed profile, so the payload cast must match the kind.
        switch (this.kind) {
            case 0:
                callback.onFailure(this.code, (String) this.payload);
                break;

            case 1:
                callback.onFailure(this.code, (String) this.payload);
                break;

            default:
                callback.onSuccess(this.code, (WxUserInfoBean) this.payload);
        }
    }
}
