/*
 * Serves as both a request callback and a picker callback. Any request outcome reloads the page
 * data, while a pick records the chosen position as presenter.backupStrategy.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import app.dialog2.PickerCallback;
import app.util.ResultCallback;

//操作成功，刷新视图
public final class SettingRefreshListener implements ResultCallback, PickerCallback {
    public final PresenterImpl presenter;

    public SettingRefreshListener(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        presenter.refreshPageData();
    }

    @Override
    public void onError(int code, String msg) {
        presenter.refreshPageData();
    }

    @Override
    public void onPicked(int position) {
        // Picking the position already stored does nothing, so the view is redrawn only on a real
        // change, such as 1 to 2.
        if (presenter.backupStrategy!=position){
            presenter.backupStrategy = position;
            ((SettingActivity) presenter.view).refreshView();
        }
    }
}
