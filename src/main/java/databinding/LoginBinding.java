/*
 * Holds the views of the activity_login layout. These are the EditTexts loginUserNameInput and
 * loginUserPwdInput, a CheckBox named loginProtocolCheck, a login Button, TextViews named
 * loginForgetPwd, loginPrivacyText, loginServiceText and loginUserRegister, and logo and
 * login-type images. The constructor stores each reference unchanged and attaches no listeners.
 * Nothing here validates the inputs or reads the CheckBox.
 */
package databinding;

/** View binding of layout activity_login. */
public final class LoginBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.widget.TextView loginForgetPwd;
    public final android.widget.Button loginLoginInButton;
    public final android.widget.ImageView loginLogo;
    public final android.widget.TextView loginPrivacyText;
    public final android.widget.CheckBox loginProtocolCheck;
    public final android.widget.TextView loginServiceText;
    public final android.widget.ImageView loginTypeWechat;
    public final android.widget.EditText loginUserNameInput;
    /**
     * loginUserPwdInput is a plain EditText field, so any masking of its text comes from the
     * layout or the caller, not from this class.
     */
    public final android.widget.EditText loginUserPwdInput;
    public final android.widget.TextView loginUserRegister;

    public LoginBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.widget.TextView loginForgetPwd, android.widget.Button loginLoginInButton, android.widget.ImageView loginLogo, android.widget.TextView loginPrivacyText, android.widget.CheckBox loginProtocolCheck, android.widget.TextView loginServiceText, android.widget.ImageView loginTypeWechat, android.widget.EditText loginUserNameInput, android.widget.EditText loginUserPwdInput, android.widget.TextView loginUserRegister) {
        this.rootView = rootView;
        this.loginForgetPwd = loginForgetPwd;
        this.loginLoginInButton = loginLoginInButton;
        this.loginLogo = loginLogo;
        this.loginPrivacyText = loginPrivacyText;
        this.loginProtocolCheck = loginProtocolCheck;
        this.loginServiceText = loginServiceText;
        this.loginTypeWechat = loginTypeWechat;
        this.loginUserNameInput = loginUserNameInput;
        this.loginUserPwdInput = loginUserPwdInput;
        this.loginUserRegister = loginUserRegister;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
