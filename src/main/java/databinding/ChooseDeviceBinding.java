package databinding;

/** View binding of layout fragment_add_device_choose. */
public final class ChooseDeviceBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final com.dranedor.base.view.PercentCardView addDeviceDoorLockCard;
    public final android.widget.TextView addDeviceDoorLockTitle;
    public final android.widget.ImageView addDeviceIpcamera;
    public final com.dranedor.base.view.PercentCardView addDeviceIpcameraCard;

    public ChooseDeviceBinding(com.dranedor.base.view.PercentConstraintLayout rootView, com.dranedor.base.view.PercentCardView addDeviceDoorLockCard, android.widget.TextView addDeviceDoorLockTitle, android.widget.ImageView addDeviceIpcamera, com.dranedor.base.view.PercentCardView addDeviceIpcameraCard) {
        this.rootView = rootView;
        this.addDeviceDoorLockCard = addDeviceDoorLockCard;
        this.addDeviceDoorLockTitle = addDeviceDoorLockTitle;
        this.addDeviceIpcamera = addDeviceIpcamera;
        this.addDeviceIpcameraCard = addDeviceIpcameraCard;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
