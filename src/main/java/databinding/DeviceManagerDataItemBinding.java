/*
 * Holds the fifteen views of one device manager data item, all handed in by the caller: the card
 * background, icons and labels for battery, playback and reminders, the offline state, the device
 * name, a default image, a QR code icon and a settings icon. The constructor only stores them, and
 * getRoot returns the root layout.
 */
package databinding;

/** View binding of layout fragment_device_manager_data_item. */
public final class DeviceManagerDataItemBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final com.dranedor.base.view.PercentCardView cardBG;
    public final de.hdodenhof.circleimageview.CircleImageView deviceIconSmall;
    /**
     * Battery, playback and reminder each come as an ImageView and TextView pair; the offline
     * state comes as a hint text and an image.
     */
    public final android.widget.ImageView batteryIcon;
    public final android.widget.TextView batteryText;
    public final android.widget.ImageView defaultImage;
    public final android.widget.TextView offLineStateHint;
    public final android.widget.ImageView offLineStateImg;
    public final android.widget.TextView deviceName;
    public final android.widget.ImageView playbackIcon;
    public final android.widget.TextView playbackText;
    public final android.widget.ImageView qrcode;
    public final android.widget.ImageView reminderIcon;
    public final android.widget.TextView reminderText;
    public final android.widget.ImageView setting;

    /**
     * Parameters follow the field order exactly. Many share the ImageView or TextView type, so a
     * swapped argument compiles and binds the wrong view.
     */
    public DeviceManagerDataItemBinding(com.dranedor.base.view.PercentConstraintLayout rootView, com.dranedor.base.view.PercentCardView cardBG, de.hdodenhof.circleimageview.CircleImageView deviceIconSmall, android.widget.ImageView batteryIcon, android.widget.TextView batteryText, android.widget.ImageView defaultImage, android.widget.TextView offLineStateHint, android.widget.ImageView offLineStateImg, android.widget.TextView deviceName, android.widget.ImageView playbackIcon, android.widget.TextView playbackText, android.widget.ImageView qrcode, android.widget.ImageView reminderIcon, android.widget.TextView reminderText, android.widget.ImageView setting) {
        this.rootView = rootView;
        this.cardBG = cardBG;
        this.deviceIconSmall = deviceIconSmall;
        this.batteryIcon = batteryIcon;
        this.batteryText = batteryText;
        this.defaultImage = defaultImage;
        this.offLineStateHint = offLineStateHint;
        this.offLineStateImg = offLineStateImg;
        this.deviceName = deviceName;
        this.playbackIcon = playbackIcon;
        this.playbackText = playbackText;
        this.qrcode = qrcode;
        this.reminderIcon = reminderIcon;
        this.reminderText = reminderText;
        this.setting = setting;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
