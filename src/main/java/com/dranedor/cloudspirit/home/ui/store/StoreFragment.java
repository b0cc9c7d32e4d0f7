/*
 * Builds the store tab as a web view page, reusing the help tab's binding and web view client.
 */
package com.dranedor.cloudspirit.home.ui.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranedor.cloudspirit.home.BaseFragment;
import com.dranedor.cloudspirit.home.ui.help.HelpWebViewClient;

import layouts.FragmentHelpBinding;

/** The store tab: a web page whose history back steps through (HomeActivity.onKeyDown). */
public class StoreFragment extends BaseFragment {
    /**
     * Public and replaced on every onCreateView, so code outside the fragment that reaches the web
     * view gets the current one.
     */
    public FragmentHelpBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHelpBinding.inflate(inflater, container, false);
        binding.webView.setWebViewClient(new HelpWebViewClient());
        // JavaScript is turned on before the load so scripts run on the first page.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl("https://www.vendor.example/store/index.html");
        return binding.getRoot();
    }
}
