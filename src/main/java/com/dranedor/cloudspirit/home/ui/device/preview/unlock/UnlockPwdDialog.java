/*
 * Shows a six-digit keypad dialog for entering an unlock password. Digits collect in
 * unlockPassword, six indicator images mirror how many are entered, and the keys are disabled once
 * six are in. On the sixth digit the dialog reads the stored device record through the presenter:
 * if its status is 1 it hides the keypad, shows the loading image and sends an "su-openlock" relay
 * request through ClientRepository; otherwise it shows a toast. The presenter gets the fragment
 * arguments and lifecycle events, and onCreateView must run before any other method here because
 * it fills binding, loading and both view arrays.
 */
package com.dranedor.cloudspirit.home.ui.device.preview.unlock;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.h_2;
import androidx.fragment.app.BaseDialogFragment;

import app.client.ClientRepository;
import app.client.RelayCallback;

import common.ViewUtils;
import databinding.DialogInputLockPwdBinding;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.view.PercentCardView;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class UnlockPwdDialog extends BaseDialogFragment implements UnlockView {

    /**
     * Null until onCreateView succeeds; every method that touches views depends on it.
     */
    public DialogInputLockPwdBinding binding;
    /**
     * Built from the root view in onCreateView; showLoading, hideLoading and onStop treat its c
     * member as the loading ImageView.
     */
    public h_2 loading;

    /**
     * Slot i is selected while i is less than the number of digits entered.
     */
    public final ImageView[] pwdIndicators = new ImageView[6];
    /**
     * Index k holds the button bound to lock_pwd_num_k, but the password takes each button's text,
     * not its index.
     */
    public final Button[] numericButtons = new Button[10];
    /**
     * Holds the text of each pressed button in order; the input listener never lets it grow past
     * six entries.
     */
    public final ArrayList unlockPassword = new ArrayList<>(6);

    /**
     * Built with this dialog as its view; the input listener casts it to PresenterImpl to read
     * device and user data.
     */
    public final IUnlockContract.IPresenter presenter;

    public UnlockPwdDialog() {
        // Passing this during construction means the presenter holds the view before any views
        // exist.
        this.presenter = new PresenterImpl(this);
        mDialogMatchParent = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the returned root becomes the dialog's
        // content.
        View view = inflater.inflate(R.layout.dialog_input_lock_pwd, null, false);
        // Keeps the last id looked up, so the exception after the block can name the exact view
        // that was missing.
        int id;
        // Bind the views of the inflated layout; a missing id ends in the exception below
        missingId:
        {
            id = R.id.content_background;
            // The background card and, later, the title are only checked for presence; neither is
            // stored in the binding.
            if ((PercentCardView) ViewUtils.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = R.id.lock_pwd_exit;
            TextView lockPwdExit = (TextView) ViewUtils.findChildViewById(id, view);
            if (lockPwdExit == null) {
                break missingId;
            }
            id = R.id.lock_pwd_num_0;
            Button lockPwdNum0 = (Button) ViewUtils.findChildViewById(id, view);
            if (lockPwdNum0 == null) {
                break missingId;
            }
            id = R.id.lock_pwd_num_1;
            Button lockPwdNum1 = (Button) ViewUtils.findChildViewById(id, view);
            if (lockPwdNum1 == null) {
                break missingId;
            }
            id = R.id.lock_pwd_num_2;
            Button lockPwdNum2 = (Button) ViewUtils.findChildViewById(id, view);
            if (lockPwdNum2 == null) {
                break missingId;
            }
            id = R.id.lock_pwd_num_3;
            Button lockPwdNum3 = (Button) ViewUtils.findChildViewById(id, view);
            if (lockPwdNum3 == null) {
                break missingId;
            }
            id = R.id.lock_pwd_num_4;
            Button lockPwdNum4 = (Button) ViewUtils.findChildViewById(id, view);
            if (lockPwdNum4 == null) {
                break missingId;
            }
            id = R.id.lock_pwd_num_5;
            Button lockPwdNum5 = (Button) ViewUtils.findChildViewById(id, view);
            if (lockPwdNum5 == null) {
                break missingId;
            }
            id = R.id.lock_pwd_num_6;
            Button lockPwdNum6 = (Button) ViewUtils.findChildViewById(id, view);
            if (lockPwdNum6 == null) {
                break missingId;
            }
            id = R.id.lock_pwd_num_7;
            Button lockPwdNum7 = (Button) ViewUtils.findChildViewById(id, view);
            if (lockPwdNum7 == null) {
                break missingId;
            }
            id = R.id.lock_pwd_num_8;
            Button lockPwdNum8 = (Button) ViewUtils.findChildViewById(id, view);
            if (lockPwdNum8 == null) {
                break missingId;
            }
            id = R.id.lock_pwd_num_9;
            Button lockPwdNum9 = (Button) ViewUtils.findChildViewById(id, view);
            if (lockPwdNum9 == null) {
                break missingId;
            }
            id = R.id.lock_pwd_num_del;
            TextView lockPwdNumDel = (TextView) ViewUtils.findChildViewById(id, view);
            if (lockPwdNumDel == null) {
                break missingId;
            }
            id = R.id.lock_pwd_select_index_0;
            ImageView lockPwdSelectIndex0 = (ImageView) ViewUtils.findChildViewById(id, view);
            if (lockPwdSelectIndex0 == null) {
                break missingId;
            }
            id = R.id.lock_pwd_select_index_1;
            ImageView lockPwdSelectIndex1 = (ImageView) ViewUtils.findChildViewById(id, view);
            if (lockPwdSelectIndex1 == null) {
                break missingId;
            }
            id = R.id.lock_pwd_select_index_2;
            ImageView lockPwdSelectIndex2 = (ImageView) ViewUtils.findChildViewById(id, view);
            if (lockPwdSelectIndex2 == null) {
                break missingId;
            }
            id = R.id.lock_pwd_select_index_3;
            ImageView lockPwdSelectIndex3 = (ImageView) ViewUtils.findChildViewById(id, view);
            if (lockPwdSelectIndex3 == null) {
                break missingId;
            }
            id = R.id.lock_pwd_select_index_4;
            ImageView lockPwdSelectIndex4 = (ImageView) ViewUtils.findChildViewById(id, view);
            if (lockPwdSelectIndex4 == null) {
                break missingId;
            }
            id = R.id.lock_pwd_select_index_5;
            ImageView lockPwdSelectIndex5 = (ImageView) ViewUtils.findChildViewById(id, view);
            if (lockPwdSelectIndex5 == null) {
                break missingId;
            }
            id = R.id.lock_pwd_title;
            if ((TextView) ViewUtils.findChildViewById(id, view) == null) {
                break missingId;
            }
            // The layout's root must be a PercentConstraintLayout, or this cast throws.
            PercentConstraintLayout root = (PercentConstraintLayout) view;
            binding = new DialogInputLockPwdBinding(root, lockPwdExit, lockPwdNum0, lockPwdNum1,
                    lockPwdNum2, lockPwdNum3, lockPwdNum4, lockPwdNum5,
                    lockPwdNum6, lockPwdNum7, lockPwdNum8, lockPwdNum9,
                    lockPwdNumDel, lockPwdSelectIndex0, lockPwdSelectIndex1, lockPwdSelectIndex2, lockPwdSelectIndex3,
                    lockPwdSelectIndex4, lockPwdSelectIndex5);
            loading = h_2.b(root);

            // Indicator order matters: updateIndicators lights slots from index 0 upward.
            pwdIndicators[0] = binding.lockPwdSelectIndex0;
            pwdIndicators[1] = binding.lockPwdSelectIndex1;
            pwdIndicators[2] = binding.lockPwdSelectIndex2;
            pwdIndicators[3] = binding.lockPwdSelectIndex3;
            pwdIndicators[4] = binding.lockPwdSelectIndex4;
            pwdIndicators[5] = binding.lockPwdSelectIndex5;

            numericButtons[0] = binding.lockPwdNum0;
            numericButtons[1] = binding.lockPwdNum1;
            numericButtons[2] = binding.lockPwdNum2;
            numericButtons[3] = binding.lockPwdNum3;
            numericButtons[4] = binding.lockPwdNum4;
            numericButtons[5] = binding.lockPwdNum5;
            numericButtons[6] = binding.lockPwdNum6;
            numericButtons[7] = binding.lockPwdNum7;
            numericButtons[8] = binding.lockPwdNum8;
            numericButtons[9] = binding.lockPwdNum9;
            binding.lockPwdNumDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Deleting with nothing entered removes nothing, but the indicators and
                    // buttons are still refreshed.
                    if (!unlockPassword.isEmpty()) {
                        unlockPassword.remove(unlockPassword.size() - 1);
                    }

                    updateIndicators();
                    updateNumberButtons();
                }
            });
            final View.OnClickListener inputPasswordListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Only buttons carry digit text; any other view is ignored.
                    if (!(view instanceof Button)) {
                        return;
                    }
                    final Button clickedBtn = (Button) view;
                    int currentLength = unlockPassword.size();
                    // A seventh tap is dropped here, although updateNumberButtons already disables
                    // the keys at six.
                    if (currentLength < 6) {
                        unlockPassword.add(clickedBtn.getText().toString());
                    }
                    updateNumberButtons();
                    updateIndicators();

                    // Fires only on the tap that reaches exactly six; for taps 1,2,3,4,5,6 the
                    // password is "123456". Deleting a digit and entering it again sends a new
                    // request.
                    if (unlockPassword.size() == 6) {
                        StringBuilder password = new StringBuilder(6);
                        for (String numberStr : (ArrayList<String>) unlockPassword) {
                            password.append(numberStr);
                        }
                        String str = password.toString();
                        PresenterImpl impl = (PresenterImpl) presenter;
                        // The unlock request is only sent while the stored device status is 1
                        if (LitePal.where("deviceid=?", impl.mInfo.deviceid)
                                .findFirst(DBDeviceInfo.class).status != 1) {
                            ((UnlockPwdDialog) impl.view).showToast(R.string.Press_the_doorbell_for_video_calls);
                        } else {
                            ((UnlockPwdDialog) impl.view).showLoading();
                            // Hiding the keys, exit and delete stops further input while the
                            // request is pending; showKeypad or clearInput bring them back.
                            UnlockPwdDialog dialog = (UnlockPwdDialog) impl.view;
                            for (Button button : dialog.numericButtons) {
                                button.setVisibility(View.GONE);
                            }
                            dialog.binding.lockPwdExit.setVisibility(View.GONE);
                            dialog.binding.lockPwdNumDel.setVisibility(View.GONE);
                            String deviceid = impl.mInfo.deviceid;
                            String nickname = impl.user.nickname;
                            UnlockCallback callback = new UnlockCallback(impl);
                            ClientRepository client = ClientRepository.SingletonHolder.INSTANCE;
                            // The request carries peer (device id), pwd, username only when the
                            // nickname is non-empty, and msg "su-openlock".
                            JSONObject request = android.support.v4.media.RequestBuilders.newRequest(client);
                            try {
                                request.put("peer", deviceid);
                                request.put("pwd", str);
                                if (!TextUtils.isEmpty(nickname)) {
                                    request.put("username", nickname);
                                }
                                request.put("msg", "su-openlock");
                            } catch (JSONException e) {
                                Log.e("ClientRepository", "Exception", e);
                                callback.onError(-1, "json err");
                                return;
                            }
                            // The request goes out under the "relay" type, and its reply reaches
                            // UnlockCallback through RelayCallback.
                            client.sendRequest("relay", request, new RelayCallback(callback));
                        }
                    }
                }
            };
            // All ten keys share one listener, which reads the digit from the clicked button's
            // text.
            for (Button numberButton : this.numericButtons) {
                numberButton.setOnClickListener(inputPasswordListener);
            }
            this.binding.lockPwdExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UnlockPwdDialog.this.dismiss();
                }
            });
            // Arguments are handed over before the presenter is added as an observer, because
            // addObserver replays lifecycle events up to the current state straight away.
            this.presenter.setArguments(getArguments());
            getLifecycle().addObserver(this.presenter);
            return this.binding.root;
        }
        // Reached only through a break above; getResourceName turns the failing id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With 3 digits entered, slots 0 to 2 are selected and slots 3 to 5 are cleared, so the
     * display always matches the list size.
     */
    public final void updateIndicators() {
        int i = 0;
        while (true) {
            ImageView[] imageViewArr = this.pwdIndicators;
            if (i < imageViewArr.length) {
                imageViewArr[i].setSelected(i < this.unlockPassword.size());
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Either all keys are disabled, when six digits are in, or all are enabled; no key is set on
     * its own.
     */
    public final void updateNumberButtons() {
        int unlockPassword = this.unlockPassword.size();
        if (unlockPassword == 6) {
            for (Button button : this.numericButtons) {
                button.setEnabled(false);
            }
            return;
        }
        for (Button button2 : this.numericButtons) {
            button2.setEnabled(true);
        }
    }

    /**
     * Shows the error, then empties the input and resets indicators and keys. Unlike clearInput,
     * it does not make the hidden keypad visible again.
     */
    public final void onUnlockError(int tip) {
        showToast(tip);
        this.unlockPassword.clear();
        updateIndicators();
        updateNumberButtons();
    }

    /** Discards the entered digits and shows the keypad again. */
    public final void clearInput() {
        this.unlockPassword.clear();
        updateIndicators();
        updateNumberButtons();
        showKeypad();
    }

    /**
     * Undoes the hiding done when a request is sent: all digit keys, the exit and the delete
     * control become visible.
     */
    public final void showKeypad() {
        for (Button button : this.numericButtons) {
            button.setVisibility(View.VISIBLE);
        }
        binding.lockPwdExit.setVisibility(View.VISIBLE);
        binding.lockPwdNumDel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showLoading() {
        ((ImageView) loading.c).setVisibility(View.VISIBLE);
        ViewUtils.startLoadingAnimation((ImageView) loading.c);
    }

    @Override
    public final void hideLoading() {
        ((ImageView) loading.c).setVisibility(View.GONE);
        ((ImageView) loading.c).clearAnimation();
    }

    @Override
    public final void showToast(int stringId) {
        // Uses the fragment's current context, so it is meant to be called while the dialog is
        // attached.
        Toast.makeText(getContext(), stringId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onStop() {
        // Stops the loading animation when the dialog stops; its visibility is left unchanged.
        super.onStop();
        ((ImageView) loading.c).clearAnimation();
    }
}
