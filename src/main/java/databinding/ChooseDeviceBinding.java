/*
 * Holds the views of the add-device choose screen, all handed in by the caller. The constructor
 * only stores them, and getRoot returns the root layout.
 */
package databinding;

/** View binding of layout fragment_add_device_choose. */
public final class ChooseDeviceBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final com.dranedor.base.view.PercentCardView scanCard;
    public final android.widget.TextView addDeviceDoorLockTitle;
    public final android.widget.ImageView addDeviceIpcamera;
    public final com.dranedor.base.view.PercentCardView deviceConfigCard;

    /**
     * Nothing is looked up or checked here, so each argument must already be the view for its
     * matching field.
     */
    public ChooseDeviceBinding(com.dranedor.base.view.PercentConstraintLayout rootView, com.dranedor.base.view.PercentCardView scanCard, android.widget.TextView addDeviceDoorLockTitle, android.widget.ImageView addDeviceIpcamera, com.dranedor.base.view.PercentCardView deviceConfigCard) {
        this.rootView = rootView;
        this.scanCard = scanCard;
        this.addDeviceDoorLockTitle = addDeviceDoorLockTitle;
        this.addDeviceIpcamera = addDeviceIpcamera;
        this.deviceConfigCard = deviceConfigCard;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
