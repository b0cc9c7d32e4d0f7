/*
 * Tests SettingActivity, built from the intent that a device-list row's setting control starts.
 * Each test begins from Host.reset and a fresh login that opens row 0's settings, which belong to
 * LOCK0001; open(1) moves to the camera row. Actions click setting rows found by list position or
 * by SettingItemId, then settle. Assertions check CloudStandIn's device JSON and received frames,
 * toasts, and the home device list, which stays alive next to the settings screen.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.Steps;
import com.dranedor.cloudspirit.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.suke.widget.SwitchButton;

import java.time.Duration;

import app.dialog.DeviceNameDialog;
import app.dialog2.ConfirmDialog;
import app.dialog2.PickerDialog;
import standin.CloudStandIn;
import standin.Host;

/** The device settings screen, opened from a row of the device list. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private HomeActivity home;
    private SettingActivity setting;

    @Before
    public void reset() {
        Host.reset();
        logIn();
    }

    /**
     * logIn always reopens row 0's settings. Tests that edit device records call it again so both
     * screens rebuild from the changed data.
     */
    private void logIn() {
        home = Steps.logInToHome("13800000001", "123456");
        open(0);
    }

    /** Opens the settings of the device list's row. */
    private void open(int position) {
        row(home, R.id.manager_center_content, position).findViewById(R.id.device_setting).performClick();
        // getNextStartedActivity pops the intent the click started, so each open builds from its
        // own click.
        setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Host.settle();
    }

    private static View row(android.app.Activity activity, int listId, int position) {
        return Steps.row(activity, listId, position);
    }

    private void click(View view) {
        view.performClick();
        Host.settle();
    }

    @Test
    public void renameReachesTheDeviceList() {
        // Row 1 of the settings list opens the name dialog.
        click(row(setting, R.id.setting_list, 1).findViewById(R.id.item_background));
        DeviceNameDialog dialog = (DeviceNameDialog) setting.getSupportFragmentManager().findFragmentByTag("InputNameDialog");
        dialog.binding.inputHintTitleText.setText("Back door");
        click(dialog.binding.inputSave);
        assertEquals("Back door", CloudStandIn.INSTANCE.devices.get("LOCK0001").optString("dname"));
        // Switching to the store tab and back to devices makes the device list show the new name.
        home.binding.navStore.performClick();
        click(home.binding.navDevice);
        assertEquals("Back door", ((TextView) row(home, R.id.manager_center_content, 0).findViewById(R.id.device_name)).getText().toString());
    }

    @Test
    public void unbindRemovesTheDevice() throws Exception {
        RecyclerView list = setting.findViewById(R.id.setting_list);
        // The last settings row's button starts unbind. After confirming, the screen must finish,
        // the home list must fall to one row, and the account must lose its LOCK0001 bond.
        click(row(setting, R.id.setting_list, list.getAdapter().getItemCount() - 1).findViewById(R.id.setting_item_button));
        ConfirmDialog confirm = (ConfirmDialog) setting.getSupportFragmentManager().findFragmentByTag("PublicConfirmDialog");
        click(confirm.binding.confirmButton);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_device_unbind_success), ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.manager_center_content)).getAdapter().getItemCount());
        assertFalse(CloudStandIn.INSTANCE.account("PH:13800000001").bonds.containsKey("LOCK0001"));
        // status pushes of the other device reach the closing screen, whose device is gone
        CloudStandIn.INSTANCE.setStatus("IPC0001", 1);
        CloudStandIn.INSTANCE.setStatus("IPC0001", 1);
        Host.settle();
    }

    private View row(SettingItemId tag) {
        return Steps.settingRow(setting, tag);
    }

    @Test
    public void cameraVolumeAndAiAlarmReachTheDevice() throws Exception {
        // videoreverse is set before open(1), so the camera screen loads it with its first state.
        CloudStandIn.INSTANCE.devices.get("IPC0001").getJSONObject("state").put("videoreverse", 1);
        open(1);
        TextView volume = row(SettingItemId.Volume_Control).findViewById(R.id.item_value);
        assertEquals("Medium", volume.getText().toString());
        click(row(SettingItemId.Volume_Control).findViewById(R.id.item_background));
        PickerDialog<?> picker = (PickerDialog<?>) setting.getSupportFragmentManager().findFragmentByTag("PublicSelectPickDialog");
        // Picker index 3 is expected to map to volume 100, shown as "High", while the starting
        // value reads "Medium".
        picker.selectedIndex = 3;
        click(picker.binding.pickerSubmit);
        assertEquals(100, CloudStandIn.INSTANCE.devices.get("IPC0001").getJSONObject("state").getInt("volume"));
        assertEquals("High", ((TextView) row(SettingItemId.Volume_Control).findViewById(R.id.item_value)).getText().toString());
        // After a second of idling, no frame with an "enable" key may have gone out. Toggling the
        // AI alarm switch without animation must then set aialarm to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.settle();
        assertFalse(CloudStandIn.INSTANCE.received.stream().anyMatch(frame -> frame.contains("\"enable\"")));
        ((SwitchButton) row(SettingItemId.AI_Alarm).findViewById(R.id.item_switch)).toggle(false);
        Host.settle();
        assertEquals(1, CloudStandIn.INSTANCE.devices.get("IPC0001").getJSONObject("state").getInt("aialarm"));
    }

    @Test
    public void factoryResetRemovesTheDevice() {
        // The factory row's button resets at once without a confirm dialog. It toasts, finishes
        // the screen and drops the device from the home list.
        click(row(SettingItemId.Factory).findViewById(R.id.setting_item_button));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_factory_reset), ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.manager_center_content)).getAdapter().getItemCount());
    }

    @Test
    public void offlineDeviceRefusesActions() throws Exception {
        // Both devices go offline before the re-login, so the settings screens open on offline
        // devices. The loading view's c must then be hidden.
        CloudStandIn.INSTANCE.devices.get("IPC0001").put("status", 0);
        CloudStandIn.INSTANCE.devices.get("LOCK0001").put("status", 0);
        logIn();
        assertEquals(View.GONE, setting.loading.c.getVisibility());
        open(1);
        // Earlier toasts are cleared so the assertion sees only the one from the Name click.
        ShadowToast.reset();
        click(row(SettingItemId.Name).findViewById(R.id.item_background));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.The_device_is_offline), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraSdFormatAndCalibrationReachTheDevice() throws Exception {
        open(1);
        // Confirmed formatting must set the SD card's left value to 32000. Calibration must send a
        // frame whose msg is ytcalibrate.
        click(row(SettingItemId.Format).findViewById(R.id.item_right_button));
        ConfirmDialog confirm = (ConfirmDialog) setting.getSupportFragmentManager().findFragmentByTag("PublicConfirmDialog");
        click(confirm.binding.confirmButton);
        assertEquals(32000, CloudStandIn.INSTANCE.devices.get("IPC0001").getJSONObject("state").getLong("left"));
        click(row(SettingItemId.Cloud_Platform_Calibration).findViewById(R.id.item_right_button));
        assertTrue(CloudStandIn.INSTANCE.received.stream().anyMatch(frame -> frame.contains("\"msg\":\"ytcalibrate\"")));
    }

    @Test
    public void lockRowsOpenKeyCardsAndLabels() {
        // The unlock row starts ContainerActivity with ContainerType 0, and the label row starts
        // LabelActivity.
        click(row(SettingItemId.Unlock).findViewById(R.id.item_background));
        android.content.Intent unlock = shadowOf(setting).getNextStartedActivity();
        assertEquals(com.dranedor.cloudspirit.home.ui.device.setting.container.ContainerActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals(0, unlock.getIntExtra("ContainerType", -1));
        click(row(SettingItemId.Lable).findViewById(R.id.item_background));
        android.content.Intent labels = shadowOf(setting).getNextStartedActivity();
        assertEquals(com.dranedor.cloudspirit.home.ui.device.setting.lable.LabelActivity.class.getName(), labels.getComponent().getClassName());
    }

    @Test
    public void aNewLabelKeepsTheDevicesEarlierOnes() throws Exception {
        // The lock starts with the tag list "5&", and logIn rebuilds the screens from it.
        CloudStandIn.INSTANCE.devices.get("LOCK0001").put("tags", "5&");
        logIn();
        click(row(SettingItemId.Lable).findViewById(R.id.item_background));
        // the intent crosses to the new screen as a parcel, as the system hands it on
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writing the intent to a parcel and reading it back from position 0 yields a copy, which
        // LabelActivity is built from.
        shadowOf(setting).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        com.dranedor.cloudspirit.home.ui.device.setting.lable.LabelActivity labels = Robolectric.buildActivity(
                com.dranedor.cloudspirit.home.ui.device.setting.lable.LabelActivity.class, android.content.Intent.CREATOR.createFromParcel(parcel)).setup().get();
        labels.presenter.updateLabel("Office");
        Host.settle();
        // Adding "Office" must send tags "5&1&", which is the earlier entry followed by the new
        // one.
        assertTrue(CloudStandIn.INSTANCE.received.stream().anyMatch(frame -> frame.contains("\"tags\":\"5&1&\"")));
    }

    @Test
    public void openDialogsCloseWhenTheScreenIsRecreated() {
        row(home, R.id.manager_center_content, 1).findViewById(R.id.device_setting).performClick();
        org.robolectric.android.controller.ActivityController<SettingActivity> screen =
                Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        setting = screen.get();
        Host.settle();
        // Each pair is a SettingItemId name and the fragment tag of the dialog its row opens.
        // Format's dialog is reached through the right button and the others through the row
        // background.
        String[][] dialogs = {{"Format", "PublicConfirmDialog"}, {"Volume_Control", "PublicSelectPickDialog"}, {"Name", "InputNameDialog"}};
        for (String[] dialog : dialogs) {
            View control = row(SettingItemId.valueOf(dialog[0]));
            click(control.findViewById(dialog[0].equals("Format") ? R.id.item_right_button : R.id.item_background));
            assertTrue(dialog[1], setting.getSupportFragmentManager().findFragmentByTag(dialog[1]) != null);
            // After each recreate the new activity is taken again, and the dialog must no longer
            // be present.
            screen.recreate();
            setting = screen.get();
            Host.settle();
            assertEquals(dialog[1], null, setting.getSupportFragmentManager().findFragmentByTag(dialog[1]));
        }
    }

    @Test
    public void followsTheDeviceGoingOffline() throws Exception {
        // A status push to 0 for the open lock must toast offline. The Name row is then refused
        // with the same toast.
        CloudStandIn.INSTANCE.setStatus("LOCK0001", 0);
        Host.settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.The_device_is_offline), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(row(SettingItemId.Name).findViewById(R.id.item_background));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.The_device_is_offline), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keepsAnOnlineDeviceAwake() throws Exception {
        // About 5.5 s of real time passes with the online lock's settings open. Within that time a
        // wakeup frame must have been sent.
        Thread.sleep(5500);
        Host.settle();
        assertTrue(CloudStandIn.INSTANCE.received.stream().anyMatch(frame -> frame.contains("\"msg\":\"wakeup\"")));
    }
}
