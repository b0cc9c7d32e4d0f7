/*
 * Receives the outcome of each call that postJson enqueues and turns it into a ResultCallback
 * result. Both handlers first unschedule and forget the call's pending RequestTimeout, then return
 * silently if the call was canceled, for example by a timeout that has already reported its own
 * failure. Responses go through the parser before onSuccess is called.
 */
package app.http;

import android.text.TextUtils;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public final class RequestCallback implements Callback {
    public final HttpRequestManager owner;
    public final ResponseParser parser;
    public final HttpRequestManager.ResultCallback callback;

    public RequestCallback(HttpRequestManager owner, ResponseParser parser, HttpRequestManager.ResultCallback callback) {
        this.owner = owner;
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Runnable timeout = owner.pendingTimeouts.get(call);
        if (timeout != null) {
            owner.mainHandler.removeCallbacks(timeout);
            owner.pendingTimeouts.remove(call);
        }

        if (call.isCanceled()) {
            return;
        }

        // A null callback is tolerated here, and a null or empty exception message is passed on as
        // "".
        if (callback != null) {
            String msg = e.getMessage();
            if (TextUtils.isEmpty(msg)) {
                msg = "";
            }
            callback.onFailure(-1, msg);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Runnable timeout = owner.pendingTimeouts.get(call);
        if (timeout != null) {
            owner.mainHandler.removeCallbacks(timeout);
            owner.pendingTimeouts.remove(call);
        }

        if (call.isCanceled()) {
            return;
        }

        Object parsedData = null;

        try {
            // Any parse exception becomes onFailure(-1, message). On success, onSuccess receives
            // response.code().
            parsedData = parser.parse(response);
        } catch (Exception e) {
            Log.e("HttpRequestMgr", "onResponse", e);
            String msg = e.getMessage();
            if (TextUtils.isEmpty(msg)) {
                msg = "";
            }
            if (callback != null) {
                callback.onFailure(-1, msg);
            }
            return;
        }

        if (callback != null) {
            // A 404 or 500 response that parses is still delivered as onSuccess with that code, so
            // callers must check the code themselves.
            callback.onSuccess(response.code(), parsedData);
        }
    }
}
