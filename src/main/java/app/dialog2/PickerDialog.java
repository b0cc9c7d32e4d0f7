/*
 * Shows a full-width wheel picker of labels built from a copied item list and reports the chosen
 * position through PickerCallback. The constructor copies the items and clamps the starting index.
 * onCreateView looks up each required child view, converts the items to labels according to mode,
 * and lets the picker's selection callback keep selectedIndex current. Submit then dismisses the
 * dialog and hands that index to the listener.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.BaseDialogFragment;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ActionClickListener;

import java.util.ArrayList;
import java.util.List;

import top.leefeng.datepicker.SimplePickerView;

import databinding.DialogSelectPickerBinding;

import common.ViewUtils;

public final class PickerDialog<T> extends BaseDialogFragment {

    public static final int DEFAULT_MODE = 0;

    public final int titleId;
    public final int mode;
    public final PickerCallback listener;
    /**
     * The caller's list is copied in, so later changes to that list do not affect the dialog.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * Holds the clamped starting position, is overwritten on every picker selection, and is the
     * value passed to onPicked.
     */
    public int selectedIndex = 0;

    /** Used when the system recreates the dialog; it then closes (see mLostOnRestore). */
    public PickerDialog() {
        this(0, 0, new ArrayList<>(), 0, null);
        mLostOnRestore = true;
    }

    public PickerDialog(
            int defaultMode,
            int titleId,
            @NonNull List<T> items,
            int selectedIndex,
            @NonNull PickerCallback listener) {
        this.mDialogMatchParent = true;
        this.titleId = titleId;
        this.mode = defaultMode;
        this.listener = listener;
        this.items.addAll(items);
        // An out-of-range start falls back to 0. For example, index 5 with three items, or index
        // -1, both become 0.
        this.selectedIndex = selectedIndex >= 0 && selectedIndex < items.size() ?
                selectedIndex : 0;
    }

    public DialogSelectPickerBinding binding;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_select_picker, null, false);
        // 逐个查找必需的子视图,缺失时抛出异常
        int id = R.id.picker_cacel;
        // id always names the view being looked up next. If a lookup returns null, the code after
        // the nested checks reports that view's resource name.
        Button cancelButton = (Button) ViewUtils.findChildViewById(R.id.picker_cacel, view);
        if (cancelButton != null) {
            id = R.id.picker_data;
            SimplePickerView pickerView = (SimplePickerView) ViewUtils.findChildViewById(R.id.picker_data, view);
            if (pickerView != null) {
                id = R.id.picker_submit;
                Button submitButton = (Button) ViewUtils.findChildViewById(R.id.picker_submit, view);
                if (submitButton != null) {
                    id = R.id.picker_title;
                    TextView titleView = (TextView) ViewUtils.findChildViewById(R.id.picker_title, view);
                    if (titleView != null) {
                        // The binding is assembled by hand from the four views found, with the
                        // root view cast to PercentConstraintLayout.
                        binding = new DialogSelectPickerBinding((PercentConstraintLayout) view, cancelButton,
                                pickerView, submitButton, titleView);
                        titleView.setText(titleId);
                        binding.pickerCancel.setOnClickListener(new ActionClickListener(4, this));

                        Context ctx = getContext();
                        ArrayList<String> adapter = new ArrayList<>(items.size());
                        // Labels are collected only when there are items and a Context exists;
                        // otherwise the picker receives an empty list.
                        if (!this.items.isEmpty() && ctx != null) {
                            Object t;
                            for (int i = 0; i < items.size(); i++) {
                                t = items.get(i);
                                // Integer items get a label only in mode 1, as a string resource,
                                // or mode 2, as the number. In any other mode, DEFAULT_MODE
                                // included, they are skipped, as are items that are neither
                                // Integer nor String. For example, items [7, "a"] in mode 0 yield
                                // the labels ["a"], so picker position 0 corresponds to items
                                // entry 1.
                                if (t instanceof Integer) {
                                    if (mode == 1) { // 资源引用
                                        adapter.add(ctx.getString((Integer) t));
                                    } else if (mode == 2) { // 普通数字
                                        adapter.add((String.valueOf((Integer) t)));
                                    }
                                } else if (t instanceof String) {
                                    adapter.add((String.valueOf(t)));
                                }
                            }
                        }
                        // Each selection change only stores the new position; nothing reaches the
                        // listener until submit is pressed.
                        binding.pickerData.setData(adapter, selectedIndex, item -> {
                            selectedIndex = item;
                            return null;
                        });
                        binding.pickerSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                // The dialog is dismissed before the listener is called, matching
                                // the other dialogs.
                                listener.onPicked(selectedIndex);
                            }
                        });
                        return binding.root;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returns null; getResourceName turns that id
        // into its name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
