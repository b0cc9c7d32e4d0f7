/*
 * Base for key-card list row holders: the adapter calls bindItem with each row's position and its
 * item, typed by T.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.list;

import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.view.PercentConstraintLayout;

public abstract class BaseKeyCardHolder<T> extends RecyclerView.ViewHolder {

    public BaseKeyCardHolder(PercentConstraintLayout view) {
        super(view);
    }

    public abstract void bindItem(int position, T data);

}
