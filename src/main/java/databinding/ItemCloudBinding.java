/*
 * Holds the views of the item_cloud layout: a CircleImageView and a name TextView, album views
 * including a SwitchButton and a recent icon, backup TextViews, upgrade-space views, and four
 * plain View fields. The constructor takes them ready-made and stores them. Nothing inflates views
 * or fills them with values here, so putting a device's data into these views is done by the code
 * holding the binding.
 */
package databinding;

/** View binding of layout item_cloud. */
public final class ItemCloudBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final de.hdodenhof.circleimageview.CircleImageView deviceIcon;
    public final android.widget.TextView deviceName;
    public final android.widget.ImageView albumRecentIcon;
    public final android.widget.ImageView ivUpgradeSpace;
    /**
     * albumSwitch is a SwitchButton, not the framework Switch, so its checked state and listener
     * come from that library's API.
     */
    public final com.suke.widget.SwitchButton albumSwitch;
    public final android.widget.TextView tvCloudAlbum;
    public final android.widget.TextView tvCloudAlbumHint;
    public final android.widget.TextView tvCloudBackup;
    public final android.widget.TextView tvCloudBackupTime;
    public final android.widget.TextView tvUpgradeSpace;
    /**
     * vCardBackground, albumCard, backupCard and vTrafficRechargeBg are typed as View. Only View
     * methods, such as visibility and click listeners, are reachable on them without a cast.
     */
    public final android.view.View vCardBackground;
    public final android.view.View albumCard;
    public final android.view.View backupCard;
    public final android.view.View vTrafficRechargeBg;

    public ItemCloudBinding(com.dranedor.base.view.PercentConstraintLayout rootView, de.hdodenhof.circleimageview.CircleImageView deviceIcon, android.widget.TextView deviceName, android.widget.ImageView albumRecentIcon, android.widget.ImageView ivUpgradeSpace, com.suke.widget.SwitchButton albumSwitch, android.widget.TextView tvCloudAlbum, android.widget.TextView tvCloudAlbumHint, android.widget.TextView tvCloudBackup, android.widget.TextView tvCloudBackupTime, android.widget.TextView tvUpgradeSpace, android.view.View vCardBackground, android.view.View albumCard, android.view.View backupCard, android.view.View vTrafficRechargeBg) {
        this.rootView = rootView;
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
        this.albumRecentIcon = albumRecentIcon;
        this.ivUpgradeSpace = ivUpgradeSpace;
        this.albumSwitch = albumSwitch;
        this.tvCloudAlbum = tvCloudAlbum;
        this.tvCloudAlbumHint = tvCloudAlbumHint;
        this.tvCloudBackup = tvCloudBackup;
        this.tvCloudBackupTime = tvCloudBackupTime;
        this.tvUpgradeSpace = tvUpgradeSpace;
        this.vCardBackground = vCardBackground;
        this.albumCard = albumCard;
        this.backupCard = backupCard;
        this.vTrafficRechargeBg = vTrafficRechargeBg;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
