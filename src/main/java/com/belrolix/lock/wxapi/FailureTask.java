/*
 * Sends an HTTP failure, with its code and message, to a ResultCallback when the task runs on the
 * main thread.
 */
package com.belrolix.lock.wxapi;

import app.http.HttpRequestManager;

public final class FailureTask implements Runnable {
    public final HttpRequestManager.ResultCallback callback;
    public final int code;
    public final String message;
    public final int kind;

    public FailureTask(HttpRequestManager.ResultCallback callback, int code, String message, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        // TokenResponseCallback uses kind 0 for transport failures and kind 1 for error bodies
        // returned by the server; both kinds end in the same onFailure call.
        switch (this.kind) {
            case 0:
                callback.onFailure(this.code, this.message);
                break;

            default:
                callback.onFailure(this.code, this.message);
        }
    }
}
