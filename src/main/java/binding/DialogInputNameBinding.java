/*
 * Holds the five views of one inflated layout as final fields, each assigned once in the
 * constructor: a root, two title TextViews, an EditText and a save TextView.
 */
package binding;

/** View binding of layout dialog_input_name. */
public final class DialogInputNameBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.widget.TextView inputHintTitle;
    public final android.widget.EditText inputHintTitleText;
    public final android.widget.TextView inputSave;
    public final android.widget.TextView inputTitle;

    public DialogInputNameBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.widget.TextView inputHintTitle, android.widget.EditText inputHintTitleText, android.widget.TextView inputSave, android.widget.TextView inputTitle) {
        this.rootView = rootView;
        this.inputHintTitle = inputHintTitle;
        this.inputHintTitleText = inputHintTitleText;
        this.inputSave = inputSave;
        this.inputTitle = inputTitle;
    }

    /**
     * Returns the stored field without any view lookup, so it is the same instance the constructor
     * received.
     */
    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
