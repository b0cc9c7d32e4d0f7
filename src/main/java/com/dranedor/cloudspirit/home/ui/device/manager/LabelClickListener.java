package com.dranedor.cloudspirit.home.ui.device.manager;

import android.view.View;

/**
 * Forwards a row click, with the row's position at the time of the click, to the holder's listener.
 */
public final class LabelClickListener implements View.OnClickListener {
    public final LabelViewHolder holder;
    public LabelClickListener(LabelViewHolder labelViewHolder) {
        this.holder = labelViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.listener.onLabelSelected(this.holder.getAdapterPosition());
    }
}
