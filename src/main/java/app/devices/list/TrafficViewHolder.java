/*
 * Holds one traffic row's view binding, whose root becomes the item view, along with the selection
 * listener that the adapter passes to every row.
 */
package app.devices.list;

import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.db.DBDeviceInfo;

import databinding.ItemTrafficBinding;

import listener.DateSelectListener;

public final class TrafficViewHolder extends RecyclerView.ViewHolder {
    public final ItemTrafficBinding binding;
    public final DateSelectListener<DBDeviceInfo> selectionListener;

    public TrafficViewHolder(ItemTrafficBinding itemTrafficBinding, DateSelectListener<DBDeviceInfo> selectionListener) {
        super(itemTrafficBinding.root);
        this.binding = itemTrafficBinding;
        this.selectionListener = selectionListener;
    }
}
