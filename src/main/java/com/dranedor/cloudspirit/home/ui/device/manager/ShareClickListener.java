/*
 * Opens SharerManagerActivity for a row's device, passed under the key DBDeviceInfo.
 */
package com.dranedor.cloudspirit.home.ui.device.manager;

import android.content.Intent;
import android.view.View;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.cloudspirit.home.ui.device.setting.sharer.SharerManagerActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final DeviceViewHolder holder;
    public final DBDeviceInfo device;

    public ShareClickListener(DeviceViewHolder holder, DBDeviceInfo device) {
        this.holder=holder;
        this.device=device;
    }
    @Override
    public void onClick(View v) {
        // The holder's action listener must be a DeviceActionListener for this cast to reach the
        // fragment.
        DeviceManagerFragment fragment = ((DeviceManagerFragment.DeviceActionListener) holder.actionListener).fragment;
        Intent intent = new Intent(fragment.getContext(), SharerManagerActivity.class);
        // Unlike the setting listener, this passes the device as bound, without re-reading it from
        // the store.
        intent.putExtra("DBDeviceInfo", device);
        fragment.startActivity(intent);
    }
}
