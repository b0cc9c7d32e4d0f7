package com.dranedor.cloudspirit.home.ui.device.setting.keycard.main;

import android.view.View;

/**
 * Binds one bean to a row tap and forwards it to the presenter.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final TextViewHolder holder;
    public final KeyCardBean bean;

    public ItemClickListener(TextViewHolder holder, KeyCardBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    /**
     * Requires clickHandler.target to hold the presenter, otherwise the cast fails on tap.
     */
    @Override
    public final void onClick(View view) {
        ((IMainConstract.IPresenter) holder.clickHandler.target).onCardClick(bean);
    }
}
