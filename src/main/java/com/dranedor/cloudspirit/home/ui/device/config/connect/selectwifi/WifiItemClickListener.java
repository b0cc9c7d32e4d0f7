/*
 * Forwards a click on a list row to the holder's listener, passing the scan result that was bound
 * to the row when this listener was created.
 */
package com.dranedor.cloudspirit.home.ui.device.config.connect.selectwifi;

import android.net.wifi.ScanResult;
import android.view.View;

import androidx.annotation.NonNull;

public final class WifiItemClickListener implements View.OnClickListener {
    public final WifiItemViewHolder holder;
    public final ScanResult result;

    public WifiItemClickListener(@NonNull WifiItemViewHolder holder, @NonNull ScanResult result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        this.holder.listener.onWifiSelected(result);
    }
}
