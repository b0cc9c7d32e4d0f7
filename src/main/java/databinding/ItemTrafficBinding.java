/*
 * Holds the views of the item_traffic layout: a small CircleImageView, a name, a TextView named
 * tvIccid and a View named vTrafficRechargeBg. The constructor stores these four views and root as
 * given, with no lookup or check.
 */
package databinding;

/** View binding of layout item_traffic. */
public final class ItemTrafficBinding {
    public final com.dranedor.base.view.PercentConstraintLayout root;
    public final de.hdodenhof.circleimageview.CircleImageView deviceIconSmall;
    public final android.widget.TextView deviceName;
    public final android.widget.TextView tvIccid;
    public final android.view.View vTrafficRechargeBg;

    public ItemTrafficBinding(com.dranedor.base.view.PercentConstraintLayout root, de.hdodenhof.circleimageview.CircleImageView deviceIconSmall, android.widget.TextView deviceName, android.widget.TextView tvIccid, android.view.View vTrafficRechargeBg) {
        this.root = root;
        this.deviceIconSmall = deviceIconSmall;
        this.deviceName = deviceName;
        this.tvIccid = tvIccid;
        this.vTrafficRechargeBg = vTrafficRechargeBg;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return root;
    }
}
