/*
 * Builds the cancel-account explanation page from fragment_cancel_account and wires its two
 * buttons; the fragment keeps no state of its own.
 */
package com.dranedor.cloudspirit.home.ui.mine.more.caccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.BaseFragment;
import com.dranedor.cloudspirit.home.ViewClickListener;

import titlebar.TitleBarBinding;

/** Explains what cancelling the account means; its button asks for confirmation. */
public class CancelAccountFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cancel_account, container, false);
        // The title bar's back button goes through the activity's back handling, so it behaves
        // like the system back key.
        TitleBarBinding.bind(root).backButton.setOnClickListener(v -> requireActivity().onBackPressed());
        root.findViewById(R.id.cancel_account_button).setOnClickListener(new ViewClickListener(-1, this));
        return root;
    }
}
