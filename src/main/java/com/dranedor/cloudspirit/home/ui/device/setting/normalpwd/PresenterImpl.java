/*
 * Presenter for the list screen whose create, resume and destroy lifecycle callbacks are all
 * empty, so any behaviour comes from the inherited parent class.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.normalpwd;

import androidx.lifecycle.LifecycleOwner;

class PresenterImpl extends INormalPwdListConstract.IPresenter {

    public PresenterImpl() {
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // do nothing
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

}
