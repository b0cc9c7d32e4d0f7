/*
 * Holds the views of the fragment_keycard_detail layout: an EditText named keycardInputName with
 * its hint TextView and background View, a delete Button, a save TextView and a title. The
 * constructor stores the references as passed. Reading the typed name out of the EditText and
 * acting on save or delete both happen outside this class.
 */
package databinding;

/** View binding of layout fragment_keycard_detail. */
public final class KeyCardDetailBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.widget.Button keycardDelete;
    public final android.view.View keycardHintBackground;
    public final android.widget.EditText keycardInputName;
    public final android.widget.TextView keycardNameHint;
    public final android.widget.TextView keycardSave;
    public final android.widget.TextView keycardTitle;

    public KeyCardDetailBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.widget.Button keycardDelete, android.view.View keycardHintBackground, android.widget.EditText keycardInputName, android.widget.TextView keycardNameHint, android.widget.TextView keycardSave, android.widget.TextView keycardTitle) {
        this.rootView = rootView;
        this.keycardDelete = keycardDelete;
        this.keycardHintBackground = keycardHintBackground;
        this.keycardInputName = keycardInputName;
        this.keycardNameHint = keycardNameHint;
        this.keycardSave = keycardSave;
        this.keycardTitle = keycardTitle;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
