package com.dranedor.cloudspirit.home.ui.mine.more.caccount;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.dranedor.base.cloud.bean.LoginUserBean;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.login.LoginActivity;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import app.client.ClientManager2;
import app.client.RequestCallback;
import app.dialog2.DialogCallback;
import app.util.ThreadUtils;

/**
 * On confirm, deletes the logged-in account on the server; then the saved user and token are
 * cleared, the client stopped and the login screen opened on a new task.
 */
public final class UnregisterConfirmListener implements DialogCallback {
    public final CancelAccountFragment fragment;

    public UnregisterConfirmListener(CancelAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        LoginUserBean user = LoginUserBean.decode();
        JSONObject request = new JSONObject();
        try {
            request.put("uuid", user == null ? "" : user.unionid);
        } catch (JSONException e) {
            Log.e("IMoreContract", "userunreg: ", e);
            return;
        }
        FragmentActivity activity = fragment.requireActivity();
        ClientManager2.SingletonHolder.INSTANCE.sendRequest("userunreg", request, new RequestCallback() {
            @Override
            public void onSuccess(String type, JSONObject response) {
                ThreadUtils.runOnMain(() -> {
                    LoginUserBean.reset();
                    MMKV.defaultMMKV().encode("token", "");
                    ClientManager2.SingletonHolder.INSTANCE.processor.client.stop();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                });
            }

            @Override
            public void onFailure(String type, int errorCode, String errCodeMsg) {
                ThreadUtils.runOnMain(() -> android.widget.Toast.makeText(activity, R.string.public_hint_network_err, android.widget.Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onErrorCode(int errorCode, String errorMsg, JSONObject response) {
                onFailure("userunreg", errorCode, errorMsg);
            }
        });
    }
}
