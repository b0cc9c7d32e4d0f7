package com.dranedor.cloudspirit.home.ui.mine.more;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.dranedor.base.cloud.bean.LoginUserBean;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.HomeActivity;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemBean;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemId;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemType;
import com.dranedor.cloudspirit.login.LoginActivity;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.client.ClientManager2;
import app.client.RequestCallback;
import app.util.AppState;
import app.util.ThreadUtils;

/**
 * Presenter for the More screen: the version, and the rows that cancel the account and log out.
 */
class PresenterImpl extends IMoreContract.IPresenter {
    public final MoreView view;

    PresenterImpl(MoreView view) {
        this.view = view;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        MoreFragment fragment = (MoreFragment) view;
        fragment.binding.moreCenterVersion.setText(AppState.versionName);
        ArrayList<SettingItemBean> list = new ArrayList<>();
        list.add(new SettingItemBean(SettingItemType.OPEN_CHILD, SettingItemId.Cancel_The_Account, R.string.string_cancel_the_account, ""));
        list.add(new SettingItemBean(SettingItemType.OPEN_CHILD, SettingItemId.Exit_And_Login, R.string.string_exit_and_login, ""));
        fragment.adapter.submitList(list);
    }

    @Override
    public void onItemClick(@NonNull SettingItemBean item) {
        FragmentActivity activity = ((MoreFragment) view).getActivity();
        if (item.mItemTag == SettingItemId.Cancel_The_Account && activity instanceof HomeActivity) {
            ((HomeActivity) activity).navigateTo(R.id.navigation_cancel_account);
        } else if (item.mItemTag == SettingItemId.Exit_And_Login && activity != null) {
            logout(activity);
        }
    }

    /** Ends the session on the server, then forgets the user and opens the login screen. */
    private void logout(FragmentActivity activity) {
        LoginUserBean user = LoginUserBean.decode();
        JSONObject request = new JSONObject();
        try {
            request.put("uuid", user == null ? "" : user.unionid);
        } catch (JSONException e) {
            Log.e("IMoreContract", "logout: ", e);
            return;
        }
        ClientManager2.SingletonHolder.INSTANCE.sendRequest("logout", request, new RequestCallback() {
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
                ThreadUtils.runOnMain(() -> view.showToast(R.string.public_hint_network_err));
            }

            @Override
            public void onErrorCode(int errorCode, String errorMsg, JSONObject response) {
                onFailure("logout", errorCode, errorMsg);
            }
        });
    }

    @Override
    public void onItemToggle(@NonNull SettingItemBean item) {
    }

    @Override
    public void onItemSelect(@NonNull SettingItemBean item) {
    }

    @Override
    public void onItemValueChange(@NonNull SettingItemBean item) {
    }
}
