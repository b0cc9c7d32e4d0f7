/*
 * Holds the views of one row in the reminder list, handed in already found, so an adapter can fill
 * the row through fields.
 */
package databinding;

/** View binding of layout fragment_device_reminder_data_item. */
public final class ReminderDataBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    public final android.view.View itemBackground;
    public final android.widget.ImageView itemPic;
    public final android.widget.ImageView itemSmallIcon;
    public final android.widget.TextView itemTime;
    public final android.widget.TextView itemTitle;
    public final android.widget.TextView itemVideoTime;

    /**
     * Stores each argument as given, without lookup or checks, so a null view stays null. The
     * TextView parameters itemTime, itemTitle and itemVideoTime share a type, so swapping them
     * compiles without warning.
     */
    public ReminderDataBinding(com.dranedor.base.view.PercentConstraintLayout rootView, androidx.appcompat.widget.AppCompatCheckBox checkBox, android.view.View itemBackground, android.widget.ImageView itemPic, android.widget.ImageView itemSmallIcon, android.widget.TextView itemTime, android.widget.TextView itemTitle, android.widget.TextView itemVideoTime) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.itemBackground = itemBackground;
        this.itemPic = itemPic;
        this.itemSmallIcon = itemSmallIcon;
        this.itemTime = itemTime;
        this.itemTitle = itemTitle;
        this.itemVideoTime = itemVideoTime;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
