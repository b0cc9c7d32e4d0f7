/*
 * Declares the more page's presenter contract: a base presenter that the page registers as a
 * lifecycle observer, with four callbacks, each receiving the non-null setting item that raised
 * it.
 */
package com.dranedor.cloudspirit.home.ui.mine.more;

import androidx.annotation.NonNull;

import com.dranedor.base.mvp.IContract;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemBean;

public abstract class IMoreContract {
    public static abstract class IPresenter extends IContract.IPresenter {
        public abstract void onItemClick(@NonNull SettingItemBean item);

        public abstract void onItemToggle(@NonNull SettingItemBean item);

        public abstract void onItemSelect(@NonNull SettingItemBean item);

        public abstract void onItemValueChange(@NonNull SettingItemBean item);
    }
}
