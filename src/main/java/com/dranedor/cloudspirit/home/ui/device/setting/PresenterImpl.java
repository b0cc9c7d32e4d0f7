/*
 * Drives a device settings screen: it turns the stored device record, the camera settings and the
 * online flag into setting rows, and answers row taps by opening dialogs, starting activities or
 * sending requests through DeviceInfoRepository. onCreate registers the bus listener and posts the
 * first page refresh; onResume starts a repeating task for devices whose stored status is 1, and
 * onPause and onDestroy cancel it. Every tap handler first checks the online flag and then
 * dispatches on the ordinal of the row's tag. DeviceEventListener re-reads the device record on
 * event type 20, updates the online flag and posts a view refresh, or closes the screen when the
 * record is gone.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dranedor.base.cloud.bean.DeviceUpdateBean;
import com.dranedor.base.cloud.bean.GetDeviceInfoBean;
import com.dranedor.base.cloud.bean.IpcSettingBean;
import com.dranedor.base.cloud.bean.LoginUserBean;
import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.container.ContainerActivity;
import com.dranedor.cloudspirit.home.ui.device.setting.lable.LabelActivity;
import com.dranedor.cloudspirit.home.ui.device.setting.sharer.SharerManagerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import callback.DefaultCallback;
import app.client.ResultResponseCallback;
import app.client.ClientEvent;
import app.client.ClientRepository;
import device.DeviceType;
import app.client.EventBus;
import app.client.EventHandler;
import app.dialog.DeviceNameDialog;
import app.dialog2.ConfirmDialog;
import common.ViewUtils;
import model.DeviceInfoRepository;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

class PresenterImpl extends ISettingContract.IPresenter {
    /**
     * Cast to SettingActivity wherever a toast, dialog or Context is needed, so every handler
     * requires the view to be that activity.
     */
    public final SettingView view;
    /**
     * Source of the picker option lists, and the client for every device request this presenter
     * sends.
     */
    public final DeviceInfoRepository options = new DeviceInfoRepository();
    public final LoginUserBean loginUser;
    public final DeviceEventListener eventListener = new DeviceEventListener();
    /**
     * Volatile because onEvent writes it and hands its view work to the main thread, while the tap
     * handlers read it; a write there is therefore visible to later reads on any thread.
     */
    public volatile boolean online;
    /**
     * Index into options.backupStrategies; it starts at 0, so the backup row shows the first
     * strategy until another index is stored.
     */
    public int backupStrategy = 0;
    /**
     * Stays null until loaded; buildSettingItems leaves out the lock's open reminder row while it
     * is null.
     */
    public GetDeviceInfoBean deviceInfo;
    /**
     * Stays null until loaded; buildSettingItems adds no camera rows while it is null, but the
     * picker cases in handleItemClick read it without a check.
     */
    public IpcSettingBean ipcSetting;
    /**
     * Handle of the repeating task from onResume, kept so that onPause and onDestroy can cancel
     * it.
     */
    public ScheduledFuture<?> pollTask;
    public long lastActionTime = 0;
    public long lastSyncTime = 0;


    public PresenterImpl(SettingView view) {
        this.view = view;
        // The login user is decoded once, when the presenter is built.
        loginUser = LoginUserBean.decode();
    }


    @Override
    public void onCreate(LifecycleOwner owner) {
        // event bus
        EventBus.Holder.INSTANCE.addListener(eventListener);

        // The first page build is posted to the main thread rather than run inside onCreate.
        this.refreshPageData();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // The base class handles destruction first, then the bus listener is removed so that later
        // events no longer reach this presenter.
        super.onDestroy(owner);
        EventBus.Holder.INSTANCE.removeListener(eventListener);
        // cancel(true) also interrupts a poll that is running at that moment.
        if (pollTask != null) pollTask.cancel(true);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        // Polling stops while the screen is paused; onResume schedules a new task, which replaces
        // this handle.
        if (pollTask != null) pollTask.cancel(true);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // Only a device whose stored status is 1 is polled: first run after 5 seconds, then every
        // 10 seconds.
        if (mInfo.status == 1) {
            pollTask = ThreadUtils.scheduleRepeating(new PresenterTask(this, 0),
                    5, 10, TimeUnit.SECONDS);
        }
    }

    @Override
    public void handleItemClick(SettingItemBean item) {
        // The same online guard opens every handler, so no dialog or page opens for an offline
        // device.
        if (!online) {
            ((SettingActivity) view).showToast(R.string.The_device_is_offline);
            return;
        }
        // cases are ordinals of the item tag
        switch (item.mItemTag.ordinal()) {
            // Case labels are SettingItemId ordinals, so inserting or reordering enum constants
            // reroutes every branch in these switches.
            case 1 -> {
                // The record is re-read from the database so that the rename dialog is offered on
                // the latest stored status rather than a stale copy; the shared mInfo is replaced
                // with it.
                DBDeviceInfo info = LitePal.where("deviceid=?", mInfo.deviceid).findFirst(DBDeviceInfo.class);
                mInfo = info;
                if (info.status == 1) {
                    SettingActivity activity = (SettingActivity) view;
                    // The dialog's listener gets the activity's presenter, which then calls
                    // renameDevice with the entered name.
                    new DeviceNameDialog(info.dname, new RenameListener(activity.presenter))
                            .show(activity.getSupportFragmentManager(), "InputNameDialog");
                } else {
                    ((SettingActivity) view).showToast(R.string.The_device_is_offline);
                }
            }
            case 21 -> {
                // 录像方式
                List<String> opt1 = Collections.unmodifiableList(options.recordModes);
                ((SettingActivity) view).showSelectDialog(R.string.setting_string_please_select_record_mode, opt1, ipcSetting.recordmode, new PresenterCallback(this));
            }
            case 10 -> {
                // 备份策略
                List<String> opt2 = Collections.unmodifiableList(options.backupStrategies);
                ((SettingActivity) view).showSelectDialog(R.string.string_backup_strategy, opt2,
                        backupStrategy, new SettingRefreshListener(this));
            }
            case 20 -> {
                List<String> opt2 = Collections.unmodifiableList(options.lightModes);
                ((SettingActivity) view).showSelectDialog(R.string.setting_string_please_select_light_mode, opt2,
                        ipcSetting.lightmode, new LightModeListener(this));
            }
            case 22 -> {
                // 音量
                List<String> opt3 = Collections.unmodifiableList(options.volumeNames);
                // A raw list, so indexOf matches the stored volume by equals against each value;
                // it gives -1 when the volume is not among them.
                List values = Collections.unmodifiableList(options.volumeValues);
                int index = values.indexOf(ipcSetting.volume);
                // The dialog opens on the position of the current volume, and VolumeListener keeps
                // the values so that a picked position can be turned back into a value.
                SettingView activity = view;
                ((SettingActivity) activity).showSelectDialog(R.string.setting_string_please_select_volume, opt3, index, new VolumeListener(this, values));
            }
            case 24 -> {
                //云台速度
                List<String> opt4 = Collections.unmodifiableList(options.ytSpeeds);
                int defaultPosition = 0;
                // A negative stored speed is clamped to 0; for example ytspeed -1 opens the picker
                // on its first entry.
                int currentPosition = Math.max(ipcSetting.ytspeed, defaultPosition);
                SettingView activity = view;
                ((SettingActivity) activity).showSelectDialog(R.string.setting_string_cloud_platform_speed, opt4, currentPosition, new YtSpeedListener(this));
            }
            case 5 -> {
                if (!online) {
                    ((SettingActivity) view).showToast(R.string.The_device_is_offline);
                    return;
                }
                Context context = (SettingActivity) view;
                Intent intent = new Intent(context, SharerManagerActivity.class);
                // The receiving activity reads the device record under the key "DBDeviceInfo", so
                // the record must be serializable or parcelable for the intent.
                intent.putExtra("DBDeviceInfo", mInfo);
                context.startActivity(intent);
            }
            case 6 -> {
                if (!online) {
                    ((SettingActivity) view).showToast(R.string.The_device_is_offline);
                    return;
                }
                Context context = (SettingActivity) view;
                Intent intent = new Intent(context, ContainerActivity.class);
                intent.putExtra("DBDeviceInfo", mInfo);
                // ContainerType 0 selects which content ContainerActivity shows.
                intent.putExtra("ContainerType", 0);
                context.startActivity(intent);
            }

            case 3 -> {
                if (!online) {
                    ((SettingActivity) view).showToast(R.string.The_device_is_offline);
                    return;
                }
                Context context = (SettingActivity) view;
                Intent intent = new Intent(context, LabelActivity.class);
                intent.putExtra("DBDeviceInfo", mInfo);
                context.startActivity(intent);
            }
        }
    }

    public void refreshPageData() {
        Log.d("ISettingContract", "refreshPageData: ");
        // Callable from any thread: the rebuild is posted to the main thread.
        ThreadUtils.runOnMain(new SettingRefreshTask(this, 0));
    }

    @Override
    public void handleFactoryReset(SettingItemBean item) {
        if (!online) {
            ((SettingActivity) view).showToast(R.string.The_device_is_offline);
            return;
        }
        switch (item.mItemTag.ordinal()) {
            case 15 -> {// 恢复出厂设置
                // The reset is sent only when the stored record's status is 1 as well; the online
                // flag alone is not enough.
                if (mInfo.status == 1) {
                    options.restoreFactory(mInfo.deviceid, new FactoryResetCallback(this));
                } else {
                    ((SettingActivity) view).showToast(R.string.The_device_is_offline);
                }
            }
            case 16 -> { // unbind
                SettingActivity activity = (SettingActivity) view;
                // Unbinding goes through a confirm dialog; the request itself is left to
                // UnbindConfirmListener.
                new ConfirmDialog(R.string.hint_unbind_config_title, R.string.hint_unbind_config_sub_title,
                        new UnbindConfirmListener(activity)).show(activity.getSupportFragmentManager(), "PublicConfirmDialog");
            }
        }
    }

    @Override
    public void handleFormatAction(SettingItemBean item) {
        if (!online) {
            ((SettingActivity) view).showToast(R.string.The_device_is_offline);
            return;
        }

        switch (item.mItemTag.ordinal()) {
            case 18 -> {
                SettingActivity activity = (SettingActivity) view;
                // Formatting wipes device storage, so it goes through a confirm dialog whose
                // listener sends the request.
                new ConfirmDialog(R.string.public_dialog_title_hint, R.string.setting_string_device_format_msg,
                        R.string.setting_string_device_format, new FormatConfirmListener(activity))
                        .show(activity.getSupportFragmentManager(), "PublicConfirmDialog");
            }
            case 26 -> {
                // The calibration request and a refresh one second later start together; the
                // delayed task does not wait for the request's reply.
                options.cloudCalibration(mInfo.deviceid, new PageRefreshListener(this));

                ThreadUtils.runDelayed(new SettingRefreshTask(this, 2), 1000);
            }
        }
    }

    @Override
    public void handleToggle(SettingItemBean item) {
        if (!online) {
            ((SettingActivity) view).showToast(R.string.The_device_is_offline);
            return;
        }
        boolean checkedState = item.mSelect;
        // The switch's new checked state is sent as 1 for on and 0 for off.
        int openStatus = checkedState ? 1 : 0;

        switch (item.mItemTag.ordinal()) {
            case 7 -> { // 亮屏推流
                if (mInfo.status == 1) {
                    options.OpenPushDevice(mInfo.deviceid, openStatus,
                            new OpenPushCallback(this));
                } else {
                    ((SettingActivity) view).showToast(R.string.The_device_is_offline);
                }
            }
            case 23 -> { // 云台反转
                // This request's result goes to a DefaultCallback; the page state is re-read by
                // the task scheduled one second later.
                options.cloudReverse(mInfo.deviceid, openStatus, new DefaultCallback());
                ThreadUtils.runDelayed(new SettingRefreshTask(this, 1), 1000);
            }
            case 25 -> {  // 画面反转
                // Here the reply refreshes the settings through SettingRefreshListener, and
                // PresenterTask is scheduled one second later besides.
                options.videoReverse(mInfo.deviceid, openStatus, new SettingRefreshListener(this));
                ThreadUtils.runDelayed(new PresenterTask(this, 1), 1000);
            }
            case 38 -> { // AI alarm
                ClientRepository clientManager = ClientRepository.SingletonHolder.INSTANCE;
                String userspaceId = mInfo.deviceid;
                PresenterCallback callback = new PresenterCallback(this);
                // The AI alarm switch is sent as a relay message: peer is the device id, msg is
                // "aialarm" and enable is 1 or 0.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("peer", userspaceId);
                    jsonObject.put("msg", "aialarm");
                    jsonObject.put("enable", openStatus);
                } catch (JSONException e) {
                    Log.e("ClientManager", "Exception", e);
                    // When the JSON cannot be built, the error goes to the callback with code -1
                    // and no request is sent.
                    callback.onError(-1, "json err");
                    return;
                }
                // Sent through the client singleton on the "relay" channel; ResultResponseCallback
                // passes the reply on to the presenter callback.
                clientManager.sendRequest("relay", jsonObject, new ResultResponseCallback(callback));
            }
        }
    }


    @Override
    public void renameDevice(String newName) {
        // The entry check and the check in each callback skip all view work once the screen is no
        // longer alive, since the reply can come after the screen has closed.
        if (!mIsAlive) return;

        if (mInfo.status != 1) {
            ((SettingActivity) view).showToast(R.string.The_device_is_offline);
            return;
        }
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onError(int code, String message) {
                ViewUtils.log("ISettingContract", "onFailed: ", message);
                if (!mIsAlive) return;

                ((SettingActivity) view).showToast(R.string.public_hint_network_err);
            }

            @Override
            public void onSuccess(Object result) {
                ViewUtils.log("ISettingContract", "onSuccess: ", (DeviceUpdateBean) result);
                if (!mIsAlive) return;

                // The local record takes the new name and is saved by device id before the view is
                // told, so a record re-read from the database already holds the new name.
                mInfo.dname = newName;
                mInfo.saveByDeviceId();

                ((SettingActivity) view).onDeviceRenamed();
            }
        };
        options.rename(mInfo.deviceid, newName, callback);
    }


    /** The name at index in a picker's list, the first for an index out of its range. */
    private static String pick(List<String> names, int index) {
        // An index of -1 from indexOf, or a stored value past the end, falls back to position 0;
        // the list must not be empty, or get(0) throws.
        return names.get(index >= 0 && index < names.size() ? index : 0);
    }

    public ArrayList<SettingItemBean> buildSettingItems() {
        final SettingItemType OPENED = SettingItemType.OPEN_CHILD;
        ArrayList<SettingItemBean> items = new ArrayList<>();
        // Falls back to the serial number when the device has no name.
        String displayName = TextUtils.isEmpty(mInfo.dname) ? mInfo.sn : mInfo.dname;

        // Rows appear in the order they are added; the rows added with no text act as group
        // breaks.
        items.add(new SettingItemBean(0));
        // Only when usertype is 1 is the name row openable, and so able to reach the rename case
        // in handleItemClick.
        items.add(new SettingItemBean(
                mInfo.usertype == 1 ? OPENED : SettingItemType.TEXT,
                SettingItemId.Name,
                R.string.setting_string_device_name,
                displayName)
        );
        items.add(new SettingItemBean(R.string.setting_string_device_type, mInfo.mod));
        items.add(new SettingItemBean(R.string.setting_string_device_sn, mInfo.sn));
        // The firmware number is split into decimal digits; for example fw 123 shows as "1.2.3"
        // and fw 1234 as "12.3.4", since only the last two digits are split off.
        items.add(new SettingItemBean(SettingItemId.Update,
                R.string.setting_string_device_firmware_ver,
                R.string.hint_string_update,
                String.format(Locale.getDefault(), "%d.%d.%d",
                        mInfo.fw / 100,
                        mInfo.fw / 10 % 10,
                        mInfo.fw % 10)
        ));
        if (!TextUtils.isEmpty(mInfo.mac))
            items.add(new SettingItemBean(R.string.setting_string_device_mac_address, mInfo.mac));
        if (!TextUtils.isEmpty(mInfo.iccid))
            items.add(new SettingItemBean(R.string.setting_string_device_iccid, mInfo.iccid));
        if (!TextUtils.isEmpty(mInfo.imei))
            items.add(new SettingItemBean(R.string.setting_string_device_imei, mInfo.imei));
        items.add(new SettingItemBean());
        // The state text and its color both follow the online flag: green when online, gray when
        // offline.
        items.add(new SettingItemBean(
                R.string.setting_string_device_current_state,
                online ? "在线" : "离线",
                online ? Color.GREEN : Color.GRAY));
        // The sharer row is only listed when usertype is 1.
        if (mInfo.usertype == 1)
            items.add(new SettingItemBean(OPENED, SettingItemId.Sharer, R.string.setting_string_device_sharer, "查看"));
        items.add(new SettingItemBean());
        // the rows that the handlers serve, for the device types they serve
        items.add(new SettingItemBean(OPENED, SettingItemId.Lable, R.string.setting_string_device_lable, ""));
        // Camera rows need ipcSetting to be loaded; each picker row shows the option name at the
        // stored index, through pick.
        if (mInfo.getDeviceTypeFromCat() == DeviceType.IPCAM && ipcSetting != null) {
            items.add(new SettingItemBean(OPENED, SettingItemId.Volume_Control, R.string.setting_string_volume, pick(options.volumeNames, options.volumeValues.indexOf(ipcSetting.volume))));
            items.add(new SettingItemBean(OPENED, SettingItemId.Light_Linkage_Mode, R.string.setting_string_light_linkage_mode, pick(options.lightModes, ipcSetting.lightmode)));
            items.add(new SettingItemBean(OPENED, SettingItemId.Record_Mode, R.string.setting_string_record_mode, pick(options.recordModes, ipcSetting.recordmode)));
            items.add(new SettingItemBean(OPENED, SettingItemId.Backup, R.string.string_backup_strategy, pick(options.backupStrategies, backupStrategy)));
            items.add(new SettingItemBean(OPENED, SettingItemId.Cloud_Platform_Speed, R.string.setting_string_cloud_platform_speed, pick(options.ytSpeeds, ipcSetting.ytspeed)));
            items.add(new SettingItemBean(SettingItemId.Cloud_Platform_Reversal, R.string.setting_string_cloud_platform_reversal, ipcSetting.ytreverse == 1));
            items.add(new SettingItemBean(SettingItemId.Video_Flip, R.string.setting_string_video_flip, ipcSetting.videoreverse == 1));
            items.add(new SettingItemBean(SettingItemId.AI_Alarm, R.string.setting_string_ai_alarm, ipcSetting.aialarm == 1));
            items.add(new SettingItemBean(SettingItemId.Format, R.string.setting_string_device_format, R.string.setting_string_device_format, ""));
            items.add(new SettingItemBean(SettingItemId.Cloud_Platform_Calibration, R.string.setting_string_cloud_platform_calibration, R.string.setting_string_calibrate, ""));
        } else if (mInfo.getDeviceTypeFromCat() == DeviceType.LOCK) {
            items.add(new SettingItemBean(OPENED, SettingItemId.Unlock, R.string.setting_string_unlock, ""));
            // Integer.valueOf(1).equals(...) is false when openpush is null, so a missing value
            // shows the switch off.
            if (deviceInfo != null)
                items.add(new SettingItemBean(SettingItemId.Open_reminder, R.string.setting_string_open_push, Integer.valueOf(1).equals(deviceInfo.openpush)));
        }
        // handleFactoryReset's rows: the owner may reset the device; anyone may unbind it
        if (mInfo.usertype == 1)
            items.add(new SettingItemBean(SettingItemType.SINGLE_BUTTON, SettingItemId.Factory, R.string.setting_string_factory_reset, ""));
        // The unbind row is always last, whatever the device type or user type.
        items.add(new SettingItemBean(SettingItemType.SINGLE_BUTTON, SettingItemId.Unbind, R.string.setting_string_unbind, ""));
        return items;
    }

    public final class DeviceEventListener implements EventHandler {
        // event bus
        @Override
        public void onEvent(ClientEvent event) {
            // Events of any other type are ignored.
            if (event.type == 20) {
                // On event type 20 the record is re-read and the online flag follows its status.
                // Once the record was found gone, the screen is closing and later events are
                // ignored.
                if (mInfo == null) {
                    return;
                }
                mInfo = LitePal.where("deviceid=?", mInfo.deviceid).findFirst(DBDeviceInfo.class);
                if (mInfo == null) {
                    SettingActivity activity = (SettingActivity) view;
                    activity.showToast(R.string.setting_string_device_unbind_success);
                    // After the toast the screen closes; mInfo stays null, so the guard above
                    // drops any later events.
                    view.finish();
                    return;
                }
                if (mInfo.status == 1) {
                    online = true;
                } else {
                    ((SettingActivity) view).showToast(R.string.The_device_is_offline);
                    online = false;
                }
                // The view refresh is posted to the main thread, whatever thread delivered the
                // event.
                ThreadUtils.runOnMain(new RefreshViewRunnable(view, 1));
            }
        }
    }
}
