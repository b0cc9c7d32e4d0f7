/*
 * Holds the views of the dialog_input_lock_pwd layout: ten Button fields numbered 0 to 9, six
 * ImageView fields numbered 0 to 5, and two TextViews, lockPwdExit and lockPwdNumDel. Each digit
 * and each index image has its own field rather than an array slot, so code that walks them in
 * order must name them one by one. Changing how many digits or index images there are means adding
 * a field, a constructor parameter and an assignment together. The constructor only stores what it
 * is given and creates or checks no view.
 */
package databinding;

/** View binding of layout dialog_input_lock_pwd. */
public final class DialogInputLockPwdBinding {
    public final com.dranedor.base.view.PercentConstraintLayout root;
    public final android.widget.TextView lockPwdExit;
    public final android.widget.Button lockPwdNum0;
    public final android.widget.Button lockPwdNum1;
    public final android.widget.Button lockPwdNum2;
    public final android.widget.Button lockPwdNum3;
    public final android.widget.Button lockPwdNum4;
    public final android.widget.Button lockPwdNum5;
    public final android.widget.Button lockPwdNum6;
    public final android.widget.Button lockPwdNum7;
    public final android.widget.Button lockPwdNum8;
    public final android.widget.Button lockPwdNum9;
    public final android.widget.TextView lockPwdNumDel;
    public final android.widget.ImageView lockPwdSelectIndex0;
    public final android.widget.ImageView lockPwdSelectIndex1;
    public final android.widget.ImageView lockPwdSelectIndex2;
    public final android.widget.ImageView lockPwdSelectIndex3;
    public final android.widget.ImageView lockPwdSelectIndex4;
    public final android.widget.ImageView lockPwdSelectIndex5;

    /**
     * The parameters follow the field order exactly, and apart from root each one sits next to
     * others of the same type. Swapping two arguments therefore still compiles but silently binds
     * the wrong view, so each argument has to be matched to its layout id by position. A null
     * argument is stored unchanged and only fails when that field is first used.
     */
    public DialogInputLockPwdBinding(com.dranedor.base.view.PercentConstraintLayout root, android.widget.TextView lockPwdExit, android.widget.Button lockPwdNum0, android.widget.Button lockPwdNum1, android.widget.Button lockPwdNum2, android.widget.Button lockPwdNum3, android.widget.Button lockPwdNum4, android.widget.Button lockPwdNum5, android.widget.Button lockPwdNum6, android.widget.Button lockPwdNum7, android.widget.Button lockPwdNum8, android.widget.Button lockPwdNum9, android.widget.TextView lockPwdNumDel, android.widget.ImageView lockPwdSelectIndex0, android.widget.ImageView lockPwdSelectIndex1, android.widget.ImageView lockPwdSelectIndex2, android.widget.ImageView lockPwdSelectIndex3, android.widget.ImageView lockPwdSelectIndex4, android.widget.ImageView lockPwdSelectIndex5) {
        this.root = root;
        this.lockPwdExit = lockPwdExit;
        this.lockPwdNum0 = lockPwdNum0;
        this.lockPwdNum1 = lockPwdNum1;
        this.lockPwdNum2 = lockPwdNum2;
        this.lockPwdNum3 = lockPwdNum3;
        this.lockPwdNum4 = lockPwdNum4;
        this.lockPwdNum5 = lockPwdNum5;
        this.lockPwdNum6 = lockPwdNum6;
        this.lockPwdNum7 = lockPwdNum7;
        this.lockPwdNum8 = lockPwdNum8;
        this.lockPwdNum9 = lockPwdNum9;
        this.lockPwdNumDel = lockPwdNumDel;
        this.lockPwdSelectIndex0 = lockPwdSelectIndex0;
        this.lockPwdSelectIndex1 = lockPwdSelectIndex1;
        this.lockPwdSelectIndex2 = lockPwdSelectIndex2;
        this.lockPwdSelectIndex3 = lockPwdSelectIndex3;
        this.lockPwdSelectIndex4 = lockPwdSelectIndex4;
        this.lockPwdSelectIndex5 = lockPwdSelectIndex5;
    }

    /**
     * Returns root exactly as it was passed in.
     */
    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return root;
    }
}
