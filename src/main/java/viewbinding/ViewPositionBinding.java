/*
 * Holds the views of a dialog with a divider line, cancel and submit texts, a name input and an
 * image. Each view is passed in already found and kept unchanged.
 */
package viewbinding;

/** View binding of layout dialog_add_view_position. */
public final class ViewPositionBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.view.View dateBottomLineVertical;
    public final android.widget.TextView dateCancel;
    public final android.widget.TextView dateSubmit;
    public final android.widget.EditText etName;
    public final android.widget.ImageView ivPic;

    public ViewPositionBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.view.View dateBottomLineVertical, android.widget.TextView dateCancel, android.widget.TextView dateSubmit, android.widget.EditText etName, android.widget.ImageView ivPic) {
        this.rootView = rootView;
        this.dateBottomLineVertical = dateBottomLineVertical;
        this.dateCancel = dateCancel;
        this.dateSubmit = dateSubmit;
        this.etName = etName;
        this.ivPic = ivPic;
    }

    /**
     * Returns rootView, the top view the dialog shows.
     */
    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
