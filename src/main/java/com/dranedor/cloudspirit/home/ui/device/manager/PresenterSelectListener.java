/*
 * Bridges label selection to the presenter, passing the selected adapter position unchanged to
 * selectLabel.
 */
package com.dranedor.cloudspirit.home.ui.device.manager;

public final class PresenterSelectListener implements OnLabelSelectedListener {
    public final IDeviceManagerContract.IPresenter presenter;

    public PresenterSelectListener(IDeviceManagerContract.IPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.dranedor.cloudspirit.home.ui.device.manager.OnLabelSelectedListener
    public final void onLabelSelected(int i) {
        this.presenter.selectLabel(i);
    }
}
