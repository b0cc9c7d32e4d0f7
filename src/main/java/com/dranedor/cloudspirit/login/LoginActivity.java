/*
 * Drives the login screen: it builds its view binding by hand, sends every button click through
 * one onClick, and hands sign-in to PresenterImpl, which it registers as a lifecycle observer.
 * Phone login is validated here. The screen then switches to a loading state with every root child
 * disabled, and a PhoneLoginTask runs off the main thread until PresenterImpl restores the screen
 * from a client event. WeChat login sends an authorization request through the shared
 * WxAuthManager. The protocol checkbox gates both paths and is also set from the ProtocolDialog
 * callbacks, while permission results either let the presenter refresh a saved login or end the
 * process.
 */
package com.dranedor.cloudspirit.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.h_2;

import com.media.tool.AppStatusManager;
import com.belrolix.lock.wxapi.WxAuthManager;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.login.protocol.ProtocolDialog;
import com.dranedor.cloudspirit.login.protocol.ProtocolListener;
import com.dranedor.cloudspirit.register.RegisterActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.AppManager;
import common.ViewUtils;
import androidx.core.content.ContextCompat;
import databinding.LoginBinding;
import app.util.HideKeyboardTask;
import app.util.PermissionUtils;
import app.util.ThreadUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class LoginActivity extends AppCompatActivity implements LoginView, View.OnClickListener, ProtocolListener {
    /**
     * Assigned in onCreate and null until then, which is why the show and hide loops check it
     * before walking the root's children.
     */
    public LoginBinding binding;
    /**
     * Built in onCreate from the same root layout that showLoading and hideLoading walk.
     */
    public h_2 loadingHelper;
    /**
     * Its ALL_PERMISSIONS and listeners are read in onRequestPermissionsResult.
     */
    public final PermissionUtils permissionHelper = new PermissionUtils();
    /**
     * Created during field initialization with this activity as its view, so the presenter's
     * constructor has already registered its WeChat listener before onCreate runs.
     */
    public final ILoginContract.IPresenter presenter = new PresenterImpl(this);

    /**
     * The activity implements ProtocolListener, whose onAccepted and onRejected set the protocol
     * checkbox from the dialog's answer.
     */
    public final void showProtocolDialog() {
        new ProtocolDialog(this).show(getSupportFragmentManager(), "ProtocolDialog");
    }

    /**
     * Declining unticks the checkbox, so both login paths keep opening the dialog until the
     * protocol is accepted.
     */
    @Override
    public final void onRejected() {
        LoginActivity.this.binding.loginProtocolCheck.setChecked(false);
    }

    /**
     * Accepting ticks the box, which is the condition both login paths check before they proceed.
     */
    @Override
    public final void onAccepted() {
        LoginActivity.this.binding.loginProtocolCheck.setChecked(true);
    }

    /**
     * Reverses showLoading: every root child becomes visible again, the logo stays visible, and
     * the loading image is hidden with its animation cleared. Only visibility is restored;
     * LoginEventListener re-enables the children separately.
     */
    @Override
    public final void hideLoading() {
        LoginBinding loginBinding = this.binding;
        if (loginBinding != null) {
            int i = 0;
            while (true) {
                PercentConstraintLayout percentConstraintLayout = loginBinding.rootView;
                if (i >= percentConstraintLayout.getChildCount()) {
                    break;
                }
                percentConstraintLayout.getChildAt(i).setVisibility(View.VISIBLE);
                i++;
            }
        }
        this.binding.loginLogo.setVisibility(View.VISIBLE);
        ((ImageView) this.loadingHelper.c).setVisibility(View.GONE);
        ((ImageView) this.loadingHelper.c).clearAnimation();
    }

    /**
     * Back is handed to AppManager without calling super, so the default finish on back does not
     * happen here.
     */
    @Override
    public final void onBackPressed() {
        AppManager.Holder.INSTANCE.handleBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The checkbox is read once up front; the WeChat and phone paths both need it ticked and
        // otherwise open the protocol dialog instead.
        boolean isChecked = this.binding.loginProtocolCheck.isChecked();
        if (view.getId() == R.id.login_type_wechat) {
            PresenterImpl presenterImpl = (PresenterImpl) this.presenter;
            if (!isChecked) {
                ((LoginActivity) presenterImpl.view).showProtocolDialog();
            } else {
                WxAuthManager wxManager = WxAuthManager.Holder.INSTANCE;
                IWXAPI api = wxManager.api;
                // Authorization is requested only when the API exists, which
                // PresenterImpl.onCreate assigns, and WeChat is installed; otherwise the failure
                // is reported through the manager with code 1. PresenterImpl registers its
                // WxLoginListener with this same manager.
                if (api != null && api.isWXAppInstalled()) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "IWxManager";
                    wxManager.api.sendReq(req);
                } else {
                    Log.e("IWxManager", "loginWeChat: wechat api null");
                    wxManager.notifyFailure(1, "wechat api null");
                }
            }
        } else if (view.getId() == R.id.login_user_register) {
            // Registration opens RegisterActivity without extras; the forgot-password branch below
            // reuses it with isRegister set to false.
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (view.getId() == R.id.login_forget_pwd) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("isRegister", false);
            startActivity(intent);
        } else if (view.getId() == R.id.login_login_in_button) {
            // Both fields are trimmed, so input made only of spaces counts as empty and spaces
            // around a password do not count toward its length.
            String account = this.binding.loginUserNameInput.getText().toString().trim();
            String password = this.binding.loginUserPwdInput.getText().toString().trim();
            PresenterImpl presenterImpl = (PresenterImpl) this.presenter;
            // Checks run in order and stop at the first failure: empty account, empty password, a
            // password under six characters, then the unticked protocol. For example, "12345" has
            // length 5 and gets the length toast. Only input that passes all four reaches the
            // loading state.
            if (TextUtils.isEmpty(account)) {
                ((LoginActivity) presenterImpl.view).showToast(R.string.hint_please_input_account);
            } else if (TextUtils.isEmpty(password)) {
                ((LoginActivity) presenterImpl.view).showToast(R.string.hint_please_input_password);
            } else if (password.length() < 6) {
                ((LoginActivity) presenterImpl.view).showToast(R.string.string_password_cannot_be_less_than_six_digits);
            } else if (!isChecked) {
                ((LoginActivity) presenterImpl.view).showProtocolDialog();
            } else {
                ((LoginActivity) presenterImpl.view).showLoading();
                // Every root child is disabled so nothing can be tapped while the task runs;
                // LoginEventListener.onEvent re-enables them.
                LoginBinding loginBinding = ((LoginActivity) presenterImpl.view).binding;
                if (loginBinding != null) {
                    int i = 0;
                    while (true) {
                        PercentConstraintLayout percentConstraintLayout = loginBinding.rootView;
                        if (i >= percentConstraintLayout.getChildCount()) {
                            break;
                        }
                        percentConstraintLayout.getChildAt(i).setEnabled(false);
                        i++;
                    }
                }
                // The screen stays in the loading state until PresenterImpl's LoginEventListener
                // handles a client event.
                ThreadUtils.execute(new PhoneLoginTask(account, password));
            }
        } else if (view.getId() == R.id.login_service_text) {
            showProtocolDialog();
        } else if (view.getId() == R.id.login_privacy_text) {
            showProtocolDialog();
        } else if (view.getId() == R.id.login_protocol_check) {
            showProtocolDialog();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Log.d("ILoginContract", "onCreate: ");
        // The window background and theme are set before super.onCreate, so they are in place when
        // the activity is created.
        getWindow().setBackgroundDrawableResource(R.drawable.login_main_background);
        setTheme(R.style.Theme_Cloudspirit);
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // i always holds the id being looked up, so a null lookup falls through to the throw with
        // that id's name. For example, a layout without login_logo ends with "Missing required
        // view with ID: " followed by the login_logo resource name.
        int i = R.id.login_forget_pwd;
        TextView forgetPwd = (TextView) ViewUtils.findChildViewById(R.id.login_forget_pwd, root);
        if (forgetPwd != null) {
            i = R.id.login_login_in_button;
            Button loginButton = (Button) ViewUtils.findChildViewById(R.id.login_login_in_button, root);
            if (loginButton != null) {
                i = R.id.login_logo;
                ImageView logo = (ImageView) ViewUtils.findChildViewById(R.id.login_logo, root);
                if (logo != null) {
                    i = R.id.login_privacy_text;
                    TextView privacyText = (TextView) ViewUtils.findChildViewById(R.id.login_privacy_text, root);
                    if (privacyText != null) {
                        i = R.id.login_protocol_check;
                        CheckBox protocolCheck = (CheckBox) ViewUtils.findChildViewById(R.id.login_protocol_check, root);
                        if (protocolCheck != null) {
                            i = R.id.login_protocol_text;
                            // login_protocol_text, the two background views and the two hint
                            // images are only checked for presence and are not kept in the
                            // binding.
                            if ((TextView) ViewUtils.findChildViewById(R.id.login_protocol_text, root) != null) {
                                i = R.id.login_service_text;
                                TextView serviceText = (TextView) ViewUtils.findChildViewById(R.id.login_service_text, root);
                                if (serviceText != null) {
                                    i = R.id.login_type_wechat;
                                    ImageView wechatButton = (ImageView) ViewUtils.findChildViewById(R.id.login_type_wechat, root);
                                    if (wechatButton != null) {
                                        i = R.id.login_user_name_background;
                                        if (ViewUtils.findChildViewById(R.id.login_user_name_background, root) != null) {
                                            i = R.id.login_user_name_hint_image;
                                            if ((ImageView) ViewUtils.findChildViewById(R.id.login_user_name_hint_image, root) != null) {
                                                i = R.id.login_user_name_input;
                                                EditText userNameInput = (EditText) ViewUtils.findChildViewById(R.id.login_user_name_input, root);
                                                if (userNameInput != null) {
                                                    i = R.id.login_user_pwd_background;
                                                    if (ViewUtils.findChildViewById(R.id.login_user_pwd_background, root) != null) {
                                                        i = R.id.login_user_pwd_hint_image;
                                                        if ((ImageView) ViewUtils.findChildViewById(R.id.login_user_pwd_hint_image, root) != null) {
                                                            i = R.id.login_user_pwd_input;
                                                            EditText pwdInput = (EditText) ViewUtils.findChildViewById(R.id.login_user_pwd_input, root);
                                                            if (pwdInput != null) {
                                                                i = R.id.login_user_register;
                                                                TextView registerText = (TextView) ViewUtils.findChildViewById(R.id.login_user_register, root);
                                                                if (registerText != null) {
                                                                    // The root is cast to PercentConstraintLayout, so
                                                                    // the layout's root must be of that type.
                                                                    PercentConstraintLayout percentConstraintLayout = (PercentConstraintLayout) root;
                                                                    this.binding = new LoginBinding(percentConstraintLayout, forgetPwd, loginButton, logo, privacyText, protocolCheck, serviceText, wechatButton, userNameInput, pwdInput, registerText);
                                                                    this.loadingHelper = h_2.b(percentConstraintLayout);
                                                                    setContentView(this.binding.rootView);
                                                                    // All seven clickable views share this activity as
                                                                    // their listener, and onClick tells them apart by
                                                                    // view id.
                                                                    this.binding.loginTypeWechat.setOnClickListener(this);
                                                                    this.binding.loginUserRegister.setOnClickListener(this);
                                                                    this.binding.loginLoginInButton.setOnClickListener(this);
                                                                    this.binding.loginServiceText.setOnClickListener(this);
                                                                    this.binding.loginPrivacyText.setOnClickListener(this);
                                                                    this.binding.loginForgetPwd.setOnClickListener(this);
                                                                    this.binding.loginProtocolCheck.setOnClickListener(this);
                                                                    // Observing the lifecycle is what drives the
                                                                    // presenter's onCreate and onDestroy, which set up
                                                                    // and tear down the WeChat API and the client
                                                                    // listeners.
                                                                    getLifecycle().addObserver(this.presenter);
                                                                    // AppStatusManager is created lazily, and its
                                                                    // appStatus is set to 1 each time this activity is
                                                                    // created.
                                                                    if (AppStatusManager.instance == null) {
                                                                        AppStatusManager.instance = new AppStatusManager();
                                                                    }
                                                                    AppStatusManager.instance.appStatus = 1;
                                                                    Log.d("AppStatusManager", "setAppStatus: appStatus=1");
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((ImageView) this.loadingHelper.c).clearAnimation();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The name input is handed to HideKeyboardTask, which ThreadUtils runs 200 ms later
        // instead of at once.
        EditText editText = this.binding.loginUserNameInput;
        ThreadUtils.runDelayed(new HideKeyboardTask(editText), 200L);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The grantResults passed in are not read; success is decided by checking each permission
        // again below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils permissionHelper = this.permissionHelper;
        // every permission the helper tracks must be granted, not only the requested ones
        boolean granted = true;
        for (String permission : permissionHelper.ALL_PERMISSIONS) {
            // -1 is PackageManager.PERMISSION_DENIED, and the first denied permission ends the
            // scan.
            if (ContextCompat.checkSelfPermission(this, permission) == -1) {
                granted = false;
                break;
            }
        }
        if (granted) {
            // On a full grant, each registered PermissionCallback is told first, and then the
            // presenter may start a silent refresh of a saved login.
            for (PermissionUtils.PermissionCallback callback
                    : (CopyOnWriteArrayList<PermissionUtils.PermissionCallback>) permissionHelper.listeners) {
                callback.onGranted();
            }
        }
        if (granted) {
            this.presenter.onPermissionsGranted();
            return;
        }
        // A missing permission never reaches the presenter; the user only sees this long toast.
        Toast.makeText(this, R.string.please_grant_permission, Toast.LENGTH_LONG).show();
        // The process ends once the long toast (3.5 s) has been read.
        getWindow().getDecorView().postDelayed(() -> {
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }, 3500);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("ILoginContract", "onResume: ");
    }

    @Override
    public final void showLoading() {
        // Every root child is hidden and the logo is then made visible again, so the logo stays on
        // screen beside the rotating loading image. Only visibility changes here; the phone-login
        // click path disables the children on its own.
        LoginBinding loginBinding = this.binding;
        if (loginBinding != null) {
            int i = 0;
            while (true) {
                PercentConstraintLayout percentConstraintLayout = loginBinding.rootView;
                if (i >= percentConstraintLayout.getChildCount()) {
                    break;
                }
                percentConstraintLayout.getChildAt(i).setVisibility(View.GONE);
                i++;
            }
        }
        this.binding.loginLogo.setVisibility(View.VISIBLE);
        ((ImageView) this.loadingHelper.c).setVisibility(View.VISIBLE);
        ViewUtils.startRotateAnimation((ImageView) this.loadingHelper.c);
    }

    @Override
    public final void showToast(int resId) {
        // Short toast for a string resource; PresenterImpl shows all its login messages through
        // this method.
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
