package com.dranedor.cloudspirit.home.ui.device.setting.container;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/** A page of the settings container. */
public class DeviceSettingFragment extends Fragment {
    public void showToast(int resId) {
        Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /** The resource text followed by detail. */
    public void showToast(int resId, String detail) {
        Toast.makeText(requireContext(), getString(resId) + detail, Toast.LENGTH_SHORT).show();
    }

    /** Goes back one page of the container. */
    public void onBackPressed() {
        SettingContainer.Holder.INSTANCE.back();
    }
}
