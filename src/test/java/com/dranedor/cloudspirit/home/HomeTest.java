/*
 * Drives the logged-in home screen under Robolectric and checks what the user sees and what the
 * cloud receives. Each test starts from Host.reset(), logs in through Steps.logInToHome, then
 * reads the device list, toasts, started intents and the navigation destination.
 * CloudStandIn.INSTANCE serves two roles: a test changes its data before or after login to shape a
 * case, and it records the requests and frames the app sent.
 */
package com.dranedor.cloudspirit.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.db.DBDeviceMsgInfo;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.Steps;
import com.dranedor.cloudspirit.home.ui.device.preview.PreviewActivity;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingActivity;
import com.dranedor.cloudspirit.home.ui.device.setting.sharer.SharerManagerActivity;

import org.json.JSONObject;
import org.litepal.LitePal;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.CloudStandIn;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set by logIn. It stays null if the login starts no activity, and the test then fails on its
     * first use.
     */
    private HomeActivity home;

    @Before
    public void reset() {
        // Runs before every test and before any login, because tests change CloudStandIn's devices
        // and messages.
        Host.reset();
    }

    private void logIn(String phone, String password) {
        home = Steps.logInToHome(phone, password);
    }

    /**
     * Goes through Steps.row, which lays the device list out first so that the holder at position
     * exists.
     */
    private View row(int position) {
        return Steps.row(home, R.id.manager_center_content, position);
    }

    /**
     * Counts adapter items, which needs no layout and includes rows that are off screen.
     */
    private int rows() {
        return ((RecyclerView) home.findViewById(R.id.manager_center_content)).getAdapter().getItemCount();
    }

    /**
     * Expected toast texts come from the app's own resources, so the asserts follow whatever those
     * strings hold.
     */
    private String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void deviceTabListsTheAccountsDevices() throws InterruptedException {
        logIn("13800000001", "123456");
        assertEquals(2, rows());
        ImageView image = row(0).findViewById(R.id.device_item_default_image);
        // The thumbnail arrives asynchronously, so this polls up to 250 times at 20 ms, about five
        // seconds in all. It settles each round and stops as soon as the drawable is set.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            Host.settle();
        }
        assertNotNull(image.getDrawable());
        assertEquals("Front door", ((TextView) row(0).findViewById(R.id.device_name)).getText().toString());
        assertEquals("80%", ((TextView) row(0).findViewById(R.id.device_item_battery_text)).getText().toString());
        assertEquals(View.GONE, row(0).findViewById(R.id.device_item_off_line_state_hint).getVisibility());
    }

    @Test
    public void tappingADeviceOpensItsPreviewOrSaysItIsOffline() throws Exception {
        // Marks IPC0001 offline before login, so the list is built with that status; row 0 is
        // LOCK0001 and row 1 is IPC0001.
        CloudStandIn.INSTANCE.devices.get("IPC0001").put("status", 0);
        logIn("13800000001", "123456");
        row(0).findViewById(R.id.device_item_default_image).performClick();
        // The preview is started for result and carries the row's DBDeviceInfo as a parcelable
        // extra.
        Intent preview = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("LOCK0001", ((DBDeviceInfo) preview.getParcelableExtra("DBDeviceInfo")).deviceid);
        row(1).findViewById(R.id.device_item_default_image).performClick();
        assertEquals(text(R.string.The_device_is_offline), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowShortcutsOpenSettingsSharingRemindersAndPlayback() {
        logIn("13800000001", "123456");
        // Settings and sharing are plain starts, unlike the preview, and each carries its own
        // row's DBDeviceInfo.
        row(0).findViewById(R.id.device_setting).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("LOCK0001", ((DBDeviceInfo) settings.getParcelableExtra("DBDeviceInfo")).deviceid);
        row(1).findViewById(R.id.device_qrcode).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(SharerManagerActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("IPC0001", ((DBDeviceInfo) share.getParcelableExtra("DBDeviceInfo")).deviceid);
        row(0).findViewById(R.id.device_reminder_icon).performClick();
        Host.settle();
        assertEquals(R.id.navigation_device_reminder, home.navController.getCurrentDestination().getId());
        // Going back shows the device list again, so row(1) can find its view there.
        home.onBackPressed();
        Host.settle();
        row(1).findViewById(R.id.device_playback_icon).performClick();
        Host.settle();
        assertEquals(R.id.navigation_device_playback, home.navController.getCurrentDestination().getId());
    }

    /** Scans a code from the top bar, the scanner answering with the given contents. */
    private void scan(String contents) {
        // The scanner is started for result. Answering it with RESULT_OK and a SCAN_RESULT extra
        // hands home the given contents as if they had been scanned.
        home.binding.topScan.performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
        Host.settle();
    }

    @Test
    public void scanningAddsAFreeDeviceAndAsksTheOwnerOfAnother() {
        logIn("13800000002", "654321");
        // A device that no account owns is added at once, which brings the list to two rows.
        scan("IPC0002");
        assertEquals(text(R.string.hint_device_add_success_string), ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows());
        // shareLink gives the two values placed after t= and time=, and the link's parameters are
        // joined with '?'. A device that already has an owner gets a bond request, whose first
        // element is its id, instead of a new row.
        String[] link = CloudStandIn.INSTANCE.shareLink("LOCK0001");
        scan("https://share.example/s?t=" + link[0] + "?deviceid=LOCK0001?time=" + link[1]);
        assertEquals(text(R.string.hint_device_add_req_success_string), ShadowToast.getTextOfLatestToast());
        assertEquals("LOCK0001", CloudStandIn.INSTANCE.bondRequests.get(0)[0]);
        // An unknown id fails, and a link missing t and time is rejected as badly formed. The
        // final count shows that none of the last three scans added a row.
        scan("NOSUCHDEVICE");
        assertEquals(text(R.string.hint_device_add_failed_string), ShadowToast.getTextOfLatestToast());
        scan("https://share.example/s?deviceid=LOCK0001");
        assertEquals(text(R.string.hint_device_add_qrcode_format_err), ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows());
    }

    @Test
    public void addDeviceChooserScansACode() {
        logIn("13800000002", "654321");
        home.binding.topAdd.performClick();
        Host.settle();
        assertEquals(R.id.navigation_add_device_choose, home.navController.getCurrentDestination().getId());
        // The chooser's door-lock card opens the same scanner flow as the top-bar button.
        home.findViewById(R.id.add_device_door_lock_card).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "IPC0002"));
        Host.settle();
        assertEquals(text(R.string.hint_device_add_success_string), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doorbellMessageShowsTheRingScreenWhichOpensThePreview() throws Exception {
        logIn("13800000001", "123456");
        // A doorbell event arriving after login brings up the DoorRingFragment dialog. Accepting
        // it must start the preview and leave no unread doorbell message in the LitePal table.
        CloudStandIn.INSTANCE.addMessage(new JSONObject().put("msgidx", 3).put("deviceid", "LOCK0001").put("msgtype", "event")
                .put("content", new JSONObject().put("type", "event_doorbell").put("time", 1765900100).toString()));
        Host.settle();
        DialogFragment ring = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DoorRingFragment");
        ring.getDialog().findViewById(R.id.doorring_accept).performClick();
        Host.settle();
        assertEquals(PreviewActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(0, LitePal.where("type=? and mIsRead=?", "event_doorbell", "0").find(DBDeviceMsgInfo.class).size());
    }

    @Test
    public void aRingOfADeviceNoLongerStoredStillOpens() throws Exception {
        logIn("13800000001", "123456");
        // an unread ring of a device that has since left the account
        DBDeviceMsgInfo.save(new JSONObject().put("msgidx", 2).put("deviceid", "LOCK0009").put("msgtype", "event")
                .put("content", new JSONObject().put("type", "event_doorbell").put("time", 1765900000).toString()));
        // An event_pir message then arrives. The ring screen must still show, although the only
        // unread ring belongs to LOCK0009, which is not in the list.
        CloudStandIn.INSTANCE.addMessage(new JSONObject().put("msgidx", 3).put("deviceid", "LOCK0001").put("msgtype", "event")
                .put("content", new JSONObject().put("type", "event_pir").put("time", 1765900100).toString()));
        Host.settle();
        DialogFragment ring = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DoorRingFragment");
        assertTrue(ring.getDialog().isShowing());
    }

    @Test
    public void aRowFollowsTheBatteryLevelItIsSent() throws Exception {
        logIn("13800000001", "123456");
        // Only the battery value is changed in the device table, and setStatus then sends the
        // update that the row must follow.
        CloudStandIn.INSTANCE.devices.get("LOCK0001").put("batterypercent", 30);
        CloudStandIn.INSTANCE.setStatus("LOCK0001", 1);
        Host.settle();
        assertEquals("30%", ((TextView) row(0).findViewById(R.id.device_item_battery_text)).getText().toString());
    }

    @Test
    public void aKeepAliveClearsBothRelayFlags() {
        logIn("13800000001", "123456");
        // Fires connection event 6 straight into the client. A frame sent in reply must start with
        // k: and carry relaylive and relayrecd both as 0.
        app.client.ClientRepository.SingletonHolder.INSTANCE.processor.client.onConnEvent(6, 0);
        Host.settle();
        assertTrue(CloudStandIn.INSTANCE.received.stream().anyMatch(frame -> frame.startsWith("k:")
                && frame.contains("\"relaylive\":0") && frame.contains("\"relayrecd\":0")));
    }

    @Test
    public void bottomTabsNavigate() {
        logIn("13800000001", "123456");
        home.binding.navStore.performClick();
        Host.settle();
        assertEquals(R.id.navigation_store, home.navController.getCurrentDestination().getId());
        assertTrue(home.binding.navStore.isSelected());
        home.binding.navDevice.performClick();
        Host.settle();
        assertEquals(R.id.navigation_device_manager, home.navController.getCurrentDestination().getId());
    }
}
