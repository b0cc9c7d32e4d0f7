package com.dranedor.cloudspirit.home.ui.device.setting;

import callback.ValueCallback;

/** Hands the name entered in the rename dialog to the settings presenter. */
public final class RenameListener implements ValueCallback<String> {
    public final ISettingContract.IPresenter presenter;

    public RenameListener(ISettingContract.IPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onValue(String name) {
        presenter.renameDevice(name);
    }
}
