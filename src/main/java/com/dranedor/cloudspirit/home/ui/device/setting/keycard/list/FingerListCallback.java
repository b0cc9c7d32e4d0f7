/*
 * Handles the fingerprint list reply. While the presenter is alive, it stops the spinner, turns
 * the comma-separated finger field into row names and passes them to the list fragment.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.list;

import android.text.TextUtils;

import com.dranedor.base.cloud.bean.FingerListBean;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.container.DeviceSettingFragment;

import app.util.ResultCallback;

import java.util.Arrays;
import java.util.Collections;

public final class FingerListCallback implements ResultCallback {

    public final PresenterImpl presenter;

    public FingerListCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        FingerListBean fingerListBean = (FingerListBean) data;
        if (presenter.mIsAlive) {
            ((KeyCardListFragment) presenter.view).hideLoading();
            // A null or empty finger field submits an empty list, and the next check then reveals
            // the empty view; "a,b,c" submits three rows.
            if (TextUtils.isEmpty(fingerListBean.finger)) ((KeyCardListFragment) presenter.view).showKeyCards(Collections.emptyList());
            else ((KeyCardListFragment) presenter.view).showKeyCards(Arrays.asList(fingerListBean.finger.split(",")));
            if (TextUtils.isEmpty(fingerListBean.finger))
                ((KeyCardListFragment) presenter.view).showEmptyView();
        }
    }

    @Override
    public final void onError(int errno, String errMsg) {
        // Failures are dropped once mIsAlive is clear; otherwise they show the network toast,
        // whatever errno and errMsg say.
        if (!presenter.mIsAlive) return;
        ((DeviceSettingFragment) presenter.view).showToast(R.string.public_hint_network_err);
    }
}
