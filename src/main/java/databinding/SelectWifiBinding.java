/*
 * Holds the views of the Wi-Fi selection dialog, passed in already found: a title, a close button,
 * the RecyclerView list and two plain View fields.
 */
package databinding;

/** View binding of layout dialog_select_wifi. */
public final class SelectWifiBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.widget.TextView closeButton;
    public final androidx.recyclerview.widget.RecyclerView dataList;
    public final android.view.View selectWifiDataLine;
    public final android.widget.TextView selectWifiTitle;
    public final android.view.View selectWifiTitleLine;

    /**
     * Stores each argument unchanged. Nothing is looked up or checked, so the fields are exactly
     * the views the caller supplies.
     */
    public SelectWifiBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.widget.TextView closeButton, androidx.recyclerview.widget.RecyclerView dataList, android.view.View selectWifiDataLine, android.widget.TextView selectWifiTitle, android.view.View selectWifiTitleLine) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.dataList = dataList;
        this.selectWifiDataLine = selectWifiDataLine;
        this.selectWifiTitle = selectWifiTitle;
        this.selectWifiTitleLine = selectWifiTitleLine;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
