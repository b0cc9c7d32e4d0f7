/*
 * Gives every key-card list row holder one bind entry point, so the adapter can bind rows without
 * knowing the concrete holder.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.main;

import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.view.PercentConstraintLayout;

public abstract class BindableViewHolder<T> extends RecyclerView.ViewHolder {
    public BindableViewHolder(PercentConstraintLayout layout) {
        super(layout);
    }

    /**
     * Receives the adapter position and the item at that position; implementations may ignore
     * either.
     */
    public abstract void bind(int position, T t);
}
