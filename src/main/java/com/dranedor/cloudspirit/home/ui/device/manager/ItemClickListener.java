/*
 * Sends a click on a row's preview image to the holder's item listener through onSelect, passing
 * the device captured when the row was bound.
 */
package com.dranedor.cloudspirit.home.ui.device.manager;

import android.view.View;

import com.dranedor.base.db.DBDeviceInfo;

public final class ItemClickListener implements View.OnClickListener {
    public final DeviceViewHolder holder;
    public final DBDeviceInfo device;

    public ItemClickListener(DeviceViewHolder holder, DBDeviceInfo device) {
        this.holder=holder;
        this.device=device;
    }
    @Override
    public void onClick(View v) {
        holder.itemClickListener.onSelect(device);
    }
}
