package com.dranedor.cloudspirit.home.ui.device.setting;

/** Told that an openable settings row was tapped. */
public interface OpenChildListener {
    void onOpenChildClick(SettingItemBean item);
}
