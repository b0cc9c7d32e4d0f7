package databinding;

/** View binding of layout fragment_device_manager_data_item. */
public final class DeviceManagerDataItemBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final com.dranedor.base.view.PercentCardView cardBG;
    public final de.hdodenhof.circleimageview.CircleImageView deviceIconSmall;
    public final android.widget.ImageView deviceItemBatteryIcon;
    public final android.widget.TextView deviceItemBatteryText;
    public final android.widget.ImageView deviceItemDefaultImage;
    public final android.widget.TextView deviceItemOffLineStateHint;
    public final android.widget.ImageView deviceItemOffLineStateImg;
    public final android.widget.TextView deviceName;
    public final android.widget.ImageView devicePlaybackIcon;
    public final android.widget.TextView devicePlaybackText;
    public final android.widget.ImageView deviceQrcode;
    public final android.widget.ImageView deviceReminderIcon;
    public final android.widget.TextView deviceReminderText;
    public final android.widget.ImageView deviceSetting;

    public DeviceManagerDataItemBinding(com.dranedor.base.view.PercentConstraintLayout rootView, com.dranedor.base.view.PercentCardView cardBG, de.hdodenhof.circleimageview.CircleImageView deviceIconSmall, android.widget.ImageView deviceItemBatteryIcon, android.widget.TextView deviceItemBatteryText, android.widget.ImageView deviceItemDefaultImage, android.widget.TextView deviceItemOffLineStateHint, android.widget.ImageView deviceItemOffLineStateImg, android.widget.TextView deviceName, android.widget.ImageView devicePlaybackIcon, android.widget.TextView devicePlaybackText, android.widget.ImageView deviceQrcode, android.widget.ImageView deviceReminderIcon, android.widget.TextView deviceReminderText, android.widget.ImageView deviceSetting) {
        this.rootView = rootView;
        this.cardBG = cardBG;
        this.deviceIconSmall = deviceIconSmall;
        this.deviceItemBatteryIcon = deviceItemBatteryIcon;
        this.deviceItemBatteryText = deviceItemBatteryText;
        this.deviceItemDefaultImage = deviceItemDefaultImage;
        this.deviceItemOffLineStateHint = deviceItemOffLineStateHint;
        this.deviceItemOffLineStateImg = deviceItemOffLineStateImg;
        this.deviceName = deviceName;
        this.devicePlaybackIcon = devicePlaybackIcon;
        this.devicePlaybackText = devicePlaybackText;
        this.deviceQrcode = deviceQrcode;
        this.deviceReminderIcon = deviceReminderIcon;
        this.deviceReminderText = deviceReminderText;
        this.deviceSetting = deviceSetting;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
