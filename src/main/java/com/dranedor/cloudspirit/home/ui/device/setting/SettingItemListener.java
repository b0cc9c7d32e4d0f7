package com.dranedor.cloudspirit.home.ui.device.setting;

/** An OpenChildListener under the Mine and More screens' name. */
public interface SettingItemListener extends OpenChildListener {
    void onItemClick(SettingItemBean item);

    @Override
    default void onOpenChildClick(SettingItemBean item) {
        onItemClick(item);
    }
}
