/*
 * Adapts a relay reply to a ResultCallback. Success is parsed into a RelayBean and posted through
 * a RelayTask with ThreadUtils.runOnMain. Server error codes go to ErrorDispatcher.postErrorCode
 * and transport failures to postError.
 */
package app.client;

import android.support.v4.media.ErrorDispatcher;

import com.dranedor.base.cloud.bean.RelayBean;

import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import org.json.JSONObject;

public final class RelayCallback implements RequestCallback {
    public final ResultCallback callback;

    public RelayCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String type, JSONObject response) {
        RelayBean bean = JsonUtils.fromJson(RelayBean.class, response.toString());
        ThreadUtils.runOnMain(new RelayTask(this.callback, bean, 0));
    }

    @Override
    public final void onErrorCode(int errorCode, String errorMsg, JSONObject response) {
        // Only the code and message reach the dispatcher; the error reply's body is not passed on.
        ErrorDispatcher.postErrorCode(this.callback, errorCode, errorMsg, 11);
    }

    @Override
    public final void onFailure(String type, int errorCode, String errorMsg) {
        ErrorDispatcher.postError(this.callback, errorCode, errorMsg, 9);
    }
}
