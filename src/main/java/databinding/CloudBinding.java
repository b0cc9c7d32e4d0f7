/*
 * Holds the cloud screen's root and list, plus an int kind fixed at construction; getRoot returns
 * root.
 */
package databinding;

/** View binding of layout fragment_cloud. */
public final class CloudBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final androidx.recyclerview.widget.RecyclerView list;
    /**
     * Stored as given; nothing in this class reads it.
     */
    public final int kind;

    public CloudBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.recyclerview.widget.RecyclerView list, int kind) {
        this.root = root;
        this.list = list;
        this.kind = kind;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }
}
