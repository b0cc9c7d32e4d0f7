/*
 * Holds one device row's bound views together with the two callbacks that its click listeners
 * reach through it.
 */
package com.dranedor.cloudspirit.home.ui.device.manager;

import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.cloudspirit.R;

import listener.DateSelectListener;
import databinding.DeviceManagerDataItemBinding;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    /**
     * Six battery drawables, indexed 0 to 5 by the percent thresholds in onBindViewHolder; those
     * thresholds never produce an index outside this range.
     */
    public static final int[] batteryIcons = new int[]{
            R.drawable.icon_electric_0,
            R.drawable.icon_electric_1,
            R.drawable.icon_electric_2,
            R.drawable.icon_electric_3,
            R.drawable.icon_electric_4,
            R.drawable.icon_electric_5
    };
    public final DeviceManagerDataItemBinding binding;
    public final DateSelectListener<DBDeviceInfo> itemClickListener;
    /**
     * The share and setting listeners cast this to DeviceManagerFragment.DeviceActionListener, so
     * any other implementation would fail there.
     */
    public final ILabelListener actionListener;

    public DeviceViewHolder(DeviceManagerDataItemBinding binding, DateSelectListener<DBDeviceInfo> itemClickListener, ILabelListener actionListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.itemClickListener = itemClickListener;
        this.actionListener = actionListener;
    }
}
