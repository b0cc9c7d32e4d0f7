/*
 * Holds the views of the fragment_keycard_onetime_pwd layout. These are a centre icon with
 * centerPwd and its hint; a keycardEffectiveDuration group made of a background View, an icon, two
 * hint TextViews and durationValue; a share icon; and controls named deleteButton and saveButton.
 * The constructor stores the twelve views unchanged and adds no behaviour.
 */
package databinding;

/** View binding of layout fragment_keycard_onetime_pwd. */
public final class FragmentKeycardOnetimePwdBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.widget.ImageView keycardCenterIcon;
    public final android.widget.TextView centerPwd;
    public final android.widget.TextView keycardCenterPwdHint;
    public final android.widget.Button deleteButton;
    public final android.view.View durationBackground;
    public final android.widget.TextView keycardEffectiveDurationHint;
    public final android.widget.TextView keycardEffectiveDurationHintDetail;
    public final android.widget.ImageView keycardEffectiveDurationIcon;
    public final android.widget.TextView durationValue;
    public final android.widget.ImageView keycardIconShare;
    /**
     * saveButton is a TextView while deleteButton is a Button, so code that casts or styles both
     * the same way must allow for the two types.
     */
    public final android.widget.TextView saveButton;
    public final android.widget.TextView keycardTitle;

    /**
     * The parameters follow the field order, with several TextViews in a row. Each argument must
     * match its view by position, because swapping two of the same type compiles without error.
     */
    public FragmentKeycardOnetimePwdBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.widget.ImageView keycardCenterIcon, android.widget.TextView centerPwd, android.widget.TextView keycardCenterPwdHint, android.widget.Button deleteButton, android.view.View durationBackground, android.widget.TextView keycardEffectiveDurationHint, android.widget.TextView keycardEffectiveDurationHintDetail, android.widget.ImageView keycardEffectiveDurationIcon, android.widget.TextView durationValue, android.widget.ImageView keycardIconShare, android.widget.TextView saveButton, android.widget.TextView keycardTitle) {
        this.rootView = rootView;
        this.keycardCenterIcon = keycardCenterIcon;
        this.centerPwd = centerPwd;
        this.keycardCenterPwdHint = keycardCenterPwdHint;
        this.deleteButton = deleteButton;
        this.durationBackground = durationBackground;
        this.keycardEffectiveDurationHint = keycardEffectiveDurationHint;
        this.keycardEffectiveDurationHintDetail = keycardEffectiveDurationHintDetail;
        this.keycardEffectiveDurationIcon = keycardEffectiveDurationIcon;
        this.durationValue = durationValue;
        this.keycardIconShare = keycardIconShare;
        this.saveButton = saveButton;
        this.keycardTitle = keycardTitle;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
