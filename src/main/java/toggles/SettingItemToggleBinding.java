/*
 * Holds the views of one toggle setting row, all found by the caller and passed in, plus a kind
 * number stored exactly as given.
 */
package toggles;

import android.view.View;
import android.widget.TextView;

import com.dranedor.base.view.PercentConstraintLayout;
import com.suke.widget.SwitchButton;

/** View binding of layout setting_item_toggle: a title and a switch on the row's background. */
public final class SettingItemToggleBinding {
    public final PercentConstraintLayout root;
    public final View layout;
    public final SwitchButton switchButton;
    public final TextView title;
    public final int kind;

    public SettingItemToggleBinding(PercentConstraintLayout root, View layout, SwitchButton switchButton, TextView title, int kind) {
        this.root = root;
        this.layout = layout;
        this.switchButton = switchButton;
        this.title = title;
        this.kind = kind;
    }

    /**
     * Returns root, the PercentConstraintLayout passed first to the constructor.
     */
    public PercentConstraintLayout getRoot() {
        return root;
    }
}
