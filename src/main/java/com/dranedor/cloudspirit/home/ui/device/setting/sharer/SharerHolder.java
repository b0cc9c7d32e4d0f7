/*
 * Holds a sharer row's name text and delete button, found by id in the inflated row, along with
 * the adapter that made it.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.sharer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the sharer list: the friend's name and its delete button. */
public final class SharerHolder extends RecyclerView.ViewHolder {
    public final SharerManagerActivity.SharerAdapter host;
    public final TextView name;
    public final View delete;

    public SharerHolder(View itemView, SharerManagerActivity.SharerAdapter host) {
        super(itemView);
        this.host = host;
        this.name = itemView.findViewById(com.dranedor.cloudspirit.R.id.sharer_item_name);
        this.delete = itemView.findViewById(com.dranedor.cloudspirit.R.id.sharer_item_delete);
    }
}
