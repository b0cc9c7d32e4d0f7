package com.dranedor.cloudspirit.home.ui.device.setting.keycard.add;

import com.dranedor.cloudspirit.home.ui.device.setting.container.DeviceSettingFragment;

/** Adds a face, a fingerprint or a key card to the lock. */
public class KeyCardAddFragment extends DeviceSettingFragment {
    public static final int DEFAULT_TYPE = 0;
}
