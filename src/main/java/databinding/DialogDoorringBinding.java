/*
 * Holds the views of the dialog_doorring layout so that dialog code reaches each one through a
 * final field instead of a lookup. The caller creates every view and passes it in, and the
 * constructor stores the references as given, with no inflation and no null check.
 */
package databinding;

/** View binding of layout dialog_doorring. */
public final class DialogDoorringBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.widget.ImageView doorringAccept;
    public final android.widget.ImageView cancelView;
    public final android.widget.ImageView doorringCenter;
    public final android.widget.TextView doorringRingingHint;
    public final android.widget.TextView titleText;

    public DialogDoorringBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.widget.ImageView doorringAccept, android.widget.ImageView cancelView, android.widget.ImageView doorringCenter, android.widget.TextView doorringRingingHint, android.widget.TextView titleText) {
        this.rootView = rootView;
        this.doorringAccept = doorringAccept;
        this.cancelView = cancelView;
        this.doorringCenter = doorringCenter;
        this.doorringRingingHint = doorringRingingHint;
        this.titleText = titleText;
    }

    /**
     * Returns the rootView reference itself, the same object given to the constructor.
     */
    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
