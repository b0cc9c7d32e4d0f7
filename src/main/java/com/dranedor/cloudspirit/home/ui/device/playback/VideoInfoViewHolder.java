/*
 * Holds the binding of one video list row, together with the listener that receives a selected
 * DBVideoInfo. Its static block pairs eight event keys, each with a drawable and a string
 * resource. The two battery keys share the low-power icon, and the two lock keys share the unlock
 * icon.
 */
package com.dranedor.cloudspirit.home.ui.device.playback;

import android.util.ArrayMap;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dranedor.base.db.DBVideoInfo;
import com.dranedor.cloudspirit.R;

import java.util.HashMap;
import java.util.List;

import databinding.ItemVideoListBinding;
import listener.DateSelectListener;

public final class VideoInfoViewHolder extends RecyclerView.ViewHolder {
    public final ItemVideoListBinding binding;
    public final DateSelectListener<DBVideoInfo> listener;
    /**
     * Each holder starts with its own empty map from a String key to a list of byte arrays, so
     * rows do not share its contents.
     */
    public HashMap<String, List<byte[]>> frameCache = new HashMap<>();

    public VideoInfoViewHolder(final ItemVideoListBinding item, DateSelectListener<DBVideoInfo> listener) {
        // RecyclerView.ViewHolder needs the row's root view, which comes from the binding.
        super(item.rootView);
        this.binding = item;
        this.listener = listener;
    }

    static {
        ArrayMap<String, Integer> titleMap = new ArrayMap<>();
        ArrayMap<String, Integer> iconMap = new ArrayMap<>();

        iconMap.put("event_pir", R.drawable.icon_state_move);
        iconMap.put("event_snapshot", R.drawable.icon_state_face);
        iconMap.put("event_battery", R.drawable.icon_state_low_power);
        iconMap.put("event_tamper", R.drawable.icon_state_remove);
        iconMap.put("event_batlow_poff", R.drawable.icon_state_low_power);
        iconMap.put("lock_visitor", R.drawable.icon_state_unlock);
        iconMap.put("event_doorbell", R.drawable.icon_state_doorbell);
        iconMap.put("lock_open", R.drawable.icon_state_unlock);

        titleMap.put("event_pir", R.string.event_pir);
        titleMap.put("event_snapshot", R.string.event_snapshot);
        titleMap.put("event_battery", R.string.event_battery_low_title);
        titleMap.put("event_tamper", R.string.event_tamper_title);
        titleMap.put("event_batlow_poff", R.string.event_lowpower_shutdown_title);
        titleMap.put("lock_visitor", R.string.lock_visitor_title);
        titleMap.put("event_doorbell", R.string.event_doorbell_title);
        titleMap.put("lock_open", R.string.lock_open_title);
    }
}
