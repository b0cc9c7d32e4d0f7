/*
 * View holder for one label row: the binding's root becomes the item view, and listener is where
 * that row's clicks are forwarded.
 */
package com.dranedor.cloudspirit.home.ui.device.manager;

import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.view.PercentConstraintLayout;

import titlebar.TitleBarBinding;

public final class LabelViewHolder extends RecyclerView.ViewHolder {

    public final TitleBarBinding binding;
    public final OnLabelSelectedListener listener;

    public LabelViewHolder(TitleBarBinding titleBarBinding, LabelSelectListener labelSelectListener) {
        super((PercentConstraintLayout) titleBarBinding.root);
        this.binding = titleBarBinding;
        this.listener = labelSelectListener;
    }
}
