/*
 * Handles a tap on a device page. An online device is handed to the presenter to open, and any
 * other device gets a short offline toast.
 */
package com.dranedor.cloudspirit.home.ui.device;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;

public final class DeviceClickListener implements View.OnClickListener {
    public final DeviceViewHolder holder;
    public final DBDeviceInfo device;

    public DeviceClickListener(DeviceViewHolder holder, DBDeviceInfo device) {
        this.holder = holder;
        this.device = device;
    }

    @Override
    public void onClick(View view) {
        DBDeviceInfo info = device;
        // Only status 1 reaches the presenter's openDevice. Any other status, including 2 or 0,
        // which openDevice handles separately, shows the offline toast instead.
        if (info.status == 1) {
            ((IDeviceContract.IPresenter) holder.presenter.target).openDevice(info);
        } else {
            PercentConstraintLayout layout = (PercentConstraintLayout) holder.binding.root;
            Context context = layout.getContext();
            Toast.makeText(context,R.string.The_device_is_offline,Toast.LENGTH_SHORT).show();
        }
    }
}
