/*
 * Groups a root layout, a background View, an ImageView, a title TextView and an int kind, all
 * final and set only once, in the constructor.
 */
package bindings;

/** View binding of layout setting_item_image. */
public final class ImageItemBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.view.View background;
    public final android.widget.ImageView image;
    public final android.widget.TextView title;
    /**
     * Kept as given; this class gives the value no meaning.
     */
    public final int kind;

    public ImageItemBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.view.View background, android.widget.ImageView image, android.widget.TextView title, int kind) {
        this.rootView = rootView;
        this.background = background;
        this.image = image;
        this.title = title;
        this.kind = kind;
    }

    /**
     * Returns the root passed to the constructor.
     */
    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
