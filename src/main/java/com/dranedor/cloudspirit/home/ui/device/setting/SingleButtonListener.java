package com.dranedor.cloudspirit.home.ui.device.setting;

/** Told that a settings row's single button was tapped. */
public interface SingleButtonListener {
    void onSingleButtonClick(SettingItemBean item);
}
