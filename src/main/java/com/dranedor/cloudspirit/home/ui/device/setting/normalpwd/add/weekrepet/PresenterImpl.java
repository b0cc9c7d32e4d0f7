/*
 * Presenter for the weekday-repeat step of adding a normal password; it hands the screen's
 * arguments to the base presenter.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.normalpwd.add.weekrepet;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

class PresenterImpl extends IWeekRepetConstract.IPresenter {
    @Override
    public void onCreate(LifecycleOwner owner) {
        throw null;
    }

    @Override
    public void setArguments(Bundle arguments) {
        // The base presenter gets the bundle even when it is null; only the lookup below is
        // guarded.
        super.setArguments(arguments);
        if (arguments != null) {
            arguments.getBooleanArray("WeekSelect");
        }
    }
}
