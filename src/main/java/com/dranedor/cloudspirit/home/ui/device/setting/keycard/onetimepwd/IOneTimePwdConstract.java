/*
 * Declares an abstract presenter, extending IContract.IPresenter, with two added operations:
 * confirming, and choosing a duration by its index.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.onetimepwd;

import com.dranedor.base.mvp.IContract;

public interface IOneTimePwdConstract {
    abstract class IPresenter extends IContract.IPresenter {
        public abstract void onConfirm();
        public abstract void selectDuration(int index);
    }
}
