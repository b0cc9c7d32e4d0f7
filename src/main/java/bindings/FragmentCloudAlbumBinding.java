/*
 * Bundles a root layout, two TextViews and an int kind as final fields, all filled once by the
 * constructor.
 */
package bindings;

/** View binding of layout fragment_cloud_album. */
public final class FragmentCloudAlbumBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.widget.TextView tvTopChoose;
    public final android.widget.TextView secondView;
    /**
     * Stored exactly as passed; no code in this class reads or validates it.
     */
    public final int kind;

    public FragmentCloudAlbumBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.widget.TextView tvTopChoose, android.widget.TextView secondView, int kind) {
        this.rootView = rootView;
        this.tvTopChoose = tvTopChoose;
        this.secondView = secondView;
        this.kind = kind;
    }

    /**
     * Returns the root field directly, without any lookup.
     */
    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
