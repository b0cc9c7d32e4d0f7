package databinding;

/** View binding of layout fragment_device_config_scan_qr_code. */
public final class LayoutBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.widget.ImageView deviceConfigScanQrCode;
    public final android.widget.TextView deviceConfigScanQrCodeBottomHint;
    public final android.widget.Button deviceConfigScanQrCodeConfigWifi;
    public final android.widget.TextView deviceConfigScanQrCodeCounterHint;
    public final android.widget.TextView deviceConfigTitle;
    public final int kind;

    public LayoutBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.widget.ImageView deviceConfigScanQrCode, android.widget.TextView deviceConfigScanQrCodeBottomHint, android.widget.Button deviceConfigScanQrCodeConfigWifi, android.widget.TextView deviceConfigScanQrCodeCounterHint, android.widget.TextView deviceConfigTitle, int kind) {
        this.rootView = rootView;
        this.deviceConfigScanQrCode = deviceConfigScanQrCode;
        this.deviceConfigScanQrCodeBottomHint = deviceConfigScanQrCodeBottomHint;
        this.deviceConfigScanQrCodeConfigWifi = deviceConfigScanQrCodeConfigWifi;
        this.deviceConfigScanQrCodeCounterHint = deviceConfigScanQrCodeCounterHint;
        this.deviceConfigTitle = deviceConfigTitle;
        this.kind = kind;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
