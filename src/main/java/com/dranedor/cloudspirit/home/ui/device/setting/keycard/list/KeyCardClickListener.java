/*
 * Opens a row's detail screen on click, using the position and name fixed when the row was bound.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.list;

import android.view.View;

public final class KeyCardClickListener implements View.OnClickListener {
    public final KeyCardHolder holder;
    public final int position;
    public final String keyCardName;

    public KeyCardClickListener(KeyCardHolder holder, int position, String keyCardName) {
        this.holder = holder;
        this.position = position;
        this.keyCardName = keyCardName;
    }

    @Override
    public final void onClick(View v) {
        // The presenter is read from the holder's presenterHolder target on each click, not stored
        // in this listener.
        IListConstract.IPresenter presenter = ((IListConstract.IPresenter) holder.presenterHolder.target);
        presenter.openKeyCardDetail(position, keyCardName);
    }
}
