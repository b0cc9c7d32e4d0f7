package com.dranedor.cloudspirit.home.ui.device.setting;

/** One row of a settings list: its kind, what it is, and what it shows. */
public class SettingItemBean {
    public SettingItemType mType = SettingItemType.SPACE;
    public SettingItemId mItemTag;
    public int mShowTitle;
    public int mShowSubTitle;
    public String mShowValue;
    /** 0 keeps the row's default colour. */
    public int mValueColor;
    public boolean mShowRedDot;
    public int mButtonText;
    public boolean mSelect;
    public int mImage;
    public float spaceHeightPercent = 0.0615F;

    /** A space row. */
    public SettingItemBean() {
    }

    /** A space row of this fraction of the list's height. */
    public SettingItemBean(float spaceHeightPercent) {
        this.spaceHeightPercent = spaceHeightPercent;
    }

    public SettingItemBean(int title, String value) {
        this(SettingItemType.TEXT, null, title, value);
    }

    public SettingItemBean(int title, String value, int valueColor) {
        this(title, value);
        this.mValueColor = valueColor;
    }

    public SettingItemBean(SettingItemType type, SettingItemId tag, int title, String value) {
        this.mType = type;
        this.mItemTag = tag;
        this.mShowTitle = title;
        this.mShowValue = value;
    }

    public SettingItemBean(SettingItemType type, SettingItemId tag, int title, String value, boolean redDot) {
        this(type, tag, title, value);
        this.mShowRedDot = redDot;
    }

    /** A toggle row. */
    public SettingItemBean(SettingItemId tag, int title, boolean select) {
        this(SettingItemType.TOGGLE, tag, title, null);
        this.mSelect = select;
    }

    /** A text row with a button. */
    public SettingItemBean(SettingItemId tag, int title, int buttonText, String value) {
        this(SettingItemType.TEXT_BUTTON, tag, title, value);
        this.mButtonText = buttonText;
    }
}
