/*
 * Help screen that shows a web FAQ page in an embedded WebView with JavaScript enabled, keeping
 * link navigation inside that view. Its title-bar back button forwards to the activity's back
 * handling.
 */
package com.dranedor.cloudspirit.home.ui.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.dranedor.cloudspirit.home.BaseFragment;

import layouts.FragmentHelpBinding;

import titlebar.TitleBarBinding;

public class HelpFragment extends BaseFragment {

  public FragmentHelpBinding binding;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    binding = FragmentHelpBinding.inflate(inflater, container, false);
    TitleBarBinding.bind(binding.getRoot()).backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ComponentActivity activity = getActivity();
        // getActivity returns null once the fragment is detached, so a late click does nothing.
        if(activity != null) activity.onBackPressed();
      }
    });
    binding.webView.setWebViewClient(new HelpWebViewClient());
    binding.webView.getSettings().setJavaScriptEnabled(true);
    binding.webView.loadUrl("https://www.vendor.example/faq/index.html");
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so the fragment does not hold the destroyed view hierarchy.
    binding = null;
  }
}
