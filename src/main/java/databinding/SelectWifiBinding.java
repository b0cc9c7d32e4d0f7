package databinding;

/** View binding of layout dialog_select_wifi. */
public final class SelectWifiBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.widget.TextView selectWifiClose;
    public final androidx.recyclerview.widget.RecyclerView selectWifiData;
    public final android.view.View selectWifiDataLine;
    public final android.widget.TextView selectWifiTitle;
    public final android.view.View selectWifiTitleLine;

    public SelectWifiBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.widget.TextView selectWifiClose, androidx.recyclerview.widget.RecyclerView selectWifiData, android.view.View selectWifiDataLine, android.widget.TextView selectWifiTitle, android.view.View selectWifiTitleLine) {
        this.rootView = rootView;
        this.selectWifiClose = selectWifiClose;
        this.selectWifiData = selectWifiData;
        this.selectWifiDataLine = selectWifiDataLine;
        this.selectWifiTitle = selectWifiTitle;
        this.selectWifiTitleLine = selectWifiTitleLine;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
