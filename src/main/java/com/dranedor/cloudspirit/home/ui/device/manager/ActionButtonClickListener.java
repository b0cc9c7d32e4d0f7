/*
 * Routes a click on a row's action icon to the holder's action listener, passing the device
 * captured when the row was bound.
 */
package com.dranedor.cloudspirit.home.ui.device.manager;

import android.view.View;

import com.dranedor.base.db.DBDeviceInfo;

public final class ActionButtonClickListener implements View.OnClickListener {
    public final DBDeviceInfo device;
    public final DeviceViewHolder holder;
    public final int actionType;

    public ActionButtonClickListener(DeviceViewHolder holder, DBDeviceInfo device, int actionType) {
        this.actionType = actionType;
        this.holder = holder;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        // Code 0 calls onPlayback; any other value, such as the 1 the adapter passes for reminder
        // icons, calls onReminder.
        switch (actionType){
            case 0:
                holder.actionListener.onPlayback(device);
                break;
            default:
                holder.actionListener.onReminder(device);
                break;
        }
    }
}
