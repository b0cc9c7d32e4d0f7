/*
 * Declares the mine screen's presenter contract: a base presenter that the fragment registers as a
 * lifecycle observer, with four callbacks, each taking the non-null setting item that raised it.
 */
package com.dranedor.cloudspirit.home.ui.mine;

import androidx.annotation.NonNull;

import com.dranedor.base.mvp.IContract;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemBean;

abstract class IMineContract {

    public abstract static class IPresenter extends IContract.IPresenter {
        public abstract void onItemSelect(@NonNull SettingItemBean item);

        public abstract void onItemToggle(@NonNull SettingItemBean item);

        public abstract void onItemClick(@NonNull SettingItemBean item);

        public abstract void onItemValueChange(@NonNull SettingItemBean item);
    }
}
