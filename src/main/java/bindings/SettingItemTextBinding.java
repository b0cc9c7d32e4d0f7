/*
 * Bundles a root, a plain View, a title and value TextView, and an int kind, all final and set
 * only by the constructor.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import com.dranedor.base.view.PercentConstraintLayout;

/** View binding of layout setting_item_text: a title and a value on the row's background. */
public final class SettingItemTextBinding {
    public final PercentConstraintLayout root;
    public final View layout;
    public final TextView title;
    public final TextView value;
    /**
     * Stored as passed; nothing here interprets it.
     */
    public final int kind;

    public SettingItemTextBinding(PercentConstraintLayout root, View layout, TextView title, TextView value, int kind) {
        this.root = root;
        this.layout = layout;
        this.title = title;
        this.value = value;
        this.kind = kind;
    }

    /**
     * Returns the root field unchanged.
     */
    public PercentConstraintLayout getRoot() {
        return root;
    }
}
