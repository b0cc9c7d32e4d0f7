/*
 * Presenter contract for the login screen, adding one permission callback.
 */
package com.dranedor.cloudspirit.login;

import com.dranedor.base.mvp.IContract;

public interface ILoginContract {
    abstract class IPresenter extends IContract.IPresenter {
        public abstract void onPermissionsGranted();
    }
}
