package com.dranedor.cloudspirit.home.ui.device.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranedor.cloudspirit.R;

import ui.deviceconfig.DeviceConfigFragment;

/** The wizard's last step: the device has joined the account; done closes the wizard. */
public class ConfigResultFragment extends DeviceConfigFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_device_config_result, container, false);
        root.findViewById(R.id.device_config_result_done).setOnClickListener(v -> requireActivity().finish());
        return root;
    }
}
