/*
 * Shows a device's reminder messages, with a device picker on top and a message list below, and
 * acts as the view half of a contract whose presenter holds the data and logic. User actions such
 * as a spinner choice, delete, read-all and date picking are forwarded to the presenter, which
 * pushes results back through the show methods. A selection mode is toggled by the choose button.
 * It swaps the bottom bar between the delete, select-all and download buttons and the add button
 * with its surplus text. The delete and choose handlers read the choose button's selected flag to
 * know which mode is active. The date dialog is opened from here and reports the chosen day to the
 * presenter.
 */
package com.dranedor.cloudspirit.home.ui.device.reminder;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import app.client.ClientEventCallback;
import app.dialog2.DialogCallback;
import app.dialog2.ConfirmDialog;
import common.ViewUtils;
import titlebar.TitleBarBinding;
import databinding.ReminderBinding;

import com.media.tool.PlaybackCallbackAdapter;
import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.db.DBDeviceMsgInfo;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.BaseFragment;
import com.dranedor.cloudspirit.home.ActionClickListener;
import com.dranedor.cloudspirit.home.ViewClickListener;

import java.util.List;

public class ReminderFragment extends BaseFragment implements IReminderContract.IView {

    /**
     * Set in onCreateView once every required view is found; every handler below reads its views
     * through it.
     */
    public ReminderBinding mBinding;
    /**
     * Created with the fragment, before onCreateView runs. It is declared ahead of mDataAdapter
     * because that initializer wraps mPresenter, and Java runs field initializers in textual
     * order, so swapping them would hand a null presenter to the playback adapter.
     */
    public final IReminderContract.IPresenter mPresenter = new PresenterImpl(this);
    /**
     * Backs the device spinner; its item at the spinner's selected position is what
     * getSelectDeviceInfo returns.
     */
    public final ReminderSpinnerAdapter mAdapter = new ReminderSpinnerAdapter();
    public final ReminderDataAdapter mDataAdapter = new ReminderDataAdapter(new PlaybackCallbackAdapter(mPresenter));

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments reach the presenter before any view exists, and well ahead of the lifecycle
        // registration at the end of this method.
        mPresenter.setArguments(getArguments());
        View view = inflater.inflate(R.layout.fragment_device_reminder, null, false);
        // id is set just before each lookup, so when one fails the exception below names exactly
        // that missing view. The bottom and date backgrounds and the top hint are only required to
        // exist and are not kept in the binding.
        int id = R.id.reminder_bottom_background;
        if (ViewUtils.findChildViewById(R.id.reminder_bottom_background, view) != null) {
            id = R.id.reminder_bottom_delete;
            ImageView deleteButton = (ImageView) ViewUtils.findChildViewById(R.id.reminder_bottom_delete, view);
            if (deleteButton != null) {
                id = R.id.reminder_bottom_download;
                ImageView downloadButton = (ImageView) ViewUtils.findChildViewById(R.id.reminder_bottom_download, view);
                if (downloadButton != null) {
                    id = R.id.reminder_bottom_select_all;
                    ImageView selectAllButton = (ImageView) ViewUtils.findChildViewById(R.id.reminder_bottom_select_all, view);
                    if (selectAllButton != null) {
                        id = R.id.reminder_data;
                        RecyclerView dataList = (RecyclerView) ViewUtils.findChildViewById(R.id.reminder_data, view);
                        if (dataList != null) {
                            id = R.id.reminder_date_background;
                            if (ViewUtils.findChildViewById(R.id.reminder_date_background, view) != null) {
                                id = R.id.reminder_message_read;
                                ImageView messageReadButton = (ImageView) ViewUtils.findChildViewById(R.id.reminder_message_read, view);
                                if (messageReadButton != null) {
                                    id = R.id.reminder_surplus_add_btn;
                                    TextView addButton = (TextView) ViewUtils.findChildViewById(R.id.reminder_surplus_add_btn, view);
                                    if (addButton != null) {
                                        id = R.id.reminder_surplus_txt;
                                        TextView surplusText = (TextView) ViewUtils.findChildViewById(R.id.reminder_surplus_txt, view);
                                        if (surplusText != null) {
                                            id = R.id.reminder_top_choose;
                                            TextView chooseButton = (TextView) ViewUtils.findChildViewById(R.id.reminder_top_choose, view);
                                            if (chooseButton != null) {
                                                id = R.id.reminder_top_date;
                                                ImageView dateButton = (ImageView) ViewUtils.findChildViewById(R.id.reminder_top_date, view);
                                                if (dateButton != null) {
                                                    id = R.id.reminder_top_date_select_txt;
                                                    TextView dateSelectText = (TextView) ViewUtils.findChildViewById(R.id.reminder_top_date_select_txt, view);
                                                    if (dateSelectText != null) {
                                                        id = R.id.reminder_top_hint;
                                                        if ((TextView) ViewUtils.findChildViewById(R.id.reminder_top_hint, view) != null) {
                                                            id = R.id.reminder_top_spinner;
                                                            AppCompatSpinner deviceSpinner = (AppCompatSpinner) ViewUtils.findChildViewById(R.id.reminder_top_spinner, view);
                                                            if (deviceSpinner != null) {
                                                                // The inflated root becomes the binding root and
                                                                // also hosts the title bar, so it must be the
                                                                // percent layout.
                                                                PercentConstraintLayout layout = (PercentConstraintLayout) view;
                                                                mBinding = new ReminderBinding(layout, deleteButton, downloadButton,
                                                                        selectAllButton, dataList, messageReadButton, addButton,
                                                                        surplusText, chooseButton, dateButton, dateSelectText,
                                                                        deviceSpinner);
                                                                ((ImageView) TitleBarBinding.bind(layout).backButton).setOnClickListener(v -> {
                                                                    // getActivity can return null once the fragment is
                                                                    // detached, so back is pressed only while an
                                                                    // activity is attached.
                                                                    final ComponentActivity activity = getActivity();
                                                                    if (activity != null) {
                                                                        activity.onBackPressed();
                                                                    }
                                                                });

                                                                mBinding.deviceSpinner.setAdapter(mAdapter);
                                                                mBinding.deviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                    @Override
                                                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                                        // Each new spinner choice is passed straight to the
                                                                        // presenter as the device record at that position;
                                                                        // clearing the selection does nothing.
                                                                        mPresenter.onSpinnerItemClick(mAdapter.getItem(position));
                                                                    }

                                                                    @Override
                                                                    public void onNothingSelected(AdapterView<?> parent) {

                                                                    }
                                                                });

                                                                mBinding.dataList.setAdapter(mDataAdapter);
                                                                // Choose toggles selection mode; see onChoseClick.
                                                                mBinding.chooseButton.setOnClickListener(v -> onChoseClick());

                                                                mBinding.deleteButton.setOnClickListener(v -> {
                                                                    // Delete acts only in selection mode, which is read
                                                                    // from the choose button's selected flag.
                                                                    if (!mBinding.chooseButton.isSelected()) {
                                                                        return;
                                                                    }
                                                                    final List<DBDeviceMsgInfo> selectList = mDataAdapter.getSelectList();
                                                                    // With nothing ticked, the user gets a hint toast
                                                                    // instead of a confirmation dialog.
                                                                    if (selectList.isEmpty()) {
                                                                        showToast(R.string.public_hint_select_item_delete);
                                                                    } else {
                                                                        final ConfirmDialog dialog = new ConfirmDialog(R.string.public_dialog_title_hint,
                                                                                R.string.dialog_del_reminder_content,
                                                                                R.string.hint_keycard_delete_string,
                                                                                new DialogCallback() {
                                                                                    @Override
                                                                                    public void onConfirm() {
                                                                                        // Leaves selection mode first, then hands the
                                                                                        // presenter the list that was fetched before the
                                                                                        // dialog opened.
                                                                                        onChoseClick();
                                                                                        mPresenter.onItemDelete(selectList);
                                                                                    }

                                                                                    @Override
                                                                                    public void onCancel() {

                                                                                    }
                                                                                });
                                                                        dialog.show(getChildFragmentManager(), "PublicConfirmDialog");
                                                                    }
                                                                });

                                                                mBinding.selectAllButton.setOnClickListener(v -> {
                                                                    // Select-all flips from the button's own selected
                                                                    // flag. A first tap ticks every item and marks the
                                                                    // button, and a second tap clears both.
                                                                    final boolean selected = mBinding.selectAllButton.isSelected();
                                                                    mDataAdapter.setSelectAll(!selected);
                                                                    mBinding.selectAllButton.setSelected(!selected);
                                                                });

                                                                mBinding.dateButton.setOnClickListener(new ActionClickListener(3, this));
                                                                mBinding.dateSelectText.setOnClickListener(new ViewClickListener(3, this));
                                                                // Marking every message read is left wholly to the
                                                                // presenter.
                                                                mBinding.messageReadButton.setOnClickListener(v -> mPresenter.onReadAllMessageInfo());
                                                                // Starts in normal mode: the selection-only buttons
                                                                // are hidden, and the add button and surplus text
                                                                // are shown.
                                                                switchSelectPattern(false);
                                                                // Registered last, so if the presenter calls back
                                                                // into this view from a lifecycle event, mBinding
                                                                // and both adapters are already wired.
                                                                getLifecycle().addObserver(mPresenter);
                                                                return mBinding.root;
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
        // Reached only when a required view lookup fails; the message carries the resource name of
        // the id set just before that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * 点击“选择” 按钮
     */
    private void onChoseClick() {
        // The new mode is the opposite of the choose button's current selected flag.
        final boolean select = !mBinding.chooseButton.isSelected();
        // On leaving selection mode, the ticks and the select-all button are cleared, so the next
        // entry starts with nothing selected.
        if (!select) {
            mDataAdapter.setSelectAll(false);
            mBinding.selectAllButton.setSelected(false);
        }
        // The data adapter, the bottom bar and the choose button are all switched together, so the
        // three never disagree about the mode.
        mDataAdapter.setSelectPattern(select);
        switchSelectPattern(select);
        // In selection mode the button reads as cancel, otherwise as choose.
        mBinding.chooseButton.setText(select ? R.string.public_hint_string_cancel : R.string.public_choose_hint_string);
        mBinding.chooseButton.setSelected(select);
    }

    /**
     * 显示时间选择
     * @param view 触发事件的View
     */
    private void dateFirstClick(View view) {
        showDateSelect();
    }

    /**
     * 显示时间选择
     * @param view 触发事件的View
     */
    private void dateSecondClick(View view) {
        showDateSelect();
    }

    /**
     * Public static bridges to the private date handlers, so code outside the class that holds a
     * fragment can open the date dialog; both end in showDateSelect.
     */
    public static void onDateFirstClick(ReminderFragment fragment, View view) {
        fragment.dateFirstClick(view);
    }

    public static void onDateSecondClick(ReminderFragment fragment, View view) {
        fragment.dateSecondClick(view);
    }

    /**
     * 显示时间选择
     */
    private void showDateSelect() {
        // The dialog is seeded with the presenter's current date array, read by the dialog as
        // year, month and day at indices 0 to 2, and with the dates that have video. The picked
        // day comes back through a callback that wraps the presenter.
        final ReminderSelectDateDialog dialog = new ReminderSelectDateDialog(new ClientEventCallback(3, mPresenter), mPresenter.getCurrentDate(),mPresenter.getHasVideoDates());
        dialog.show(getChildFragmentManager(), "ReminderSelectDateDialog");
    }

    /**
     * 切换提醒的模式，当点击了选择按钮后，将进入选择提醒模式。反之退出
     * @param selectPattern true切换到选择状态，false切换到正常状态
     */
    public void switchSelectPattern(boolean selectPattern) {
        // Delete, select-all and download show only in selection mode, while the add button and
        // surplus text show only outside it, so the two groups never appear together.
        mBinding.deleteButton.setVisibility(selectPattern ? View.VISIBLE : View.GONE);
        mBinding.selectAllButton.setVisibility(selectPattern ? View.VISIBLE : View.GONE);
        mBinding.downloadButton.setVisibility(selectPattern ? View.VISIBLE : View.GONE);
        mBinding.addButton.setVisibility(selectPattern ? View.GONE : View.VISIBLE);
        mBinding.surplusText.setVisibility(selectPattern ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showDeviceInfoList(List<DBDeviceInfo> deviceInfos) {
        // The spinner gets the full new list before any selection is made, so the indices used
        // below match the adapter.
        mAdapter.setData(deviceInfos);
        // the opened device stays the selected one
        for (int i = 0; i < deviceInfos.size(); i++) {
            // When several entries match the presenter's device id, the last one ends up selected.
            // With no presenter device or no match, no selection call is made.
            if (mPresenter.mInfo != null && deviceInfos.get(i).deviceid.equals(mPresenter.mInfo.deviceid)) {
                mBinding.deviceSpinner.setSelection(i);
            }
        }
    }

    @Override
    public DBDeviceInfo getSelectDeviceInfo() {
        // An empty spinner yields null, so callers must handle that case; otherwise the row at the
        // spinner's current position is returned.
        if (mAdapter.isEmpty()) {
            return null;
        }
        return mAdapter.getItem(mBinding.deviceSpinner.getSelectedItemPosition());
    }

    @Override
    public void showDeviceMessageList(List<DBDeviceMsgInfo> info) {
        Log.d("IReminderContract", "showDeviceMessageList: info.size()=" + info.size());
        // The whole new list goes to the data adapter's submitList, replacing what it showed.
        mDataAdapter.submitList(info);
    }

    @Override
    public void showToast(int msgRes) {
        Toast.makeText(getContext(), msgRes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String txt) {
        Toast.makeText(getContext(), txt, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int msgRes, String suffix) {
        // The suffix is appended directly after the resolved string, with no separator added.
        Toast.makeText(getContext(), getString(msgRes) + suffix, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSelectData(String data) {
        // The date label shows whatever string the presenter passes in; nothing is parsed here.
        mBinding.dateSelectText.setText(data);
    }
}
