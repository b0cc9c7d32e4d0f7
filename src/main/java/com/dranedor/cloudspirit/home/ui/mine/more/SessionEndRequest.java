package com.dranedor.cloudspirit.home.ui.mine.more;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dranedor.base.cloud.bean.LoginUserBean;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.login.LoginActivity;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import app.client.ClientRepository;
import app.client.RequestCallback;
import app.util.ThreadUtils;

/**
 * Ends the logged-in user's session on the server (log out, or cancel the account): on success
 * the saved user and token are cleared, the client stopped and the login screen opened on a new
 * task; a failure toasts public_hint_network_err.
 */
public final class SessionEndRequest implements RequestCallback {
    public final FragmentActivity activity;

    private SessionEndRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Sends the request named function with the user's uuid. */
    public static void send(String function, FragmentActivity activity) {
        LoginUserBean user = LoginUserBean.decode();
        JSONObject request = new JSONObject();
        try {
            request.put("uuid", user == null ? "" : user.unionid);
        } catch (JSONException e) {
            Log.e("IMoreContract", function + ": ", e);
            return;
        }
        ClientRepository.SingletonHolder.INSTANCE.sendRequest(function, request, new SessionEndRequest(activity));
    }

    @Override
    public void onSuccess(String type, JSONObject response) {
        ThreadUtils.runOnMain(() -> {
            LoginUserBean.reset();
            MMKV.defaultMMKV().encode("token", "");
            ClientRepository.SingletonHolder.INSTANCE.processor.client.stop();
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        });
    }

    @Override
    public void onFailure(String type, int errorCode, String errCodeMsg) {
        ThreadUtils.runOnMain(() -> Toast.makeText(activity, R.string.public_hint_network_err, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onErrorCode(int errorCode, String errorMsg, JSONObject response) {
        onFailure(null, errorCode, errorMsg);
    }
}
