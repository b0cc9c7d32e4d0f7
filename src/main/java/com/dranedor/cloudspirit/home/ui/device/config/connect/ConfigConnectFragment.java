/*
 * Shows the step where the user enters a network name and password for a device being set up,
 * checks them, and passes the updated config on to the QR code screen. The presenter owns the
 * config bean read from the fragment arguments and is attached as a lifecycle observer. In Wi-Fi
 * mode a SelectWifiDialog opens and, through ConnectWifiSelectListener, fills the name and records
 * frequency and security type. When the user types the name instead, the next-button handler looks
 * it up in the current scan results to get those values. The presenter and the listener write to
 * the fragment's binding views directly.
 */
package com.dranedor.cloudspirit.home.ui.device.config.connect;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.config.DeviceConfigActivity;
import com.dranedor.cloudspirit.home.ui.device.config.connect.selectwifi.SelectWifiDialog;

import databinding.ConfigConnectBinding;
import ui.deviceconfig.DeviceConfigFragment;
import app.util.KeyboardUtils;
import app.util.ThreadUtils;
import common.ViewUtils;
import wifi.WifiHelper;

import java.util.ArrayList;

public class ConfigConnectFragment extends DeviceConfigFragment implements ConfigConnectView {

    /**
     * Set in onCreateView; the presenter and ConnectWifiSelectListener reach its views through
     * casts, so it must be assigned before either of them runs.
     */
    public ConfigConnectBinding binding;

