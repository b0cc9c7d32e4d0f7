/*
 * Holds the views of the device reminder list screen, already inflated and looked up by the
 * caller, and hands them out as final fields.
 */
package databinding;

/** View binding of layout fragment_device_reminder. */
public final class ReminderBinding {
    /**
     * The layout's top view; getRoot returns it typed as PercentConstraintLayout rather than plain
     * View.
     */
    public final com.dranedor.base.view.PercentConstraintLayout root;
    public final android.widget.ImageView deleteButton;
    public final android.widget.ImageView downloadButton;
    public final android.widget.ImageView selectAllButton;
    public final androidx.recyclerview.widget.RecyclerView dataList;
    public final android.widget.ImageView messageReadButton;
    public final android.widget.TextView addButton;
    public final android.widget.TextView surplusText;
    public final android.widget.TextView chooseButton;
    public final android.widget.ImageView dateButton;
    public final android.widget.TextView dateSelectText;
    public final androidx.appcompat.widget.AppCompatSpinner deviceSpinner;

    /**
     * Only stores each argument in its field, with no lookup or null check, so whatever the caller
     * passes, null included, is what the screen later reaches. Argument order must follow the
     * parameter list, since neighbours such as the ImageView buttons share a type and a swap still
     * compiles.
     */
    public ReminderBinding(com.dranedor.base.view.PercentConstraintLayout root, android.widget.ImageView deleteButton, android.widget.ImageView downloadButton, android.widget.ImageView selectAllButton, androidx.recyclerview.widget.RecyclerView dataList, android.widget.ImageView messageReadButton, android.widget.TextView addButton, android.widget.TextView surplusText, android.widget.TextView chooseButton, android.widget.ImageView dateButton, android.widget.TextView dateSelectText, androidx.appcompat.widget.AppCompatSpinner deviceSpinner) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.downloadButton = downloadButton;
        this.selectAllButton = selectAllButton;
        this.dataList = dataList;
        this.messageReadButton = messageReadButton;
        this.addButton = addButton;
        this.surplusText = surplusText;
        this.chooseButton = chooseButton;
        this.dateButton = dateButton;
        this.dateSelectText = dateSelectText;
        this.deviceSpinner = deviceSpinner;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return root;
    }
}
