/*
 * Hooks a device-config fragment's title bar back button up to BackClickListener.
 */
package ui.deviceconfig;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dranedor.base.view.PercentConstraintLayout;

import titlebar.TitleBarBinding;

public class DeviceConfigFragment extends Fragment {
    /**
     * Each call replaces the button's listener with a new one tied to this fragment.
     */
    public final void bindBackButton(PercentConstraintLayout percentConstraintLayout) {
        ((ImageView) TitleBarBinding.bind(percentConstraintLayout).backButton).setOnClickListener(new BackClickListener(this));
    }
}
