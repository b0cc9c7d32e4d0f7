/*
 * Callbacks for a network pick, or for a picker closed without one.
 */
package com.dranedor.cloudspirit.home.ui.device.config.connect.selectwifi;

import android.net.wifi.ScanResult;

public interface WifiSelectListener {
    void onWifiSelected(ScanResult scanResult);

    void onSelectCancelled();
}
