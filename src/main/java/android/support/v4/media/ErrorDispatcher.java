package android.support.v4.media;

import app.client.ErrorTask;
import app.util.ResultCallback;
import app.util.ThreadUtils;

/** Reports a request's error code or failure to its callback on the main thread. */
public final class ErrorDispatcher {
    public static void postErrorCode(ResultCallback callback, int code, String message, int variant) {
        ThreadUtils.runOnMain(new ErrorTask(callback, code, message, variant));
    }

    public static void postError(ResultCallback callback, int code, String message, int variant) {
        ThreadUtils.runOnMain(new ErrorTask(callback, code, message, variant));
    }
}
