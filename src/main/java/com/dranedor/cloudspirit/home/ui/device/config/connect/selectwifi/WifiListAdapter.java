/*
 * Renders scan results as rows of SSID text in the picker and routes row clicks to the dialog's
 * selection listener. List updates arrive through submitList and are diffed by WifiDiffCallback.
 */
package com.dranedor.cloudspirit.home.ui.device.config.connect.selectwifi;

import android.net.wifi.ScanResult;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;

import binding.DialogSelectWifiItemBinding;
import common.ViewUtils;

public final class WifiListAdapter extends ListAdapter<ScanResult, WifiItemViewHolder> {
    /**
     * Handed to every holder so its rows can report clicks.
     */
    public final WifiSelectListener listener;

    public WifiListAdapter(SelectWifiDialog.DialogWifiSelectListener listener) {
        super(new WifiDiffCallback());
        this.listener = listener;
    }

    @NonNull
    @Override
    public WifiItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent; each required child is checked in turn, so a missing one is
        // reported by its resource name.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_select_wifi_item, null, false);
        int missingId = R.id.select_wifi_data_line;
        View dataLine = ViewUtils.findChildViewById(R.id.select_wifi_data_line, root);
        if (dataLine != null) {
            missingId = R.id.wifi_item_title;
            TextView title = (TextView) ViewUtils.findChildViewById(R.id.wifi_item_title, root);
            if (title != null) {
                final DialogSelectWifiItemBinding binding = new DialogSelectWifiItemBinding(
                    (PercentConstraintLayout) root,
                    dataLine,
                    title,
                    5
                );
                return new WifiItemViewHolder(binding, this.listener);
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull WifiItemViewHolder holder, int position) {
        final ScanResult scanResult = getItem(position);
        holder.binding.title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Trimmed only for display; a click passes on the untrimmed scan result.
        holder.binding.title.setText(scanResult.SSID.trim());
        // A new click listener on every bind, so a recycled row reports the result it now shows
        // and not an earlier one.
        holder.binding.title.setOnClickListener(new WifiItemClickListener(holder, scanResult));
    }

}
