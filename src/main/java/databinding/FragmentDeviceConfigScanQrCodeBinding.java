/*
 * Holds the views of the fragment_device_config_scan_qr_code layout plus an int named kind. The
 * constructor stores the five views and kind exactly as passed, with no range check on kind.
 */
package databinding;

/** View binding of layout fragment_device_config_scan_qr_code. */
public final class FragmentDeviceConfigScanQrCodeBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.widget.ImageView image;
    public final android.widget.TextView hintText;
    public final android.widget.Button actionButton;
    public final android.widget.TextView deviceConfigScanQrCodeCounterHint;
    public final android.widget.TextView deviceConfigTitle;
    /**
     * kind is the only field that is not a view. It is final and has no accessor besides the field
     * itself, so its meaning lies with the callers that pass and read it.
     */
    public final int kind;

    public FragmentDeviceConfigScanQrCodeBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.widget.ImageView image, android.widget.TextView hintText, android.widget.Button actionButton, android.widget.TextView deviceConfigScanQrCodeCounterHint, android.widget.TextView deviceConfigTitle, int kind) {
        this.rootView = rootView;
        this.image = image;
        this.hintText = hintText;
        this.actionButton = actionButton;
        this.deviceConfigScanQrCodeCounterHint = deviceConfigScanQrCodeCounterHint;
        this.deviceConfigTitle = deviceConfigTitle;
        this.kind = kind;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
