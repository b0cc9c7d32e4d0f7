/*
 * Stores a picked ytspeed in the presenter's cached settings and redraws. No request is sent here,
 * and a SettingRefreshTask with action 3 later calls refreshPageData.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import app.dialog2.PickerCallback;
import app.util.ThreadUtils;

public final class YtSpeedListener implements PickerCallback {
    public final PresenterImpl presenter;

    public YtSpeedListener(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPicked(int ytspeed) {
        presenter.ipcSetting.ytspeed = ytspeed;
        ((SettingActivity) presenter.view).refreshView();
        ThreadUtils.runDelayed(new SettingRefreshTask(presenter,3), 1000);
    }
}
