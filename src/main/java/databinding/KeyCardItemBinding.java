/*
 * Holds the three child views of the fragment_keycard_list_item layout plus an int named kind, all
 * stored by the constructor exactly as passed. kind has no range check and cannot change for the
 * life of the binding.
 */
package databinding;

/** View binding of layout fragment_keycard_list_item. */
public final class KeyCardItemBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.view.View background;
    public final android.widget.ImageView itemIconIn;
    public final android.widget.TextView title;
    public final int kind;

    public KeyCardItemBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.view.View background, android.widget.ImageView itemIconIn, android.widget.TextView title, int kind) {
        this.rootView = rootView;
        this.background = background;
        this.itemIconIn = itemIconIn;
        this.title = title;
        this.kind = kind;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
