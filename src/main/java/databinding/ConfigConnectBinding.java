/*
 * Holds the views of the device config connect step, all handed in by the caller: a center hint,
 * an image, name and password fields, a next button and a title. The constructor stores them
 * without any lookup, and getRoot returns the root layout.
 */
package databinding;

/** View binding of layout fragment_device_config_connect. */
public final class ConfigConnectBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.widget.TextView deviceConfigCenterHint;
    public final android.widget.ImageView deviceConfigConnectImage;
    /**
     * deviceConfigName and deviceConfigPwd are the binding's only editable fields; the rest are
     * display views and the next button.
     */
    public final android.widget.EditText deviceConfigName;
    public final android.widget.Button deviceConfigNext;
    public final android.widget.EditText deviceConfigPwd;
    public final android.widget.TextView title;

    public ConfigConnectBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.widget.TextView deviceConfigCenterHint, android.widget.ImageView deviceConfigConnectImage, android.widget.EditText deviceConfigName, android.widget.Button deviceConfigNext, android.widget.EditText deviceConfigPwd, android.widget.TextView title) {
        this.rootView = rootView;
        this.deviceConfigCenterHint = deviceConfigCenterHint;
        this.deviceConfigConnectImage = deviceConfigConnectImage;
        this.deviceConfigName = deviceConfigName;
        this.deviceConfigNext = deviceConfigNext;
        this.deviceConfigPwd = deviceConfigPwd;
        this.title = title;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
