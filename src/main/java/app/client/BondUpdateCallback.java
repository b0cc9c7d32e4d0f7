/*
 * Request callback that, on success, resets the stored bondupdatetime value to 0 in the default
 * MMKV store and then posts the response as event 7. Failures and server error codes are ignored.
 */
package app.client;

import com.tencent.mmkv.MMKV;

import app.client.EventBus;

import org.json.JSONObject;

public final class BondUpdateCallback implements RequestCallback {
    @Override
    public void onSuccess(String type, JSONObject response) {
        MMKV.defaultMMKV().encode("bondupdatetime",0);
        EventBus.Holder.INSTANCE.postEvent(7, response);
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
    }

    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
    }
}
