package com.dranedor.cloudspirit.home.ui.device.setting;


import androidx.core.content.ContextCompat;

import com.dranedor.cloudspirit.R;
import com.suke.widget.SwitchButton;

import toggles.SettingItemToggleBinding;

public final class SwitchSettingItemBinder extends ItemBinder {
    public final SettingItemToggleBinding holder;
    public final SwitchChangeListener listener;

    public SwitchSettingItemBinder(SettingItemToggleBinding holder, SwitchChangeListener listener) {
        super(holder.getRoot());
        this.holder = holder;
        this.listener = listener;
    }

    /**
     * The listener of an earlier bind is removed, the bound state set without the effect (whose
     * animation would report the change when it ends, to the new listener) and the new listener
     * attached, so setting the bound state here does not report a change.
     */
    @Override
    public final void bind(int position, SettingItemBean data) {
        //奇偶行区分背景色
        int background = position % 2 != 0
                ? R.color.public_item_interval_background
                : R.color.white;
        holder.layout.setBackgroundColor(ContextCompat.getColor(holder.getRoot().getContext(), background));

        //设置显示
        holder.title.setText(data.mShowTitle);
        holder.switchButton.setOnCheckedChangeListener(null);
        holder.switchButton.setEnableEffect(false);
        holder.switchButton.setChecked(data.mSelect);
        holder.switchButton.setEnableEffect(true);
        holder.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            // The bean is updated before the listener runs, so the listener sees the new mSelect
            // value.
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                data.mSelect = isChecked;
                listener.onSwitchChanged(data);
            }
        });
    }

}
