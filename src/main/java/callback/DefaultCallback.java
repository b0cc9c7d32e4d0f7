package callback;

import android.util.Log;

import app.util.ResultCallback;

/** For requests whose result nobody waits for: failures are logged. */
public final class DefaultCallback implements ResultCallback<Object> {
    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onError(int code, String msg) {
        Log.w("DefaultCallback", "onError: " + code + " " + msg);
    }
}
