/*
 * Applies the result of the network picker to ConfigConnectFragment's views and the presenter's
 * config. A pick fills and locks the name field, moves focus and the keyboard to the password
 * field, stores frequency and security type, and sets wifiSelected so the next-button handler
 * skips its scan lookup. A cancel clears that flag and leaves an empty, editable name field.
 */
package com.dranedor.cloudspirit.home.ui.device.config.connect;

import android.net.wifi.ScanResult;

import com.dranedor.cloudspirit.home.ui.device.config.connect.selectwifi.WifiSelectListener;

import app.util.KeyboardUtils;

public final class ConnectWifiSelectListener implements WifiSelectListener {

    public final ConfigConnectFragment mFragment;

    public ConnectWifiSelectListener(ConfigConnectFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onWifiSelected(ScanResult scanResult) {
        PresenterImpl presenter = (PresenterImpl) this.mFragment.presenter;

        String ssid = scanResult.SSID;
        String secretType = scanResult.capabilities;
        ((ConfigConnectFragment) presenter.view).binding.deviceConfigName.setText(ssid);
        ((ConfigConnectFragment) presenter.view).binding.deviceConfigName.setEnabled(false);
        ConfigConnectFragment fragment = (ConfigConnectFragment) presenter.view;
        fragment.binding.deviceConfigPwd.requestFocus();
        KeyboardUtils.showKeyboard(
            fragment.getContext(),
            fragment.binding.deviceConfigPwd
        );
        presenter.config.mFrequency = String.valueOf(scanResult.frequency);
        presenter.config.mSecretType = PresenterImpl.parseSecurityType(secretType);
        // Tells the next-button handler that frequency and security type are already known.
        presenter.wifiSelected = true;
    }

    @Override
    public void onSelectCancelled() {
        PresenterImpl presenter = (PresenterImpl) this.mFragment.presenter;
        presenter.wifiSelected = false;
        ((ConfigConnectFragment) presenter.view).binding.deviceConfigName.setText("");
        ((ConfigConnectFragment) presenter.view).binding.deviceConfigName.setEnabled(true);
    }

}
