package databinding;

/** View binding of layout fragment_device_manager. */
public final class FragmentDeviceManagerBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.widget.Button deviceEmptyAdd;
    public final android.widget.TextView deviceTopBannerHint;
    public final androidx.recyclerview.widget.RecyclerView managerCenterContent;
    public final androidx.recyclerview.widget.RecyclerView managerTopLables;
    public final android.widget.ImageView noDeviceIcon;
    public final android.widget.TextView noDeviceText;

    public FragmentDeviceManagerBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.widget.Button deviceEmptyAdd, android.widget.TextView deviceTopBannerHint, androidx.recyclerview.widget.RecyclerView managerCenterContent, androidx.recyclerview.widget.RecyclerView managerTopLables, android.widget.ImageView noDeviceIcon, android.widget.TextView noDeviceText) {
        this.rootView = rootView;
        this.deviceEmptyAdd = deviceEmptyAdd;
        this.deviceTopBannerHint = deviceTopBannerHint;
        this.managerCenterContent = managerCenterContent;
        this.managerTopLables = managerTopLables;
        this.noDeviceIcon = noDeviceIcon;
        this.noDeviceText = noDeviceText;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
