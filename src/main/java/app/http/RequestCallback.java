package app.http;

import android.text.TextUtils;
import android.util.Log;

import j7.a0_2;
import j7.e_2;
import j7.w_2;

import java.io.IOException;

public final class RequestCallback implements e_2 {
    public final HttpRequestManager owner;
    public final ResponseParser parser;
    public final HttpRequestManager.ResultCallback callback;

    public RequestCallback(HttpRequestManager owner, ResponseParser parser, HttpRequestManager.ResultCallback callback) {
        this.owner = owner;
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public final void a(w_2 call, IOException e) {
        // Removing the timeout first keeps a pending RequestTimeout from also reporting this call.
        Runnable timeout = owner.pendingTimeouts.get(call);
        if (timeout != null) {
            owner.mainHandler.removeCallbacks(timeout);
            owner.pendingTimeouts.remove(call);
        }

        if (call.b.e) {
            return;
        }

        if (callback != null) {
            // A missing or empty message is passed on as "", with code -1.
            String msg = e.getMessage();
            if (TextUtils.isEmpty(msg)) {
                msg = "";
            }
            callback.onFailure(-1, msg);
        }
    }

    @Override
    public final void b(w_2 call, a0_2 response) {
        Runnable timeout = owner.pendingTimeouts.get(call);
        if (timeout != null) {
            owner.mainHandler.removeCallbacks(timeout);
            owner.pendingTimeouts.remove(call);
        }

        if (call.b.e) {
            return;
        }

        Object parsedData = null;

        try {
            // Any parse exception becomes onFailure(-1, message). On success, onSuccess receives
            // response.c.
            parsedData = parser.parse(response);
        } catch (Exception e) {
            Log.e("HttpRequestMgr", "onResponse", e);
            String msg = e.getMessage();
            if (TextUtils.isEmpty(msg)) {
                msg = "";
            }
            callback.onFailure(-1, msg);
            return;
        }

        if (callback != null) {
            callback.onSuccess(response.c, parsedData);
        }
    }
}
