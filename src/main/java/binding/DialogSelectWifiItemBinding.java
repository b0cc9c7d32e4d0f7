/*
 * Groups a root layout, a plain View, a title TextView and an int kind, all final and set only in
 * the constructor.
 */
package binding;

/** View binding of layout dialog_select_wifi_item. */
public final class DialogSelectWifiItemBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.view.View selectWifiDataLine;
    public final android.widget.TextView title;
    /**
     * An int supplied by the caller; this class neither checks nor interprets it.
     */
    public final int kind;

    public DialogSelectWifiItemBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.view.View selectWifiDataLine, android.widget.TextView title, int kind) {
        this.rootView = rootView;
        this.selectWifiDataLine = selectWifiDataLine;
        this.title = title;
        this.kind = kind;
    }

    /**
     * Returns the stored root as given.
     */
    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