    /**
     * Created with the fragment itself as view; onCreateView casts it to PresenterImpl to reach
     * config and wifiSelected.
     */
    public final IConnectContract.IPresenter presenter = new PresenterImpl(this);

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        // Each required child is looked up in turn, and missingId is moved on before each lookup,
        // so when one is absent the exception at the end names the first missing view ID.
        View root = inflater.inflate(R.layout.fragment_device_config_connect, null, false);
        int missingId = R.id.device_config_center_hint;
        TextView centerHint = (TextView) ViewUtils.findChildViewById(R.id.device_config_center_hint, root);
        if (centerHint != null) {
            missingId = R.id.device_config_connect_image;
            ImageView connectImage = (ImageView) ViewUtils.findChildViewById(R.id.device_config_connect_image, root);
            if (connectImage != null) {
                missingId = R.id.device_config_name;
                EditText nameInput = (EditText) ViewUtils.findChildViewById(R.id.device_config_name, root);
                if (nameInput != null) {
                    missingId = R.id.device_config_next;
                    Button nextButton = (Button) ViewUtils.findChildViewById(R.id.device_config_next, root);
                    if (nextButton != null) {
                        missingId = R.id.device_config_pwd;
                        EditText pwdInput = (EditText) ViewUtils.findChildViewById(R.id.device_config_pwd, root);
                        if (pwdInput != null) {
                            missingId = R.id.device_config_title;
                            TextView title = (TextView) ViewUtils.findChildViewById(R.id.device_config_title, root);
                            if (title != null) {
                                binding = new ConfigConnectBinding(
                                    (PercentConstraintLayout) root,
                                    centerHint,
                                    connectImage,
                                    nameInput,
                                    nextButton,
                                    pwdInput,
                                    title
                                );
                                nextButton.setOnClickListener(
                                    v -> {
                                        final String ssid = binding.deviceConfigName.getText().toString().trim();
                                        final String password = binding.deviceConfigPwd.getText().toString();
                                        // The name is trimmed, so a whitespace-only name counts as
                                        // empty; the password is kept as typed. The name is
                                        // checked first, so with both empty only the name hint
                                        // appears.
                                        if (TextUtils.isEmpty(ssid)) {
                                            showToast(R.string.config_connect_input_text_hint);
                                            return;
                                        } else if (TextUtils.isEmpty(password)) {
                                            showToast(R.string.config_connect_input_pwd_hint);
                                            return;
                                        }
                                        PresenterImpl presenterImpl = (PresenterImpl) this.presenter;
                                        // The values go into config before the scan check below,
                                        // so an attempt rejected there still leaves the typed name
                                        // and password in the bean.
                                        presenterImpl.config.mConfigApName = ssid;
                                        presenterImpl.config.mConfigApPwd = password;
                                        // Only a name typed by hand in Wi-Fi mode needs the scan
                                        // lookup; after a pick in the dialog,
                                        // ConnectWifiSelectListener has already set frequency and
                                        // security type and wifiSelected is true.
                                        if (
                                            presenterImpl.config.mIsWiFi &&
                                            !presenterImpl.wifiSelected
                                        ) {
                                            // Stays true unless a scan result with a matching SSID
                                            // is found.
                                            boolean reseted = true;
                                            // Copies the scan results so they can be sorted; with
                                            // no WifiManager the list stays empty and the name is
                                            // reported as not found.
                                            final ArrayList<ScanResult> scanResults = new ArrayList<>();
                                            WifiManager wifiManager = WifiHelper.Holder.INSTANCE.wifiManager;
                                            if (wifiManager != null) {
                                                scanResults.addAll(wifiManager.getScanResults());
                                            }
                                            // Ascending frequency puts lower-band entries first
                                            // for the loop below; entries with equal frequency
                                            // keep their scan order, since List.sort is stable.
                                            scanResults.sort((a, b) -> Integer.compare(a.frequency, b.frequency));
                                            for (ScanResult result : scanResults) {
                                                final String resultSSID = result.SSID;
                                                final String securityType = result.capabilities;
                                                final int frequency = result.frequency;
                                                // The first scan result whose SSID matches exactly
                                                // wins. Results are sorted by frequency, so a
                                                // 2.4 GHz entry wins over a 5 GHz one of the name.
                                                if (TextUtils.equals(resultSSID, ssid)) {
                                                    // Example: a match at 2437 MHz passes and is stored
                                                    // as "2437"; a match at 5180 MHz shows the 5 GHz
                                                    // hint and the click ends without navigating.
                                                    if (frequency >= 4900) {
                                                        showToast(R.string.config_connect_wifi_hint_not_support_5g);
                                                        return;
                                                    }
                                                    presenterImpl.config.mFrequency = String.valueOf(frequency);
                                                    // Reduces the capabilities string to NONE, WEP, WPA
                                                    // or WPA2.
                                                    presenterImpl.config.mSecretType = PresenterImpl.parseSecurityType(securityType);
                                                    reseted = false;
                                                    break;
                                                }
                                            }
                                            if (reseted) {
                                                Toast.makeText(
                                                    getContext(),
                                                    getString(R.string.connect_hint_wifi_not_found) + ssid,
                                                    Toast.LENGTH_SHORT
                                                ).show();
                                                // Resets frequency to empty and security type to
                                                // NONE before returning, so the bean keeps no values
                                                // from an earlier match.
                                                presenterImpl.config.mFrequency = "";
                                                presenterImpl.config.mSecretType = PresenterImpl.WIFI_SECURITY_NONE;
                                                return;
                                            }
                                        }

                                        // The whole updated bean goes to the next destination
                                        // under the key the presenter reads it from; navigation
                                        // happens only when the host is a DeviceConfigActivity.
                                        Bundle args = new Bundle();
                                        args.putParcelable("DEVICE_CONFIG_BEAN", presenterImpl.config);
                                        FragmentActivity activity = getActivity();
                                        if (activity instanceof DeviceConfigActivity) {
                                            ((DeviceConfigActivity) activity).navigator.navigate(
                                                R.id.nav_config_qrcode,
                                                args
                                            );
                                        }
                                    }
                                );
                                bindBackButton(binding.getRoot());

                                // addObserver brings a new observer up to the lifecycle's current
                                // state, so presenter.onCreate runs here: it loads config from the
                                // arguments and writes the title and name views, which is why
                                // binding is assigned first.
                                getLifecycle().addObserver(
                                    this.presenter
                                );
                                // Deferred to the main thread. In Wi-Fi mode it opens the network
                                // picker as a child dialog, whose result arrives through
                                // ConnectWifiSelectListener.
                                ThreadUtils.runOnMain(
                                    () -> {
                                        if (((PresenterImpl) presenter).config.mIsWiFi) {
                                            new SelectWifiDialog(
                                                new ConnectWifiSelectListener(ConfigConnectFragment.this)
                                            ).show(
                                                getChildFragmentManager(),
                                                "SelectWifiDialog"
                                            );
                                        } else {
                                            // Without Wi-Fi mode no picker opens, so focus and the
                                            // keyboard go straight to the name field.
                                            binding.deviceConfigName.requestFocus();
                                            KeyboardUtils.showKeyboard(
                                                getContext(),
                                                binding.deviceConfigName
                                            );
                                        }
                                    }
                                );
                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent; missingId then holds the ID of the first
        // one not found.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Short toast for a string resource, used for the input hints and the 5 GHz hint.
     */
    @Override
    public void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
