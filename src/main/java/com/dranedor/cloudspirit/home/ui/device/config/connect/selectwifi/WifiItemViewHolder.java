/*
 * Row holder that keeps the item binding for rebinding, plus the selection listener that each bind
 * hands to a new click listener.
 */
package com.dranedor.cloudspirit.home.ui.device.config.connect.selectwifi;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import binding.DialogSelectWifiItemBinding;

public final class WifiItemViewHolder extends RecyclerView.ViewHolder {
    public final WifiSelectListener listener;

    public final DialogSelectWifiItemBinding binding;

    public WifiItemViewHolder(
            @NonNull DialogSelectWifiItemBinding binding,
            @NonNull WifiSelectListener listener
    ) {
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
    }
}
