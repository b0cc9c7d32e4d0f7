/*
 * Shows the soft keyboard for a text field after a short delay on the main thread.
 */
package app.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import static app.util.ThreadUtils.runDelayed;

public final class KeyboardUtils {

    public static void showKeyboard(Context context, EditText editText) {
        // The 200 ms delay gives the field time to be laid out and attached before the keyboard is
        // asked for.
        runDelayed(() -> {
            // The null checks run when the task runs, not when it is posted.
            if (context != null && editText != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The field takes focus first, because the input method shows the keyboard only
                // for a focused view.
                editText.requestFocus();
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        }, 200);
    }
}
