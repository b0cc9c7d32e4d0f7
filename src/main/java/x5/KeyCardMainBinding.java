/*
 * Holds the key-card page's root and its RecyclerView, plus a kind number kept as given; nothing
 * is looked up here.
 */
package x5;

/** View binding of layout fragment_keycard_main. */
public final class KeyCardMainBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final androidx.recyclerview.widget.RecyclerView keycardData;
    public final int kind;

    public KeyCardMainBinding(com.dranedor.base.view.PercentConstraintLayout rootView, androidx.recyclerview.widget.RecyclerView keycardData, int kind) {
        this.rootView = rootView;
        this.keycardData = keycardData;
        this.kind = kind;
    }

    /**
     * Returns rootView, the page's top view.
     */
    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
