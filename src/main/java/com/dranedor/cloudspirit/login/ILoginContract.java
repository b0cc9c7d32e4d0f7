package com.dranedor.cloudspirit.login;

import com.dranedor.base.mvp.IContract$IPresenter;

public interface ILoginContract {
    abstract class IPresenter extends IContract$IPresenter {
        public abstract void onPermissionsGranted();
    }
}
