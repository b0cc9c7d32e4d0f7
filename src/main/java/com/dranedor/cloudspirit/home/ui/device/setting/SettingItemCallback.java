package com.dranedor.cloudspirit.home.ui.device.setting;

/** A TextListener under the Mine and More screens' name. */
public interface SettingItemCallback extends TextListener {
    void onItemValueChange(SettingItemBean item);

    @Override
    default void onTextClick(SettingItemBean item) {
        onItemValueChange(item);
    }
}
