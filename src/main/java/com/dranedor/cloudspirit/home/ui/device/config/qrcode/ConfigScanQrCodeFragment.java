/*
 * Shows the QR code screen used during device setup, with a button that joins the device's access
 * point from the phone. onCreateView inflates the layout and looks up five required child views in
 * turn, then builds the binding from them; if any lookup fails, it throws an exception naming the
 * last ID tried. The click handler reads the AP name and password from the presenter's
 * deviceConfig, so that field must already be filled when the button is pressed. The presenter is
 * registered as a lifecycle observer; it shows or hides the button, generates the QR image and
 * listens for events.
 */
package com.dranedor.cloudspirit.home.ui.device.config.qrcode;

import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.DeviceConfigBean;

import common.ViewUtils;
import androidx.core.content.ContextCompat;
import databinding.FragmentDeviceConfigScanQrCodeBinding;
import ui.deviceconfig.DeviceConfigFragment;
import wifi.WifiHelper;

public class ConfigScanQrCodeFragment extends DeviceConfigFragment implements ConfigScanQrCodeView {

  /**
   * Set in onCreateView; the presenter writes the hint, button visibility and image through it, so
   * it must exist before the presenter's create callback runs.
   */
  public FragmentDeviceConfigScanQrCodeBinding binding;

  /**
   * Created in the constructor and cast back to PresenterImpl in the click handler to read
   * deviceConfig.
   */
  public IQrCodeContract.IPresenter presenter;

  public ConfigScanQrCodeFragment() {
    presenter = new PresenterImpl(this);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated without a parent; the root is later cast to PercentConstraintLayout to build the
    // binding.
    View view = inflater.inflate(R.layout.fragment_device_config_scan_qr_code, null, false);
    // id follows the lookup in progress, so the exception at the end names the first required view
    // that was missing.
    int id = R.id.device_config_scan_qr_code;
    ImageView qrCodeImage = (ImageView) ViewUtils.findChildViewById(R.id.device_config_scan_qr_code, view);
    if (qrCodeImage != null) {
      id = R.id.device_config_scan_qr_code_bottom_hint;
      TextView bottomHint = (TextView) ViewUtils.findChildViewById(R.id.device_config_scan_qr_code_bottom_hint, view);
      if (bottomHint != null) {
        id = R.id.device_config_scan_qr_code_config_wifi;
        Button configWifiButton = (Button) ViewUtils.findChildViewById(R.id.device_config_scan_qr_code_config_wifi, view);
        if (configWifiButton != null) {
          id = R.id.device_config_scan_qr_code_counter_hint;
          TextView counterHint = (TextView) ViewUtils.findChildViewById(R.id.device_config_scan_qr_code_counter_hint, view);
          if (counterHint != null) {
            id = R.id.device_config_title;
            TextView title = (TextView) ViewUtils.findChildViewById(R.id.device_config_title, view);
            if (title != null) {
              // Assigning binding inside the expression lets getRoot be taken from the same new
              // binding object.
              PercentConstraintLayout root = (binding = new FragmentDeviceConfigScanQrCodeBinding((PercentConstraintLayout) view,
                  qrCodeImage, bottomHint, configWifiButton, counterHint, title, 4)).getRoot();
              binding.actionButton.setOnClickListener(
                  new View.OnClickListener() {
                    @Override public void onClick(View v) {
                      PresenterImpl impl = (PresenterImpl) presenter;
                      WifiHelper manager = WifiHelper.Holder.INSTANCE;
                      DeviceConfigBean config = impl.deviceConfig;
                      // Both values are wrapped in double quotes below, so an AP named Cam1 is
                      // matched and stored as the SSID "Cam1" with the quotes included.
                      String apName = config.mConfigApName;
                      String apPwd = config.mConfigApPwd;
                      // Set from reconnect or enableNetwork, or false when there is no
                      // WifiManager; it is only logged.
                      boolean isStartApSuccess;
                      // 连接设备热点
                      if (manager.wifiManager != null) {
                        // Order: Wi-Fi is turned on, then the network is looked up, replaced or
                        // added, then enabled.
                        manager.wifiManager.setWifiEnabled(true);
                        WifiConfiguration existing = null;
                        // Configured networks are read only when fine location permission is
                        // granted (0 is PERMISSION_GRANTED) and the list is non-null; otherwise
                        // existing stays null and a new profile is added.
                        if (manager.wifiManager != null
                            && ContextCompat.checkSelfPermission(manager.context,
                            "android.permission.ACCESS_FINE_LOCATION") == 0
                            && manager.wifiManager.getConfiguredNetworks() != null) {
                          for (WifiConfiguration configuration : manager.wifiManager.getConfiguredNetworks()) {
                            // Compares against the quoted SSID, the form configured networks hold,
                            // and stops at the first match.
                            if (configuration.SSID.equals("\"" + apName + "\"")) {
                              existing = configuration;
                              break;
                            }
                          }
                        }
                        if (existing != null) {
                          // The old entry is removed, then added again with the password and
                          // enabled under its new networkId.
                          manager.wifiManager.removeNetwork(existing.networkId);
                          existing.preSharedKey = "\"" + apPwd + "\"";
                          existing.networkId = manager.wifiManager.addNetwork(existing);
                          isStartApSuccess = manager.wifiManager.enableNetwork(existing.networkId, true);
                        }
                        else {
                          // Builds a WPA/WPA2 personal profile: every bit set is cleared first, so
                          // only the TKIP and CCMP ciphers, WPA_PSK key management and the RSN and
                          // WPA protocols set below remain.
                          WifiConfiguration configuration = new WifiConfiguration();
                          configuration.allowedAuthAlgorithms.clear();
                          configuration.allowedGroupCiphers.clear();
                          configuration.allowedKeyManagement.clear();
                          configuration.allowedPairwiseCiphers.clear();
                          configuration.allowedProtocols.clear();
                          configuration.SSID = "\"" + apName + "\"";
                          configuration.preSharedKey = "\"" + apPwd + "\"";
                          configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                          configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                          configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                          configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                          configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                          configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                          configuration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                          configuration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                          configuration.status = WifiConfiguration.Status.ENABLED;
                          // The result of enableNetwork is only logged; success in this branch
                          // comes from reconnect after the configuration is saved.
                          int networkId = manager.wifiManager.addNetwork(configuration);
                          ViewUtils.log("WifiConnectManager", "startAp: ",
                              manager.wifiManager.enableNetwork(networkId, true));
                          manager.wifiManager.saveConfiguration();
                          isStartApSuccess = manager.wifiManager.reconnect();
                        }
                      }
                      else {
                        isStartApSuccess = false;
                      }
                      ViewUtils.log("IQrCodeContract", "nextStep: isStartApSuccess ", isStartApSuccess);
                    }
                  });
              // Wired after the binding exists, since adding the observer lets the presenter's
              // create callback write into binding.
              bindBackButton(binding.getRoot());
              getLifecycle().addObserver(presenter);
              return root;
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; id then holds that missing view's ID.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
