/*
 * Holds the device config bean for the connect step and prepares the screen when the fragment's
 * lifecycle reaches onCreate. It reads the bean from the fragment arguments; in Wi-Fi mode it
 * turns Wi-Fi on and starts a scan, so later reads of scan results have fresh data. It then sets
 * the title for Wi-Fi or AP mode and prefills the name with the connected network when one is
 * known. It also turns a scan result's capabilities string into one of four security labels, which
 * the fragment and the picker listener store in the bean.
 */
package com.dranedor.cloudspirit.home.ui.device.config.connect;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.DeviceConfigBean;

import wifi.WifiHelper;

import java.util.Iterator;
import java.util.List;

class PresenterImpl extends IConnectContract.IPresenter {
    public ConfigConnectView view;

    public DeviceConfigBean config;

    /**
     * Set true after a pick in the picker and false on cancel; while true, the next-button handler
     * trusts the stored frequency and security type.
     */
    public boolean wifiSelected = false;

    static final String WIFI_SECURITY_NONE = "NONE";

    private static final String WIFI_SECURITY_WEP = "WEP";

    private static final String WIFI_SECURITY_WPA = "WPA";

    private static final String WIFI_SECURITY_WPA2 = "WPA2";

    public PresenterImpl(ConfigConnectView view) {
        this.view = view;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        Bundle arguments = this.view.getArguments();
        if (arguments != null) {
            this.config = arguments.getParcelable("DEVICE_CONFIG_BEAN");
            if (this.config == null) {
                // A bundle without the bean is rejected outright; with no bundle at all, config
                // stays null and only the name prefill below runs.
                throw new UnsupportedOperationException("Data Err!");
            }
            if (this.config.mIsWiFi) {
                WifiHelper helper = WifiHelper.Holder.INSTANCE;
                if (helper.wifiManager != null) {
                    helper.wifiManager.setWifiEnabled(true);
                }
                if (helper.wifiManager != null) {
                    helper.wifiManager.startScan();
                }
            }

            ((ConfigConnectFragment) this.view).binding.title.setText(
                config.mIsWiFi ? R.string.device_config_title_wifi : R.string.device_config_title_ap
            );
        }

        String wifiName = getCurrentWifiName();
        if (!TextUtils.isEmpty(wifiName)) {
            ((ConfigConnectFragment) view).binding.deviceConfigName.setEnabled(false);
            ((ConfigConnectFragment) view).binding.deviceConfigName.setText(wifiName);
        }
    }

    /**
     * WPA2 is tested before WPA because "WPA2" contains "WPA": "[WPA2-PSK-CCMP][ESS]" gives WPA2,
     * "[WPA-PSK-TKIP]" gives WPA, and "[ESS]" or an empty string gives NONE.
     */
    public static String parseSecurityType(String capabilities) {
        String secretType = WIFI_SECURITY_NONE;
        if (!TextUtils.isEmpty(capabilities)) {
            if (capabilities.contains(WIFI_SECURITY_WPA2)) {
                secretType = WIFI_SECURITY_WPA2;
            } else if (capabilities.contains(WIFI_SECURITY_WPA)) {
                secretType = WIFI_SECURITY_WPA;
            } else if (capabilities.contains(WIFI_SECURITY_WEP)) {
                secretType = WIFI_SECURITY_WEP;
            }
        }
        return secretType;
    }

    /**
     * Returns null without a WifiManager, and an empty string when the SSID is unknown or the
     * connection is at 4900 MHz or above. Otherwise it returns the SSID without its surrounding
     * quotes. onCreate treats null and empty alike and leaves the name field editable.
     */
    private String getCurrentWifiName() {
        WifiHelper helper = WifiHelper.Holder.INSTANCE;
        WifiManager wifiManager = helper.wifiManager;
        if (wifiManager == null) {
            return null;
        }
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        List<ScanResult> scanResults = helper.wifiManager.getScanResults();
        String currentWifiName = connectionInfo.getSSID();
        if (currentWifiName == null || "<unknown ssid>".equals(currentWifiName)) {
            return "";
        }
        if (connectionInfo.getFrequency() >= 4900) {
            Log.e("WifiConnectManager", "Connected wifi is 5G type, not supported so far");
            return "";
        }
        // The SSID is reported wrapped in quotes
        if (currentWifiName.startsWith("\"") && currentWifiName.endsWith("\"")) {
            currentWifiName = currentWifiName.substring(1, currentWifiName.length() - 1);
        }
        // Looks up the connected network in the scan results; the match itself is not used
        Iterator<ScanResult> iterator = scanResults.iterator();
        while (iterator.hasNext() && !currentWifiName.equals(iterator.next().SSID)) {}
        return currentWifiName;
    }
}
