/*
 * Holds one device spinner row's views: a round image from the CircleImageView library and a title
 * text, both passed in already found.
 */
package databinding;

/** View binding of layout fragment_device_reminder_spinner_item. */
public final class SpinnerItemBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final de.hdodenhof.circleimageview.CircleImageView icon;
    public final android.widget.TextView title;

    /**
     * Stores the three arguments unchanged, without checks.
     */
    public SpinnerItemBinding(com.dranedor.base.view.PercentConstraintLayout rootView, de.hdodenhof.circleimageview.CircleImageView icon, android.widget.TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
