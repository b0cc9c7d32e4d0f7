/*
 * Holds one menu row: which card it stands for, how it is drawn, and its title and color resource
 * ids.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.main;

class KeyCardBean {

    public ShowType mShowType;
    public CardType mCardType;

    public int mTitle;
    public int mTitleTextColor;


    /**
     * Builds a spacer row with no title.
     */
    public KeyCardBean() {
        mShowType = ShowType.Space;
        mCardType = CardType.Space;
    }

    /**
     * Builds an icon row; the title color stays 0, so the holder uses the default text color.
     */
    public KeyCardBean(CardType type,int title) {
        mCardType = type;
        mShowType = ShowType.TextIn;
        mTitle = title;
    }

    /**
     * Builds a text row without an icon, using the given color resource for the title.
     */
    public KeyCardBean(CardType type, int title, int titleTextColor) {
        mCardType = type;
        mShowType = ShowType.Text;
        mTitle = title;
        mTitleTextColor = titleTextColor;
    }

}
