package com.dranedor.cloudspirit.home.ui.device.setting;

/** Told that a toggle row was switched (item.mSelect holds the new state). */
public interface SwitchChangeListener {
    void onItemToggle(SettingItemBean item);

    default void onSwitchChanged(SettingItemBean item) {
        onItemToggle(item);
    }
}
