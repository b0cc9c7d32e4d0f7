/*
 * Supplies a RecyclerView with one page per DBDeviceInfo. ListAdapter diffs each submitted list
 * with the item callback built in the constructor, so only pages that were added, moved or changed
 * are bound again. Each page is a full-size TextView created in code. The callback passed in is
 * stored in a public field.
 */
package com.dranedor.cloudspirit.home.ui.device;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.db.DBDeviceInfo;
import com.media.tool.PlaybackCallbackAdapter;

/** The carousel pages: one device each, shown by name. */
public final class DeviceAdapter extends ListAdapter<DBDeviceInfo, RecyclerView.ViewHolder> {
    public final PlaybackCallbackAdapter callback;

    public DeviceAdapter(PlaybackCallbackAdapter callback) {
        super(new DiffUtil.ItemCallback<DBDeviceInfo>() {
            @Override
            public boolean areItemsTheSame(@NonNull DBDeviceInfo oldItem, @NonNull DBDeviceInfo newItem) {
                // Items are matched by deviceid; equals is called on the old item's id, so
                // deviceid must not be null.
                return oldItem.deviceid.equals(newItem.deviceid);
            }

            @Override
            public boolean areContentsTheSame(@NonNull DBDeviceInfo oldItem, @NonNull DBDeviceInfo newItem) {
                // Only a change of name or status makes a page rebind; changes to other fields
                // keep the old page.
                return String.valueOf(oldItem.dname).equals(newItem.dname) && oldItem.status == newItem.status;
            }
        });
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView page = new TextView(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Shows the serial number when the device has no name.
        DBDeviceInfo device = getItem(position);
        ((TextView) holder.itemView).setText(device.dname == null ? device.sn : device.dname);
    }
}
