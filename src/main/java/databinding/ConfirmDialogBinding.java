/*
 * Inflates the confirm dialog layout and looks up its five child views by id, once, in the
 * constructor. inflate is the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dranedor.cloudspirit.R;

/** View binding of layout dialog_public_confirm: title, message and the two buttons. */
public final class ConfirmDialogBinding {
    public final View rootView;
    public final TextView title;
    public final TextView message;
    public final Button cancelButton;
    public final Button confirmButton;
    public final View divider;

    private ConfirmDialogBinding(View root) {
        this.rootView = root;
        // findViewById returns null for an id the layout lacks, so a missing view only shows up
        // when its field is used.
        this.title = root.findViewById(R.id.confirm_title);
        this.message = root.findViewById(R.id.confirm_message);
        this.cancelButton = root.findViewById(R.id.confirm_cancel);
        this.confirmButton = root.findViewById(R.id.confirm_ok);
        this.divider = root.findViewById(R.id.confirm_divider);
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout parameters aren't applied here.
        return new ConfirmDialogBinding(inflater.inflate(R.layout.dialog_public_confirm, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
