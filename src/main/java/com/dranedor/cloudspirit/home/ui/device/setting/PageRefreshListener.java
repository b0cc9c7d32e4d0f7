/*
 * Reloads the page data through the presenter whatever the request outcome, so both success and
 * error show the latest state.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import app.util.ResultCallback;

//操作成功后，刷新界面获取最新状态
public final class PageRefreshListener implements ResultCallback {
    public final PresenterImpl presenter;

    public PageRefreshListener(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        presenter.refreshPageData();
    }

    @Override
    public final void onError(int code, String msg) {
        presenter.refreshPageData();
    }
}
