package androidx.fragment.app;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog fragment that can fill the whole window. */
public class BaseDialogFragment extends DialogFragment {
    public boolean mDialogMatchParent;

    /**
     * Set by the no-argument constructor, which only the system calls when it recreates the
     * dialog; the listener its caller gave is gone then.
     */
    public boolean mLostOnRestore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated dialog closes instead of offering buttons that reach nothing.
        if (mLostOnRestore) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (mDialogMatchParent && window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
