package com.dranedor.cloudspirit.home.ui.device.setting.keycard.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.keycard.detail.KeyCardDetailFragment;

import app.util.ThreadUtils;

/**
 * Adds a face or a fingerprint to the lock: the detail screen with no index, so that saving the
 * name enrolls a new entry. A key card is added at the lock itself: the screen says so and goes
 * back.
 */
public class KeyCardAddFragment extends KeyCardDetailFragment {
    public static final int DEFAULT_TYPE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        arguments.putInt("Index", -1);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding.keycardDelete.setVisibility(View.GONE);
        if (arguments.getInt("KeyCardListType", DEFAULT_TYPE) == 2) {
            showToast(R.string.hint_keycard_add_at_lock_string);
            ThreadUtils.runOnMain(this::onBackPressed);
        }
        return view;
    }
}
