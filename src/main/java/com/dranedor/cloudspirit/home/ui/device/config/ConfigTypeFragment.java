/*
 * Shows the wizard's first step, where each of the two buttons starts the connect step. Each tap
 * builds a fresh DeviceConfigBean that records whether the Wi-Fi path was chosen, puts it in a
 * Bundle under DeviceConfigBean.KEY and navigates with the activity's navigator. The fragment must
 * be hosted by DeviceConfigActivity, because it casts requireActivity to that class.
 */
package com.dranedor.cloudspirit.home.ui.device.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.DeviceConfigBean;

import ui.deviceconfig.DeviceConfigFragment;

/** The wizard's first step: the device joins the home Wi-Fi or is reached on its own AP. */
public class ConfigTypeFragment extends DeviceConfigFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout's root to be a PercentConstraintLayout; any other root
        // throws ClassCastException.
        PercentConstraintLayout root = (PercentConstraintLayout) inflater.inflate(R.layout.fragment_device_config_type, container, false);
        bindBackButton(root);
        root.findViewById(R.id.device_config_type_wifi).setOnClickListener(v -> next(true));
        root.findViewById(R.id.device_config_type_ap).setOnClickListener(v -> next(false));
        return root;
    }

    /**
     * A new bean on every tap, so going back and choosing again starts from a clean state.
     */
    private void next(boolean wifi) {
        DeviceConfigBean bean = new DeviceConfigBean();
        bean.mIsWiFi = wifi;
        // The bean's secret type starts as "NONE".
        bean.mSecretType = "NONE";
        Bundle args = new Bundle();
        args.putParcelable(DeviceConfigBean.KEY, bean);
        ((DeviceConfigActivity) requireActivity()).navigator.navigate(R.id.nav_config_connect, args);
    }
}
