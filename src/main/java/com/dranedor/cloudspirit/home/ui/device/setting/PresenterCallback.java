/*
 * Serves as the record-mode picker callback, which only stores the choice in the presenter's
 * cached settings and redraws. It also serves as a request callback whose success and error both
 * reload the page data.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import app.dialog2.PickerCallback;
import app.util.ResultCallback;

// 同时作为录像模式选择回调和请求结果回调
public final class PresenterCallback implements PickerCallback, ResultCallback {
    public final PresenterImpl presenter;

    public PresenterCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPicked(int recordmode) {
        presenter.ipcSetting.recordmode = recordmode;
        ((SettingActivity) presenter.view).refreshView();
    }

    @Override
    public void onSuccess(Object result) {
        String msg = (String) result;
        presenter.refreshPageData();
    }

    @Override
    public void onError(int errno, String errmsg) {
        presenter.refreshPageData();
    }
}
