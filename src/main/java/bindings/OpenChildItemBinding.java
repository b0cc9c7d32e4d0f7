/*
 * Holds the views of one settings row as final fields assigned once: a root, a background View, an
 * ImageView, a plain View, and three TextViews (subtitle, title and value). Whether the plain View
 * is shown is left to the code that uses this binding.
 */
package bindings;

/** View binding of layout setting_item_open_child. */
public final class OpenChildItemBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.view.View background;
    public final android.widget.ImageView iconIn;
    public final android.view.View redDot;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;
    public final android.widget.TextView value;

    public OpenChildItemBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.view.View background, android.widget.ImageView iconIn, android.view.View redDot, android.widget.TextView subtitle, android.widget.TextView title, android.widget.TextView value) {
        this.rootView = rootView;
        this.background = background;
        this.iconIn = iconIn;
        this.redDot = redDot;
        this.subtitle = subtitle;
        this.title = title;
        this.value = value;
    }

    /**
     * Returns the stored root itself; no lookup happens.
     */
    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
