/*
 * Builds the edit screen for one face, fingerprint or door keycard entry. It inflates and checks
 * the layout, wires the back, save and delete buttons, and hands the fragment arguments to the
 * presenter. Save passes the typed name to the presenter, and delete hides the keyboard and asks
 * the presenter to delete; the presenter's callbacks later call setInputEnabled, showToast and
 * onBackPressed. The presenter is registered as a lifecycle observer last, so that its onCreate
 * can fill the hint and the name from the parsed arguments.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.h_2;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.preview.KeyCardDetailClickListener;
import com.dranedor.cloudspirit.home.ui.device.setting.container.DeviceSettingFragment;

import common.ViewUtils;

import databinding.KeyCardDetailBinding;

import titlebar.TitleBarBinding;

import app.util.HideKeyboardTask;
import app.util.KeyboardUtils;
import app.util.ThreadUtils;

public class KeyCardDetailFragment extends DeviceSettingFragment implements KeyCardDetailView {
    public static final int DEFAULT_TYPE;

    /**
     * Null until onCreateView succeeds. The presenter's onCreate and setInputEnabled both read it,
     * so neither may run earlier.
     */
    public KeyCardDetailBinding binding;

    /**
     * Created with this fragment as its view and typed as the interface, so the click handlers
     * cast it to PresenterImpl to reach onSave and onDelete.
     */
    public final IDetailConstract.IPresenter presenter = new PresenterImpl(this);

    static {
        DEFAULT_TYPE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keycard_detail, null, false);
        // id always holds the view being looked up, so if any lookup below returns null, the
        // exception after the chain names that view; for example, it names keycard_save when only
        // the save text is absent.
        int id = R.id.keycard_delete;
        Button delete = (Button) ViewUtils.findChildViewById(R.id.keycard_delete, view);
        if (delete != null) {
            id = R.id.keycard_hint_background;
            View hintBackground = ViewUtils.findChildViewById(R.id.keycard_hint_background, view);
            if (hintBackground != null) {
                id = R.id.keycard_input_name;
                EditText inputName = (EditText) ViewUtils.findChildViewById(R.id.keycard_input_name, view);
                if (inputName != null) {
                    id = R.id.keycard_name_hint;
                    TextView nameHint = (TextView) ViewUtils.findChildViewById(R.id.keycard_name_hint, view);
                    if (nameHint != null) {
                        id = R.id.keycard_save;
                        TextView save = (TextView) ViewUtils.findChildViewById(R.id.keycard_save, view);
                        if (save != null) {
                            id = R.id.keycard_title;
                            TextView title = (TextView) ViewUtils.findChildViewById(R.id.keycard_title, view);
                            if (title != null) {
                                // The layout root must be a PercentConstraintLayout, or this cast
                                // throws.
                                binding = new KeyCardDetailBinding((PercentConstraintLayout) view, delete,
                                        hintBackground, inputName, nameHint, save, title);
                                h_2.b(binding.getRoot());
                                //添加toolbar控件的点击事件处理
                                ((ImageView) TitleBarBinding.bind(binding.getRoot()).backButton)
                                        .setOnClickListener(new KeyCardDetailClickListener(1));
                                presenter.setArguments(getArguments());
                                //保存按钮的点击事件处理
                                binding.keycardSave.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The text is read at click time and passed untrimmed, so
                                        // surrounding spaces reach the add or rename request.
                                        String name = binding.keycardInputName.getText().toString();
                                        ((PresenterImpl) presenter).onSave(name);
                                    }
                                });
                                //删除按钮的点击事件处理
                                binding.keycardDelete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EditText input = binding.keycardInputName;
                                        // Hiding the keyboard is posted 200 ms later, while
                                        // onDelete runs at once.
                                        ThreadUtils.runDelayed(new HideKeyboardTask(input), 200L);
                                        ((PresenterImpl) presenter).onDelete();
                                    }
                                });
                                //打开输入层
                                KeyboardUtils.showKeyboard(inflater.getContext(), binding.keycardInputName);
                                // This comes after binding and setArguments, because an observer
                                // added at this point has onCreate delivered straight away, and
                                // onCreate reads both.
                                getLifecycle().addObserver(presenter);
                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Turns save, name and delete off together while a save request runs, and back on when an add
     * or rename fails.
     */
    public void setInputEnabled(boolean enabled) {
        binding.keycardSave.setEnabled(enabled);
        binding.keycardInputName.setEnabled(enabled);
        binding.keycardDelete.setEnabled(enabled);
    }
}
