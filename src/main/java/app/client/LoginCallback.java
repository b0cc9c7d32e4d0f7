/*
 * Handles the result of a user login request. On success it stores the returned token, records the
 * user id on the repository or on the login bean depending on AP mode, and saves and applies debug
 * flags. It then posts the response as event 1. Server error codes become events or a retried
 * login, and transport failures are only logged.
 */
package app.client;

import android.text.TextUtils;

import com.dranedor.base.cloud.bean.LoginUserBean;
import com.tencent.mmkv.MMKV;

import common.ViewUtils;
import app.debug.DebugFlags;
import app.client.EventBus;

import org.json.JSONObject;

public final class LoginCallback implements RequestCallback {
    public final ClientRepository client;
    public final LoginUserBean loginUserBean;

    public LoginCallback(ClientRepository client, LoginUserBean loginUserBean) {
        this.client = client;
        this.loginUserBean = loginUserBean;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {
        ViewUtils.logDebug("ClientManager", "userLogin.onRequestSuccess: ", type);


        //保存token
        String token = response.optString("token");
        // optString gives an empty string for a missing token, so an absent token leaves the
        // stored one unchanged.
        if (!TextUtils.isEmpty(token)) {
            MMKV.defaultMMKV().encode("token", token);
        }

        // optInt gives 0 when id is missing, and that 0 is still recorded.
        int userId = response.optInt("id");
        if (client.processor.client.isApMode()) {
            client.userId = userId;
        } else {
            loginUserBean.updateUserId(userId);
        }

        // The raw flags are saved before the stcp_url check, so the stored value never includes
        // the added bit. For example, flags 4 with a matching stcp_url saves 4 but applies 5. The
        // decodeString default also contains the checked suffix, so with no stored stcp_url the
        // bit is set.
        int debugFlag = response.optInt("flags");
        MMKV.defaultMMKV().encode("debug_flag", debugFlag);
        String stcpUrl = MMKV.defaultMMKV().decodeString("stcp_url", "203.0.113.10:1503");
        if (!TextUtils.isEmpty(stcpUrl) && stcpUrl.contains(":1503")) {
            debugFlag = debugFlag | 1;
        }
        DebugFlags.setFlags(debugFlag);

        EventBus.Holder.INSTANCE.postEvent(1, response);
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        ViewUtils.logError("ClientManager", "userLogin.onRequestFailed: ", type, errorMsg);
    }

    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        // 517 calls ClientRepository.userLogin again with true. 512, 518, 523 and 524 become
        // events 11, 41, 29 and 30. Any other code is ignored.
        switch (errorCode) {
            case 512:
                EventBus.Holder.INSTANCE.postEvent(11, result);
                break;
            case 517:
                ClientRepository.userLogin(client, true);
                break;
            case 518:
                EventBus.Holder.INSTANCE.postEvent(41, result);
                break;
            case 523:
                EventBus.Holder.INSTANCE.postEvent(29, result);
                break;
            case 524:
                EventBus.Holder.INSTANCE.postEvent(30, result);
                break;
            default:
                break;
        }
    }
}
