/*
 * Holds a background View, a right-hand button TextView, and title and value TextViews under one
 * root. All are final and set once in the constructor.
 */
package bindings;

/** View binding of layout setting_item_text_button. */
public final class SettingItemTextButtonBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.view.View background;
    public final android.widget.TextView rightButton;
    public final android.widget.TextView title;
    public final android.widget.TextView value;

    public SettingItemTextButtonBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.view.View background, android.widget.TextView rightButton, android.widget.TextView title, android.widget.TextView value) {
        this.rootView = rootView;
        this.background = background;
        this.rightButton = rightButton;
        this.title = title;
        this.value = value;
    }

    /**
     * Returns the stored root; it is the same object the constructor was given.
     */
    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
