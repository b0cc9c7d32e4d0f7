/*
 * Handles the face list reply. While the presenter is alive, it hides the spinner, splits the face
 * field on commas into row names and hands them to the list fragment.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.list;

import android.text.TextUtils;

import com.dranedor.base.cloud.bean.FaceListBean;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.container.DeviceSettingFragment;

import app.util.ResultCallback;

import java.util.Arrays;
import java.util.Collections;

public final class FaceListCallback implements ResultCallback {

    public final PresenterImpl presenter;

    public FaceListCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        FaceListBean faceListBean = (FaceListBean) data;
        if (presenter.mIsAlive) {
            ((KeyCardListFragment) presenter.view).hideLoading();
            // TextUtils.isEmpty treats null and "" alike, so both give no rows and reveal the
            // empty view below; "x" gives the single row "x".
            if (TextUtils.isEmpty(faceListBean.face))
                ((KeyCardListFragment) presenter.view).showKeyCards(Collections.emptyList());
            else
                ((KeyCardListFragment) presenter.view).showKeyCards(Arrays.asList(faceListBean.face.split(",")));
            if (TextUtils.isEmpty(faceListBean.face))
                ((KeyCardListFragment) presenter.view).showEmptyView();
        }
    }

    @Override
    public final void onError(int errno, String errMsg) {
        // Nothing is shown once mIsAlive is clear. Otherwise every error code maps to one network
        // toast, including the "json err" case raised by the presenter.
        if (!presenter.mIsAlive) return;
        ((DeviceSettingFragment) presenter.view).showToast(R.string.public_hint_network_err);
    }
}
