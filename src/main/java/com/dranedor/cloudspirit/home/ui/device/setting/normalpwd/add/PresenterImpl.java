/*
 * Presenter for the add screen. It keeps the view it works with and a time-list model built with
 * argument 1, whose hours and minutes lists the fragment puts into its pickers. Its create and
 * destroy callbacks are empty.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.normalpwd.add;

import androidx.lifecycle.LifecycleOwner;

import model.TimeListModel;

class PresenterImpl extends INormalPwdAddConstract.IPresenter {

    /**
     * Read by showPwdLists, which casts it back to the add fragment to reach its binding.
     */
    public final NormalPwdAddView view;

    /**
     * Source of the hours and minutes lists; showPwdLists wraps them as read-only views before
     * passing them to the pickers.
     */
    public final TimeListModel listModel;

    public PresenterImpl(NormalPwdAddView view) {
        listModel = new TimeListModel(1);
        this.view = view;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }
}
