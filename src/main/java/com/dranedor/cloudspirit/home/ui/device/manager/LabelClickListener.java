package com.dranedor.cloudspirit.home.ui.device.manager;

import android.view.View;

/**
 * Ties a row click to the position captured at bind time and forwards it to the holder's listener.
 */
public final class LabelClickListener implements View.OnClickListener {
    public final LabelViewHolder holder;
    public final int position;

    public LabelClickListener(LabelViewHolder labelViewHolder, int i) {
        this.holder = labelViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.listener.onLabelSelected(this.holder.getAdapterPosition());
    }
}
