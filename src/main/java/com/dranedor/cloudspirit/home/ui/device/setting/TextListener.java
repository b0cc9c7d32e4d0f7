package com.dranedor.cloudspirit.home.ui.device.setting;

/** Told that a text row's button was tapped. */
public interface TextListener {
    void onTextClick(SettingItemBean item);
}
