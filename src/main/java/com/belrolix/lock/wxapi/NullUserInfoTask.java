/*
 * Reports a profile response with a null body as a failure on the main thread, with the HTTP code
 * and a fixed message.
 */
package com.belrolix.lock.wxapi;

import app.http.HttpRequestManager;

public final class NullUserInfoTask implements Runnable {
    public final HttpRequestManager.ResultCallback callback;
    public final int code;

    public NullUserInfoTask(HttpRequestManager.ResultCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public final void run() {
        String message = "Data Null";
        callback.onFailure(code, message);
    }
}
