package databinding;

/** View binding of layout fragment_keycard_onetime_pwd. */
public final class FragmentKeycardOnetimePwdBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.widget.ImageView keycardCenterIcon;
    public final android.widget.TextView keycardCenterPwd;
    public final android.widget.TextView keycardCenterPwdHint;
    public final android.widget.Button keycardDelete;
    public final android.view.View keycardEffectiveDurationBackground;
    public final android.widget.TextView keycardEffectiveDurationHint;
    public final android.widget.TextView keycardEffectiveDurationHintDetail;
    public final android.widget.ImageView keycardEffectiveDurationIcon;
    public final android.widget.TextView keycardEffectiveDurationValue;
    public final android.widget.ImageView keycardIconShare;
    public final android.widget.TextView keycardSave;
    public final android.widget.TextView keycardTitle;

    public FragmentKeycardOnetimePwdBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.widget.ImageView keycardCenterIcon, android.widget.TextView keycardCenterPwd, android.widget.TextView keycardCenterPwdHint, android.widget.Button keycardDelete, android.view.View keycardEffectiveDurationBackground, android.widget.TextView keycardEffectiveDurationHint, android.widget.TextView keycardEffectiveDurationHintDetail, android.widget.ImageView keycardEffectiveDurationIcon, android.widget.TextView keycardEffectiveDurationValue, android.widget.ImageView keycardIconShare, android.widget.TextView keycardSave, android.widget.TextView keycardTitle) {
        this.rootView = rootView;
        this.keycardCenterIcon = keycardCenterIcon;
        this.keycardCenterPwd = keycardCenterPwd;
        this.keycardCenterPwdHint = keycardCenterPwdHint;
        this.keycardDelete = keycardDelete;
        this.keycardEffectiveDurationBackground = keycardEffectiveDurationBackground;
        this.keycardEffectiveDurationHint = keycardEffectiveDurationHint;
        this.keycardEffectiveDurationHintDetail = keycardEffectiveDurationHintDetail;
        this.keycardEffectiveDurationIcon = keycardEffectiveDurationIcon;
        this.keycardEffectiveDurationValue = keycardEffectiveDurationValue;
        this.keycardIconShare = keycardIconShare;
        this.keycardSave = keycardSave;
        this.keycardTitle = keycardTitle;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
