/*
 * A runnable that hides the soft keyboard for the window holding the given text field. It can be
 * posted to run later.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class HideKeyboardTask implements Runnable {
    public final View view;

    public HideKeyboardTask(EditText editText) {
        view = editText;
    }

    @Override
    public void run() {
        // A null field makes the task do nothing.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token is read when the task runs, so the view must still be attached to a
            // window at that time.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
