/*
 * Inflates the dialog_sharer_invitation layout through the static inflate method, which is the
 * only entry because the constructor is private. It then looks up four child views by id and keeps
 * them alongside the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranedor.cloudspirit.R;

/** View binding of layout dialog_sharer_invitation: the device name, the QR code and its countdown. */
public final class DialogSharerInvitationBinding {
    public final View rootView;
    public final TextView nameValue;
    public final ImageView qrCode;
    public final TextView timeout;
    public final ImageView sharerLoadingImage;

    /**
     * findViewById gives null for an id that is missing from the tree, so a layout without one of
     * these ids leaves that field null instead of failing here.
     */
    private DialogSharerInvitationBinding(View root) {
        this.rootView = root;
        this.nameValue = root.findViewById(R.id.sharer_name_value);
        this.qrCode = root.findViewById(R.id.sharer_qr_code);
        this.timeout = root.findViewById(R.id.sharer_timeout);
        this.sharerLoadingImage = root.findViewById(R.id.sharer_loading_image);
    }

    public static DialogSharerInvitationBinding inflate(LayoutInflater inflater) {
        // A null parent with false returns the inflated root unattached, and the caller must place
        // it in a window or dialog itself.
        return new DialogSharerInvitationBinding(inflater.inflate(R.layout.dialog_sharer_invitation, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
