package com.dranedor.cloudspirit.login;

import com.dranedor.base.mvp.IContract$IPresenter;

public abstract class ILoginContract$IPresenter extends IContract$IPresenter {
    public abstract void onPermissionsGranted();
}
