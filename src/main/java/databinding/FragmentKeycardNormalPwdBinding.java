/*
 * Holds the views of the fragment_keycard_normal_pwd layout: a RecyclerView named keycardData, an
 * empty image and text pair, an add icon, a title and a top hint. The constructor keeps each
 * reference as passed. No adapter is set here, and nothing switches visibility between the list
 * and the empty views, so that choice is made outside this class.
 */
package databinding;

/** View binding of layout fragment_keycard_normal_pwd. */
public final class FragmentKeycardNormalPwdBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final androidx.recyclerview.widget.RecyclerView keycardData;
    public final android.widget.ImageView keycardEmptyImage;
    public final android.widget.TextView keycardEmptyText;
    public final android.widget.ImageView keycardIconAdd;
    public final android.widget.TextView keycardTitle;
    public final android.widget.TextView keycardTopHint;

    public FragmentKeycardNormalPwdBinding(com.dranedor.base.view.PercentConstraintLayout rootView, androidx.recyclerview.widget.RecyclerView keycardData, android.widget.ImageView keycardEmptyImage, android.widget.TextView keycardEmptyText, android.widget.ImageView keycardIconAdd, android.widget.TextView keycardTitle, android.widget.TextView keycardTopHint) {
        this.rootView = rootView;
        this.keycardData = keycardData;
        this.keycardEmptyImage = keycardEmptyImage;
        this.keycardEmptyText = keycardEmptyText;
        this.keycardIconAdd = keycardIconAdd;
        this.keycardTitle = keycardTitle;
        this.keycardTopHint = keycardTopHint;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
