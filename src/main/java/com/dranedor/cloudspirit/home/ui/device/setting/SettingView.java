package com.dranedor.cloudspirit.home.ui.device.setting;

import mvp.BaseView;

/** View contract of the device settings screen. */
public interface SettingView extends BaseView {
    void finish();
}
