/*
 * Tells ListAdapter whether two scan results are the same row, comparing SSID, capabilities and
 * BSSID with TextUtils.equals, which counts two nulls as equal.
 */
package com.dranedor.cloudspirit.home.ui.device.config.connect.selectwifi;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public final class WifiDiffCallback extends DiffUtil.ItemCallback<ScanResult> {

    @Override
    public boolean areItemsTheSame(@NonNull ScanResult oldItem, @NonNull ScanResult newItem) {
        return TextUtils.equals(oldItem.SSID, newItem.SSID)
                && TextUtils.equals(oldItem.capabilities, newItem.capabilities)
                && TextUtils.equals(oldItem.BSSID, newItem.BSSID);
    }

    /**
     * Uses the same three fields as the identity check, so a result that changed only in frequency
     * or signal level is not rebound.
     */
    @Override
    public boolean areContentsTheSame(@NonNull ScanResult oldItem, @NonNull ScanResult newItem) {
        return TextUtils.equals(oldItem.SSID, newItem.SSID)
                && TextUtils.equals(oldItem.capabilities, newItem.capabilities)
                && TextUtils.equals(oldItem.BSSID, newItem.BSSID);
    }
}
