package com.dranedor.cloudspirit.home.ui.device.setting;

/** A SingleButtonListener under the Mine and More screens' name. */
public interface SettingItemObserver extends SingleButtonListener {
    void onItemSelect(SettingItemBean item);

    @Override
    default void onSingleButtonClick(SettingItemBean item) {
        onItemSelect(item);
    }
}
