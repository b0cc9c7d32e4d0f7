/*
 * Opens SettingActivity for a row's device, reaching the fragment through the holder's action
 * listener and passing a freshly stored copy of the device.
 */
package com.dranedor.cloudspirit.home.ui.device.manager;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingActivity;

import org.litepal.LitePal;

public final class SettingClickListener implements View.OnClickListener {
    public final DeviceViewHolder holder;
    public final DBDeviceInfo device;

    public SettingClickListener(DeviceViewHolder holder, DBDeviceInfo device) {
    this.holder=holder;
    this.device=device;
    }
    @Override
    public void onClick(View v) {
        // The casts require the holder's action listener to be a DeviceActionListener and the
        // fragment's presenter to be a PresenterImpl; presenter.view leads back to that same
        // fragment.
        PresenterImpl presenter = (PresenterImpl) ((DeviceManagerFragment.DeviceActionListener) holder.actionListener).fragment.presenter;
        // Re-reading by deviceid gives SettingActivity the stored row rather than the snapshot
        // bound to the list row.
        DBDeviceInfo info = LitePal.where("deviceid=?", device.deviceid).findFirst(DBDeviceInfo.class);
        Fragment fragment = (DeviceManagerFragment) presenter.view;
        Intent intent = new Intent(fragment.getContext(), SettingActivity.class);
        intent.putExtra("DBDeviceInfo", info);
        fragment.startActivity(intent);
    }
}
