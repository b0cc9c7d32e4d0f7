/*
 * Holds the views of the fragment_device_manager layout: two RecyclerViews named centerContent and
 * topLabels, a top banner TextView, a Button, and an icon and text pair named noDevice. The
 * constructor only stores the references it receives. Neither list gets an adapter or a layout
 * manager here, so both lay out nothing until other code sets them.
 */
package databinding;

/** View binding of layout fragment_device_manager. */
public final class FragmentDeviceManagerBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.widget.Button emptyAddButton;
    public final android.widget.TextView topBannerHint;
    public final androidx.recyclerview.widget.RecyclerView centerContent;
    public final androidx.recyclerview.widget.RecyclerView topLabels;
    public final android.widget.ImageView noDeviceIcon;
    public final android.widget.TextView noDeviceText;

    public FragmentDeviceManagerBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.widget.Button emptyAddButton, android.widget.TextView topBannerHint, androidx.recyclerview.widget.RecyclerView centerContent, androidx.recyclerview.widget.RecyclerView topLabels, android.widget.ImageView noDeviceIcon, android.widget.TextView noDeviceText) {
        this.rootView = rootView;
        this.emptyAddButton = emptyAddButton;
        this.topBannerHint = topBannerHint;
        this.centerContent = centerContent;
        this.topLabels = topLabels;
        this.noDeviceIcon = noDeviceIcon;
        this.noDeviceText = noDeviceText;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
