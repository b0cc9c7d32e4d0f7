/*
 * Runs the register or reset-password screen. The activity reads the mode from its intent, wires
 * the fields and buttons, and forwards taps to an inner presenter. That presenter validates input,
 * calls the account server through HttpRequestManager and reports back with toasts or a success
 * dialog. The presenter shares the activity's isRegister flag, which picks the title, the address
 * and the result messages, and it is added as a lifecycle observer of the activity.
 */
package com.dranedor.cloudspirit.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LifecycleOwner;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ActionClickListener;
import com.privaria.cloud.CloudStorage;

import java.util.HashMap;
import java.util.Map;

import app.client.ClientEventCallback;
import app.dialog2.MessageDialog;
import app.http.HttpRequestManager;
import app.util.ThreadUtils;
import mvp.BaseView;
import titlebar.TitleBarBinding;

/**
 * Registers a phone number, or with extra "isRegister" false resets its password: phone, verify
 * code and password, sent to the account server (the password as the MD5 the login sends).
 */
public final class RegisterActivity extends AppCompatActivity implements BaseView {
    public static final String REGISTER_URL = "https://iot-test.vendor.example/userapi/register";
    public static final String RESET_URL = "https://iot-test.vendor.example/userapi/resetpwd";
    /**
     * Set in onCreate from the intent, with a default of true; the presenter reads it later when
     * choosing the address and the messages.
     */
    public boolean isRegister;
    /**
     * Created with the activity; as an inner class it reaches showToast, isRegister and the
     * fragment manager directly.
     */
    public final IRegisterContract.IPresenter presenter = new PresenterImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        isRegister = getIntent().getBooleanExtra("isRegister", true);
        ((TextView) findViewById(R.id.register_title)).setText(isRegister ? R.string.login_register : R.string.login_forget_password);
        TitleBarBinding.bind(findViewById(R.id.register_root)).backButton.setOnClickListener(new ActionClickListener(-1, this));
        EditText phone = findViewById(R.id.register_phone);
        EditText code = findViewById(R.id.register_code);
        EditText password = findViewById(R.id.register_password);
        // Fields are read and trimmed at tap time, so the presenter sees what is on screen at that
        // moment.
        findViewById(R.id.register_get_code).setOnClickListener(v -> presenter.requestVerifyCode(phone.getText().toString().trim()));
        findViewById(R.id.register_submit).setOnClickListener(v -> presenter.submit(phone.getText().toString().trim(),
                code.getText().toString().trim(), password.getText().toString().trim()));
        // Added last, after the views exist; the presenter's onCreate does nothing.
        getLifecycle().addObserver(presenter);
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    final class PresenterImpl extends IRegisterContract.IPresenter {
        @Override
        public void onCreate(@NonNull LifecycleOwner owner) {
        }

        @Override
        public void requestVerifyCode(String phone) {
            // An empty phone stops here with a toast; no request is made.
            if (TextUtils.isEmpty(phone)) {
                showToast(R.string.hint_please_input_account);
                return;
            }
            ArrayMap<String, String> body = new ArrayMap<>();
            body.put("phone", phone);
            HttpRequestManager.InstanceHolder.instance.requestVerifyCode(body, new HttpRequestManager.ResultCallback<Object>() {
                @Override
                public void onSuccess(int code, Object data) {
                    // Only a reply code of 200 counts as sent; any other code shows the network
                    // error. Both cases switch to the main thread for the toast.
                    ThreadUtils.runOnMain(() -> showToast(code == 200 ? R.string.hint_verify_code_sent : R.string.public_hint_network_err));
                }

                @Override
                public void onFailure(int code, String codeInfo) {
                    ThreadUtils.runOnMain(() -> showToast(R.string.public_hint_network_err));
                }
            });
        }

        @Override
        public void submit(String phone, String code, String password) {
            // Checks run in order and stop at the first problem: phone, then code, then password
            // length. A trimmed password of five characters, such as abcde, fails the length
            // check.
            if (TextUtils.isEmpty(phone)) {
                showToast(R.string.hint_please_input_account);
            } else if (TextUtils.isEmpty(code)) {
                showToast(R.string.hint_please_input_verify_code);
            } else if (password.length() < 6) {
                showToast(R.string.string_password_cannot_be_less_than_six_digits);
            } else {
                Map<String, Object> body = new HashMap<>();
                body.put("phone", phone);
                body.put("code", code);
                // Only the hashed password goes in the body, never the typed text.
                body.put("passwd", CloudStorage.nativeGetStrMD5(password));
                ArrayMap<String, String> headers = new ArrayMap<>();
                headers.put("Content-Type", "application/json");
                // The same body and headers go to the register or the reset address, depending on
                // isRegister.
                HttpRequestManager.InstanceHolder.instance.postJson(isRegister ? REGISTER_URL : RESET_URL, headers, body,
                        new HttpRequestManager.ResultCallback<Object>() {
                            @Override
                            public void onSuccess(int httpCode, Object data) {
                                ThreadUtils.runOnMain(() -> onSubmitted(httpCode));
                            }

                            @Override
                            public void onFailure(int httpCode, String codeInfo) {
                                ThreadUtils.runOnMain(() -> showToast(R.string.public_hint_network_err));
                            }
                        });
            }
        }

        private void onSubmitted(int httpCode) {
            // onSuccess can still carry a non-200 code, so success here needs exactly 200.
            if (httpCode != 200) {
                showToast(isRegister ? R.string.hint_register_failed : R.string.hint_reset_failed);
                return;
            }
            // The dialog's callback is built on this presenter with 0; closing the screen waits
            // for onAlertConfirmed rather than happening here.
            new MessageDialog(R.string.public_dialog_title_hint, isRegister ? R.string.hint_register_success : R.string.hint_reset_success,
                    new ClientEventCallback(0, this)).show(getSupportFragmentManager(), "MessageDialog");
        }

        @Override
        public void onAlertConfirmed() {
            finish();
        }
    }
}
