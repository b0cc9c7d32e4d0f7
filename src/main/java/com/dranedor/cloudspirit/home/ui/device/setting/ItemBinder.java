package com.dranedor.cloudspirit.home.ui.device.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A settings row: binds its item at a position. */
public abstract class ItemBinder extends RecyclerView.ViewHolder {
    public ItemBinder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position, SettingItemBean item);
}
