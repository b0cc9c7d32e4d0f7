package databinding;

/** View binding of layout item_cloud. */
public final class ItemCloudBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final de.hdodenhof.circleimageview.CircleImageView deviceIconSmall;
    public final android.widget.TextView deviceName;
    public final android.widget.ImageView ivAlbumRecent;
    public final android.widget.ImageView ivUpgradeSpace;
    public final com.suke.widget.SwitchButton scAlbum;
    public final android.widget.TextView tvCloudAlbum;
    public final android.widget.TextView tvCloudAlbumHint;
    public final android.widget.TextView tvCloudBackup;
    public final android.widget.TextView tvCloudBackupTime;
    public final android.widget.TextView tvUpgradeSpace;
    public final android.view.View vCardBackground;
    public final android.view.View vCloudAlbumBackground;
    public final android.view.View vCloudBackupBackground;
    public final android.view.View vTrafficRechargeBg;

    public ItemCloudBinding(com.dranedor.base.view.PercentConstraintLayout rootView, de.hdodenhof.circleimageview.CircleImageView deviceIconSmall, android.widget.TextView deviceName, android.widget.ImageView ivAlbumRecent, android.widget.ImageView ivUpgradeSpace, com.suke.widget.SwitchButton scAlbum, android.widget.TextView tvCloudAlbum, android.widget.TextView tvCloudAlbumHint, android.widget.TextView tvCloudBackup, android.widget.TextView tvCloudBackupTime, android.widget.TextView tvUpgradeSpace, android.view.View vCardBackground, android.view.View vCloudAlbumBackground, android.view.View vCloudBackupBackground, android.view.View vTrafficRechargeBg) {
        this.rootView = rootView;
        this.deviceIconSmall = deviceIconSmall;
        this.deviceName = deviceName;
        this.ivAlbumRecent = ivAlbumRecent;
        this.ivUpgradeSpace = ivUpgradeSpace;
        this.scAlbum = scAlbum;
        this.tvCloudAlbum = tvCloudAlbum;
        this.tvCloudAlbumHint = tvCloudAlbumHint;
        this.tvCloudBackup = tvCloudBackup;
        this.tvCloudBackupTime = tvCloudBackupTime;
        this.tvUpgradeSpace = tvUpgradeSpace;
        this.vCardBackground = vCardBackground;
        this.vCloudAlbumBackground = vCloudAlbumBackground;
        this.vCloudBackupBackground = vCloudBackupBackground;
        this.vTrafficRechargeBg = vTrafficRechargeBg;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
