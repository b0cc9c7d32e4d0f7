/*
 * Routes back-button taps from a fragment to its hosting DeviceConfigActivity, whose back
 * interceptor gets first chance before ordinary back navigation.
 */
package ui.deviceconfig;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dranedor.cloudspirit.home.ui.device.config.DeviceConfigActivity;

public final class BackClickListener implements View.OnClickListener {
    public final DeviceConfigFragment fragment;

    public BackClickListener(DeviceConfigFragment deviceConfigFragment) {
        this.fragment = deviceConfigFragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity() returns null once the fragment is detached, and instanceof then fails, so
        // taps on a detached fragment or any other host do nothing.
        if (activity instanceof DeviceConfigActivity) {
            DeviceConfigActivity deviceConfigActivity = (DeviceConfigActivity) activity;
            // Only leave the screen when nothing else consumes the back action
            if (!deviceConfigActivity.backInterceptor.intercept()) {
                deviceConfigActivity.onBackPressed();
            }
        }
    }
}
