/*
 * Fills the More screen and reacts to its rows. onCreate shows the app version and submits two
 * openable rows, cancel account and log out, and onItemClick matches a tapped row by its tag. The
 * toggle, select and value-change handlers are empty.
 */
package com.dranedor.cloudspirit.home.ui.mine.more;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.HomeActivity;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemBean;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemId;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemType;

import java.util.ArrayList;

import app.util.AppState;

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
        // The view must be a MoreFragment, since both onCreate and onItemClick cast to it.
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
        // Navigation happens only when the host is a HomeActivity; in any other activity the tap
        // does nothing.
        if (item.mItemTag == SettingItemId.Cancel_The_Account && activity instanceof HomeActivity) {
            ((HomeActivity) activity).navigateTo(R.id.navigation_cancel_account);
        } else if (item.mItemTag == SettingItemId.Exit_And_Login && activity != null) {
            // Needs an activity: when the fragment is detached, getActivity is null and the logout
            // request is not sent.
            SessionEndRequest.send("logout", activity);
        }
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
