/*
 * Fills one text row of the settings list from a SettingItemBean: alternating background, optional
 * title, value color and optional value text.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dranedor.cloudspirit.R;

import bindings.SettingItemTextBinding;

public final class TextSettingItemBinder extends ItemBinder {

    public final SettingItemTextBinding holder;

    public TextSettingItemBinder(SettingItemTextBinding holder) {
        super(holder.getRoot());
        this.holder = holder;
    }

    @Override
    public void bind(int position, SettingItemBean data) {
        //奇偶行区分背景色
        int background = position % 2 != 0
                ? R.color.public_item_interval_background
                : R.color.white;

        Context context = holder.getRoot().getContext();
        // Odd positions get the interval color and even ones white, so position 3 is shaded and
        // position 4 is white.
        holder.layout.setBackgroundColor(ContextCompat.getColor(context,background));

        //设置显示
        if (data.mShowTitle > 0){
            // A title id of 0 or less skips setText and keeps whatever text the view already
            // holds.
            holder.title.setText(data.mShowTitle);
        }
        if (data.mValueColor == 0){
            // A value color of 0 means none was given, so the default resource color is used;
            // otherwise mValueColor is applied as a color int.
            holder.value.setTextColor(ContextCompat.getColor(context, R.color.public_text_color_right_value));
        }else{
            holder.value.setTextColor(data.mValueColor);
        }
        if (!TextUtils.isEmpty(data.mShowValue)) {
            // Null or empty values skip setText and leave the current text.
            holder.value.setText(data.mShowValue);
        }
    }

}
