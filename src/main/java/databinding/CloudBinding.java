package databinding;

/** View binding of layout fragment_cloud. */
public final class CloudBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final androidx.recyclerview.widget.RecyclerView cloudList;
    public final int kind;

    public CloudBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.recyclerview.widget.RecyclerView cloudList, int kind) {
        this.root = root;
        this.cloudList = cloudList;
        this.kind = kind;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }
}
