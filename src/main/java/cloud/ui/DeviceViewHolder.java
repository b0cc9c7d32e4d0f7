/*
 * Row holder that keeps the inflated item binding and the adapter's click listener, so click
 * handlers made at bind time can reach both.
 */
package cloud.ui;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemCloudBinding;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public final ItemCloudBinding binding;
    public final DeviceClickListener listener;

    public DeviceViewHolder(ItemCloudBinding binding, DeviceClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }
}
