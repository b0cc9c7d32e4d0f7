package titlebar;

import android.view.View;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;

/**
 * Binding of the shared title bar include (its back button), also used as the binding of two
 * one-view list items: kind 10 is the settings space item (its background view), kind 7 the label
 * item (its text view).
 */
public final class TitleBarBinding {
    public final View root;
    public View backButton;
    public View background;
    public View view;

    private TitleBarBinding(View root) {
        this.root = root;
    }

    public TitleBarBinding(int kind, PercentConstraintLayout root, View child) {
        this.root = root;
        if (kind == 10) {
            this.background = child;
        } else {
            this.view = child;
        }
    }

    public static TitleBarBinding bind(View root) {
        TitleBarBinding binding = new TitleBarBinding(root);
        binding.backButton = root.findViewById(R.id.title_back);
        return binding;
    }
}
