/*
 * Passes item events from the setting list unchanged to the more presenter. One class fills all
 * four listener roles the adapter takes, so MoreFragment passes four instances of it; each method
 * calls the presenter method of the same name with the same item.
 */
package com.dranedor.cloudspirit.home.ui.mine.more;

import androidx.annotation.NonNull;

import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemBean;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemCallback;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemListener;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemObserver;
import com.dranedor.cloudspirit.home.ui.device.setting.SwitchChangeListener;

public final class MoreItemHandler implements SettingItemListener, SettingItemObserver, SettingItemCallback, SwitchChangeListener {

    /**
     * The only state; it is fixed at construction and shared with the other handlers built for the
     * same adapter.
     */
    public final IMoreContract.IPresenter presenter;

    public MoreItemHandler(IMoreContract.IPresenter presenter) {this.presenter = presenter;}

    @Override
    public void onItemSelect(@NonNull SettingItemBean item) {
        presenter.onItemSelect(item);
    }

    @Override
    public void onItemToggle(@NonNull SettingItemBean item) {
        presenter.onItemToggle(item);
    }

    @Override
    public void onItemClick(@NonNull SettingItemBean item) {
        presenter.onItemClick(item);
    }

    @Override
    public void onItemValueChange(@NonNull SettingItemBean item) {
        presenter.onItemValueChange(item);
    }
}
