/*
 * Maps each row style to the int view type that SettingAdapter switches on; TEXT's 0 has no case
 * there and lands in the default.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

public enum SettingItemType {
    TEXT(0),
    TEXT_BUTTON(1),
    SPACE(2),
    IMAGE(3),
    OPEN_CHILD(4),
    SINGLE_BUTTON(5),
    TOGGLE(6);

    // 它的viewType在SettingAdapter类getItemViewType(int pos)中会被使用，来进行布局渲染
    public final int viewType;

    SettingItemType(int viewType) {
        this.viewType = viewType;
    }
}
