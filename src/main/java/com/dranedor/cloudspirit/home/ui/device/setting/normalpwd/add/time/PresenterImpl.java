/*
 * Presenter for the time-selection step of adding a normal password; it passes the screen's
 * arguments up to the base presenter.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.normalpwd.add.time;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

class PresenterImpl extends ITimesConstract.IPresenter {
    @Override
    public void onCreate(LifecycleOwner owner) {
        throw null;
    }

    @Override
    public void setArguments(Bundle arguments) {
        // The base presenter receives the whole bundle first, before the null check below.
        super.setArguments(arguments);
        if (arguments != null) {
            arguments.getInt("Time");
        }
    }
}
