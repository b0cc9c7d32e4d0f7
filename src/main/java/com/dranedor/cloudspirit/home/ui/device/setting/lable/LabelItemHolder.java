package com.dranedor.cloudspirit.home.ui.device.setting.lable;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A label row; the last row adds a new label. */
public final class LabelItemHolder extends RecyclerView.ViewHolder {
    public final LabelActivity.LabelListAdapter parent;
    public final TextView name;

    public LabelItemHolder(TextView name, LabelActivity.LabelListAdapter parent) {
        super(name);
        this.name = name;
        this.parent = parent;
    }
}
