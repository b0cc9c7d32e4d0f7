/*
 * Screen for changing a device's admin password, built on the old, new and confirm fields.
 * onCreateView inflates the layout, checks every required child, then wires the save button. On
 * save it validates the input, disables the fields and sends a "su-lockpwd" relay request. The
 * reply reaches PwdUpdateCallback, which either leaves the screen or re-enables the fields and
 * shows an error hint.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.pwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.h_2;

import app.client.ClientRepository;
import app.client.RelayCallback;
import app.util.HideKeyboardTask;
import app.util.KeyboardUtils;
import app.util.ThreadUtils;

import common.ViewUtils;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.preview.KeyCardClickListener;
import com.dranedor.cloudspirit.home.ui.device.setting.container.DeviceSettingFragment;

import org.json.JSONException;
import org.json.JSONObject;

import titlebar.TitleBarBinding;

import bindings.FragmentKeycardAdminPasswordBinding;

public class KeyCardPwdFragment extends DeviceSettingFragment implements PwdView {
    public static final int DEFAULT_MODE = 0;

    public FragmentKeycardAdminPasswordBinding binding;

    /**
     * The presenter holds this fragment as its view, and the save handler and callback cast it
     * back to reach binding and setInputEnabled.
     */
    public final IPwdConstract.IPresenter presenter = new PresenterImpl(this);

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing a null parent with attachToRoot false means the fragment manager adds the
        // returned root to the container.
        View view = inflater.inflate(R.layout.fragment_keycard_admin_password, null, false);
        // Every required child must exist, otherwise fail with the missing view's resource name
        int id = R.id.keycard_background;
        // Before each lookup, id is set to the view being checked, so the exception after the
        // chain names the first view that was absent.
        if (ViewUtils.findChildViewById(R.id.keycard_background, view) != null) {
            id = R.id.keycard_save;
            TextView saveView = (TextView) ViewUtils.findChildViewById(R.id.keycard_save, view);
            if (saveView != null) {
                id = R.id.keycard_title;
                if (ViewUtils.findChildViewById(R.id.keycard_title, view) != null) {
                    id = R.id.pwd_input_new;
                    EditText newPwdInput = (EditText) ViewUtils.findChildViewById(R.id.pwd_input_new, view);
                    if (newPwdInput != null) {
                        id = R.id.pwd_input_new_confirm;
                        EditText newPwdConfirmInput = (EditText) ViewUtils.findChildViewById(R.id.pwd_input_new_confirm, view);
                        if (newPwdConfirmInput != null) {
                            id = R.id.pwd_input_old;
                            EditText oldPwdInput = (EditText) ViewUtils.findChildViewById(R.id.pwd_input_old, view);
                            if (oldPwdInput != null) {
                                id = R.id.pwd_name_hint;
                                if (ViewUtils.findChildViewById(R.id.pwd_name_hint, view) != null) {
                                    // The binding is built only after all five lookups succeed, so
                                    // its fields are non-null from here on.
                                    binding = new FragmentKeycardAdminPasswordBinding((PercentConstraintLayout) view, saveView,
                                            newPwdInput, newPwdConfirmInput, oldPwdInput);
                                    h_2.b(binding.getRoot());
                                    ((ImageView) TitleBarBinding.bind(binding.getRoot()).backButton)
                                            .setOnClickListener(new KeyCardClickListener(7));
                                    // The arguments reach the presenter before any save click can
                                    // read its fields.
                                    presenter.setArguments(getArguments());
                                    // The keyboard opens on the old-password field first, since
                                    // that is the first value checked on save.
                                    KeyboardUtils.showKeyboard(inflater.getContext(), binding.pwdInputOld);
                                    binding.keycardSave.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Values are trimmed, so input made only of spaces
                                            // counts as empty in the checks below.
                                            String oldPwd = binding.pwdInputOld.getText().toString().trim();
                                            String newPwd = binding.pwdInputNew.getText().toString().trim();
                                            String newPwdConfirm = binding.pwdInputNewConfirm.getText()
                                                    .toString().trim();
                                            PresenterImpl impl = (PresenterImpl) presenter;
                                            // Checks run in order: old password present, both new
                                            // fields present, then new and confirm equal. For
                                            // example old "1234", new "5678", confirm "5679"
                                            // passes the first two and stops at the mismatch
                                            // toast.
                                            if (TextUtils.isEmpty(oldPwd)) {
                                                ((DeviceSettingFragment) impl.view)
                                                        .showToast(R.string.hint_old_pwd_input_string);
                                            } else if (!TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(newPwdConfirm)) {
                                                if (!TextUtils.equals(newPwd, newPwdConfirm)) {
                                                    ((DeviceSettingFragment) impl.view)
                                                            .showToast(R.string.hint_new_pwd_equals_input_string);
                                                } else {
                                                    EditText confirmInput = ((KeyCardPwdFragment) impl.view)
                                                            .binding.pwdInputNewConfirm;
                                                    // The keyboard is hidden after a 200 ms delay on the
                                                    // UI thread helper rather than at once.
                                                    ThreadUtils.runDelayed(new HideKeyboardTask(confirmInput), 200L);
                                                    ((KeyCardPwdFragment) impl.view).setInputEnabled(false);
                                                    // Fields are disabled before the request goes out,
                                                    // so nothing can be edited while it is pending;
                                                    // PwdUpdateCallback turns them back on after any
                                                    // failure.
                                                    String deviceid = impl.mInfo.deviceid;
                                                    PwdUpdateCallback callback = new PwdUpdateCallback(impl);
                                                    boolean initialized = ClientRepository.libraryLoaded;
                                                    ClientRepository manager = ClientRepository.SingletonHolder.INSTANCE;
                                                    // The request starts from a base object built for
                                                    // the manager, and the peer, passwords and message
                                                    // type are added to it.
                                                    JSONObject object = android.support.v4.media.RequestBuilders.newRequest(manager);
                                                    try {
                                                        object.put("peer", deviceid);
                                                        if (!TextUtils.isEmpty(oldPwd)) {
                                                            object.put("oldpwd", oldPwd);
                                                        }
                                                        object.put("newpwd", newPwd);
                                                        // The "msg" value selects the lock-password
                                                        // operation on the relay peer.
                                                        object.put("msg", "su-lockpwd");
                                                    } catch (JSONException e) {
                                                        // If building the JSON fails, the callback gets code
                                                        // -1, which re-enables the fields and shows the
                                                        // generic failure toast; the request is never sent.
                                                        Log.e("ClientManager", "Exception", e);
                                                        callback.onError(-1, "json err");
                                                        return;
                                                    }
                                                    // The reply is wrapped by RelayCallback and
                                                    // delivered to PwdUpdateCallback.onSuccess or
                                                    // onError.
                                                    manager.sendRequest("relay", object, new RelayCallback(callback));
                                                }
                                            } else {
                                                ((DeviceSettingFragment) impl.view)
                                                        .showToast(R.string.hint_new_pwd_input_string);
                                            }
                                        }
                                    });
                                    // The presenter joins the fragment lifecycle only after setup
                                    // has succeeded.
                                    getLifecycle().addObserver(presenter);
                                    return binding.getRoot();
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id left by the failed lookup into a readable name for the
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The three password fields are toggled together; save is off while a request is pending and
     * back on for retry.
     */
    public final void setInputEnabled(boolean enabled) {
        binding.pwdInputOld.setEnabled(enabled);
        binding.pwdInputNew.setEnabled(enabled);
        binding.pwdInputNewConfirm.setEnabled(enabled);
    }
}
