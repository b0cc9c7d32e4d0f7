/*
 * Holds one device page's binding together with the presenter wrapper that click handling reaches
 * through. The binding's root, cast to PercentConstraintLayout, becomes the item view, so each
 * page layout's root must be of that type.
 */
package com.dranedor.cloudspirit.home.ui.device;

import androidx.recyclerview.widget.RecyclerView;

import com.media.tool.PlaybackCallbackAdapter;
import com.dranedor.base.view.PercentConstraintLayout;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public com.google.android.material.datepicker.DevicePageBinding binding;
    public PlaybackCallbackAdapter presenter;

    public DeviceViewHolder(com.google.android.material.datepicker.DevicePageBinding binding, PlaybackCallbackAdapter presenter) {
        super((PercentConstraintLayout) binding.root);

        this.binding = binding;
        this.presenter = presenter;
    }
}
