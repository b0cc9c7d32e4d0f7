/*
 * Builds the add-password screen and prepares its time pickers. onCreateView checks that every
 * required child view exists and binds them. It wires the title bar, the time switch and the
 * keyboard, then starts the form disabled. A presenter created in the constructor holds this
 * fragment as its view and a time-list model. showPwdLists later reaches through that presenter to
 * turn the form on or off, and when enabling it fills the four hour and minute pickers from the
 * model. The form state therefore depends on onCreateView having run first, since binding and
 * headerBinding are only set there.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.normalpwd.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.h_2;

import app.client.ClientEventCallback;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.preview.KeyCardClickListener;
import com.dranedor.cloudspirit.home.ui.device.setting.container.DeviceSettingFragment;
import com.suke.widget.SwitchButton;

import databinding.FragmentKeycardNormalPwdAddBinding;

import java.util.Collections;
import java.util.List;

import app.util.KeyboardUtils;

import titlebar.TitleBarBinding;

import top.leefeng.datepicker.SimplePickerView;

import common.ViewUtils;

public class NormalPwdAddFragment extends DeviceSettingFragment implements NormalPwdAddView {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Title bar binding taken from the same root; set in onCreateView and read by setFormEnabled
     * to reach the back button.
     */
    public TitleBarBinding headerBinding;

    /**
     * Holds the root and the views kept from the layout; null until onCreateView succeeds, so
     * setFormEnabled and showPwdLists must not run before that.
     */
    public FragmentKeycardNormalPwdAddBinding binding;

    public final INormalPwdAddConstract.IPresenter presenter;

    public NormalPwdAddFragment() {
        // The presenter receives this fragment as its view, which is what lets showPwdLists get
        // back from the presenter to this fragment's binding.
        presenter = new PresenterImpl(this);
    }

    /**
     * Static entry point that goes through the fragment's presenter, so it assumes the presenter
     * is a PresenterImpl and that its view is a NormalPwdAddFragment; another implementation would
     * fail the casts with a ClassCastException.
     */
    public static void showPwdLists(NormalPwdAddFragment fragment, boolean show) {
        PresenterImpl presenterImpl = (PresenterImpl) fragment.presenter;
        ((NormalPwdAddFragment) presenterImpl.view).setFormEnabled(show);
        if (show) {
            // The start and end pickers share the same model lists, each passed as a read-only
            // view so the pickers cannot change the model through them; later changes to the model
            // lists still show through.
            List hours = Collections.unmodifiableList(presenterImpl.listModel.hours);
            List minus = Collections.unmodifiableList(presenterImpl.listModel.minutes);
            ((NormalPwdAddFragment) presenterImpl.view).binding.pwdPickStartHour.setData(hours, 0, null);
            ((NormalPwdAddFragment) presenterImpl.view).binding.pwdPickEndHour.setData(hours, 0, null);
            ((NormalPwdAddFragment) presenterImpl.view).binding.pwdPickStartMin.setData(minus, 0, null);
            ((NormalPwdAddFragment) presenterImpl.view).binding.pwdPickEndMin.setData(minus, 0, null);
        }
    }

    /**
     * Sets the enabled state of each direct child of the root. This does not reach deeper
     * descendants, which keep their own enabled state.
     */
    public final void setFormEnabled(boolean showRemote) {
        ViewGroup root = binding.root;
        for(int i = 0, l = root.getChildCount(); i < l; i ++) {
            root.getChildAt(i).setEnabled(showRemote);
        }
        // Only on the disabling path are these views forced visible; enabling leaves every view's
        // visibility as it was. Disabling therefore greys the form out rather than hiding the
        // title, save action, name and value fields, or the time limitation row.
        if(!showRemote) {
            ((ImageView) headerBinding.backButton).setVisibility(View.VISIBLE);
            binding.keycardTitle.setVisibility(View.VISIBLE);
            binding.keycardSave.setVisibility(View.VISIBLE);
            binding.pwdName.setVisibility(View.VISIBLE);
            binding.pwdValue.setVisibility(View.VISIBLE);
            binding.pwdTimeLimitation.setVisibility(View.VISIBLE);
            binding.pwdTimeLimitationHint.setVisibility(View.VISIBLE);
            binding.pwdTimeSwitch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; container is not used, and the fragment system
        // attaches the returned root.
        View view = inflater.inflate(R.layout.fragment_keycard_normal_pwd_add, null, false);
        // Each required view is looked up in turn; a missing one ends in the exception below
        int id = R.id.keycard_save;
        TextView saveText = (TextView) ViewUtils.findChildViewById(R.id.keycard_save, view);
        if (saveText != null) {
            id = R.id.keycard_title;
            TextView titleText = (TextView) ViewUtils.findChildViewById(R.id.keycard_title, view);
            if (titleText != null) {
                id = R.id.pwd_delete_bottom_space;
                // Spacers, the delete button and several hint and value texts are only checked for
                // presence and are not passed to the binding, so the layout must still contain
                // them even though nothing here uses them.
                if (ViewUtils.findChildViewById(R.id.pwd_delete_bottom_space, view) != null) {
                    id = R.id.pwd_delete_button;
                    if ((Button) ViewUtils.findChildViewById(R.id.pwd_delete_button, view) != null) {
                        id = R.id.pwd_delete_top_space;
                        if (ViewUtils.findChildViewById(R.id.pwd_delete_top_space, view) != null) {
                            id = R.id.pwd_end_time_hint;
                            if ((TextView) ViewUtils.findChildViewById(R.id.pwd_end_time_hint, view) != null) {
                                id = R.id.pwd_end_time_value;
                                if ((TextView) ViewUtils.findChildViewById(R.id.pwd_end_time_value, view) != null) {
                                    id = R.id.pwd_hint_repetition;
                                    if ((TextView) ViewUtils.findChildViewById(R.id.pwd_hint_repetition, view) != null) {
                                        id = R.id.pwd_hint_repetition_icon;
                                        if ((ImageView) ViewUtils.findChildViewById(R.id.pwd_hint_repetition_icon, view) != null) {
                                            id = R.id.pwd_hint_repetition_time;
                                            if ((TextView) ViewUtils.findChildViewById(R.id.pwd_hint_repetition_time, view) != null) {
                                                id = R.id.pwd_hint_repetition_time_background;
                                                if (ViewUtils.findChildViewById(R.id.pwd_hint_repetition_time_background, view) != null) {
                                                    id = R.id.pwd_hint_repetition_time_icon;
                                                    if ((ImageView) ViewUtils.findChildViewById(R.id.pwd_hint_repetition_time_icon, view) != null) {
                                                        id = R.id.pwd_hint_repetition_time_value;
                                                        if ((TextView) ViewUtils.findChildViewById(R.id.pwd_hint_repetition_time_value, view) != null) {
                                                            id = R.id.pwd_hint_repetition_value;
                                                            if ((TextView) ViewUtils.findChildViewById(R.id.pwd_hint_repetition_value, view) != null) {
                                                                id = R.id.pwd_name;
                                                                EditText pwdName = (EditText) ViewUtils.findChildViewById(R.id.pwd_name, view);
                                                                if (pwdName != null) {
                                                                    id = R.id.pwd_pick_background;
                                                                    if (ViewUtils.findChildViewById(R.id.pwd_pick_background, view) != null) {
                                                                        id = R.id.pwd_pick_end_hour;
                                                                        // The four pickers are looked up in end-then-start
                                                                        // order, but the binding constructor below takes
                                                                        // them as end hour, end minute, start hour, start
                                                                        // minute, so swapping arguments there would mix up
                                                                        // which picker showPwdLists fills.
                                                                        SimplePickerView endHourPicker = (SimplePickerView) ViewUtils.findChildViewById(R.id.pwd_pick_end_hour, view);
                                                                        if (endHourPicker != null) {
                                                                            id = R.id.pwd_pick_end_min;
                                                                            SimplePickerView endMinPicker = (SimplePickerView) ViewUtils.findChildViewById(R.id.pwd_pick_end_min, view);
                                                                            if (endMinPicker != null) {
                                                                                id = R.id.pwd_pick_start_hour;
                                                                                SimplePickerView startHourPicker = (SimplePickerView) ViewUtils.findChildViewById(R.id.pwd_pick_start_hour, view);
                                                                                if (startHourPicker != null) {
                                                                                    id = R.id.pwd_pick_start_min;
                                                                                    SimplePickerView startMinPicker = (SimplePickerView) ViewUtils.findChildViewById(R.id.pwd_pick_start_min, view);
                                                                                    if (startMinPicker != null) {
                                                                                        id = R.id.pwd_pick_time_hint;
                                                                                        if ((TextView) ViewUtils.findChildViewById(R.id.pwd_pick_time_hint, view) != null) {
                                                                                            id = R.id.pwd_start_time_hint;
                                                                                            if ((TextView) ViewUtils.findChildViewById(R.id.pwd_start_time_hint, view) != null) {
                                                                                                id = R.id.pwd_start_time_value;
                                                                                                if ((TextView) ViewUtils.findChildViewById(R.id.pwd_start_time_value, view) != null) {
                                                                                                id = R.id.pwd_time_limitation;
                                                                                                TextView timeLimitation = (TextView) ViewUtils.findChildViewById(R.id.pwd_time_limitation, view);
                                                                                                if (timeLimitation != null) {
                                                                                                id = R.id.pwd_time_limitation_hint;
                                                                                                TextView timeLimitationHint = (TextView) ViewUtils.findChildViewById(R.id.pwd_time_limitation_hint, view);
                                                                                                if (timeLimitationHint != null) {
                                                                                                id = R.id.pwd_time_space;
                                                                                                if (ViewUtils.findChildViewById(R.id.pwd_time_space, view) != null) {
                                                                                                id = R.id.pwd_time_switch;
                                                                                                SwitchButton timeSwitch = (SwitchButton) ViewUtils.findChildViewById(R.id.pwd_time_switch, view);
                                                                                                if (timeSwitch != null) {
                                                                                                id = R.id.pwd_value;
                                                                                                EditText pwdValue = (EditText) ViewUtils.findChildViewById(R.id.pwd_value, view);
                                                                                                if (pwdValue != null) {
                                                                                                // The root is cast directly, so a layout root of any
                                                                                                // other type fails here with a ClassCastException.
                                                                                                PercentConstraintLayout root = (PercentConstraintLayout) view;
                                                                                                binding = new FragmentKeycardNormalPwdAddBinding(root, saveText, titleText, pwdName,
                                                                                                        endHourPicker, endMinPicker, startHourPicker, startMinPicker,
                                                                                                        timeLimitation, timeLimitationHint, timeSwitch, pwdValue);
                                                                                                h_2.b(root);
                                                                                                // The title bar is bound from this screen's own
                                                                                                // root, so its views must be part of this layout.
                                                                                                headerBinding = TitleBarBinding.bind(binding.root);
                                                                                                ((ImageView) headerBinding.backButton).setOnClickListener(new KeyCardClickListener(6));
                                                                                                // Arguments reach the presenter before the form
                                                                                                // state is set and before the presenter is
                                                                                                // registered as an observer.
                                                                                                presenter.setArguments(getArguments());
                                                                                                // The form starts disabled, with its main views
                                                                                                // forced visible; a later call to showPwdLists with
                                                                                                // true enables it and fills the pickers.
                                                                                                setFormEnabled(false);
                                                                                                binding.pwdTimeSwitch.setOnCheckedChangeListener(new ClientEventCallback(9, this));
                                                                                                // Opens the soft keyboard on the name field as soon
                                                                                                // as the view is created, even while the form is
                                                                                                // still disabled.
                                                                                                KeyboardUtils.showKeyboard(inflater.getContext(), binding.pwdName);
                                                                                                // Registration is the last step, after the binding,
                                                                                                // listeners and initial form state are all in place.
                                                                                                getLifecycle().addObserver(presenter);
                                                                                                return binding.root;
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
        // id holds the last ID assigned before the failing lookup; for example, if pwd_time_switch
        // is missing, the message names pwd_time_switch.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
