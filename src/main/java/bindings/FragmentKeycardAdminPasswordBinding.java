/*
 * Holds a save TextView and three EditTexts (new, confirm and old) under one root layout, all set
 * once in the constructor. Any comparison of the entered texts is left to the code that uses this
 * binding.
 */
package bindings;

/** View binding of layout fragment_keycard_admin_password. */
public final class FragmentKeycardAdminPasswordBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.widget.TextView keycardSave;
    public final android.widget.EditText pwdInputNew;
    public final android.widget.EditText pwdInputNewConfirm;
    public final android.widget.EditText pwdInputOld;

    public FragmentKeycardAdminPasswordBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.widget.TextView keycardSave, android.widget.EditText pwdInputNew, android.widget.EditText pwdInputNewConfirm, android.widget.EditText pwdInputOld) {
        this.rootView = rootView;
        this.keycardSave = keycardSave;
        this.pwdInputNew = pwdInputNew;
        this.pwdInputNewConfirm = pwdInputNewConfirm;
        this.pwdInputOld = pwdInputOld;
    }

    /**
     * Returns the stored root, the same instance passed to the constructor.
     */
    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
