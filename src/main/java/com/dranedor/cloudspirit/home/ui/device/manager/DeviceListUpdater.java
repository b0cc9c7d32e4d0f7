/*
 * Runnable that shows a device list on the device manager screen. It takes the presenter's view as
 * a DeviceManagerFragment, turns the empty-state views on or off by list size, reveals the center
 * content and hands the list to the fragment's adapter. Because it changes views, it has to run on
 * the main thread.
 */
package com.dranedor.cloudspirit.home.ui.device.manager;

import android.view.View;


import java.util.List;

public final class DeviceListUpdater implements Runnable {
    public final List labels;
    public final PresenterImpl presenter;

    public DeviceListUpdater(PresenterImpl presenterImpl, List list) {
        this.presenter = presenterImpl;
        this.labels = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PresenterImpl presenterImpl = this.presenter;
        List list = this.labels;
        // The cast throws ClassCastException if the presenter's view is anything other than a
        // DeviceManagerFragment.
        DeviceManagerFragment deviceManagerFragment = (DeviceManagerFragment) presenterImpl.view;
        // An empty list shows the empty-state image, hint and button.
        if (list.size() == 0) {
            deviceManagerFragment.binding.noDeviceIcon.setVisibility(View.VISIBLE);
            deviceManagerFragment.binding.noDeviceText.setVisibility(View.VISIBLE);
            deviceManagerFragment.binding.emptyAddButton.setVisibility(View.VISIBLE);
        } else {
            deviceManagerFragment.binding.noDeviceIcon.setVisibility(View.GONE);
            deviceManagerFragment.binding.noDeviceText.setVisibility(View.GONE);
            deviceManagerFragment.binding.emptyAddButton.setVisibility(View.GONE);
        }
        // Shown whether or not the list is empty.
        deviceManagerFragment.binding.centerContent.setVisibility(View.VISIBLE);
        DeviceListAdapter labelAdapter = deviceManagerFragment.adapter;
        labelAdapter.submitList(list);
        // Forces every visible row to rebind, on top of whatever update submitList made.
        deviceManagerFragment.adapter.notifyDataSetChanged();
    }
}
