/*
 * Tests the reminder page, which lists one device's event messages for a single day. Setup seeds
 * four messages into CloudStandIn before login: two from today for LOCK0001, one three days back
 * with a video, and one from today moved to IPC0001. It then opens the reminder shortcut of the
 * first device row. Tests check the list, read and delete state in the LitePal DBDeviceMsgInfo
 * table, the device spinner and the date dialog. The ActivityController is kept so a test can
 * recreate the activity mid-flow.
 */
package com.dranedor.cloudspirit.home.ui.device.reminder;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.db.DBDeviceMsgInfo;
import com.dranedor.base.view.calendar.weiget.CalendarView;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.Steps;
import com.dranedor.cloudspirit.home.HomeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

import app.dialog2.ConfirmDialog;
import app.util.DateFormats;
import standin.CloudStandIn;
import standin.Host;

/** A device's event messages of a day, opened from the device row's reminder shortcut. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private HomeActivity home;
    private org.robolectric.android.controller.ActivityController<HomeActivity> screen;
    private long now;

    @Before
    public void open() throws Exception {
        Host.reset();
        // Time is kept in seconds, matching the content's time field. The list test multiplies it
        // back by 1000.
        now = System.currentTimeMillis() / 1000;
        // Messages 10 and 11 are 60 s and 30 s old, and message 12 is 3 × 86400 = 259200 s old.
        // Message 13's put runs after message() set LOCK0001, so it belongs to IPC0001.
        CloudStandIn.INSTANCE.messages.add(message(10, "event_pir", now - 60));
        CloudStandIn.INSTANCE.messages.add(message(11, "lock_open", now - 30));
        CloudStandIn.INSTANCE.messages.add(message(12, "lock_open", now - 3 * 86400, "https://cloud.example/v/12.mp4"));
        CloudStandIn.INSTANCE.messages.add(message(13, "event_pir", now - 10).put("deviceid", "IPC0001"));
        // Home is built here from the intent the login screen starts, rather than through
        // Steps.logInToHome, so the controller stays available for recreate.
        screen = org.robolectric.Robolectric.buildActivity(HomeActivity.class,
                org.robolectric.Shadows.shadowOf(Steps.logIn("13800000001", "123456")).getNextStartedActivity()).setup();
        home = screen.get();
        Host.settle();
        // The list test shows LOCK0001's messages, so row 0 is that lock.
        row(R.id.manager_center_content, 0).findViewById(R.id.device_reminder_icon).performClick();
        Host.settle();
    }

    private static JSONObject message(long msgidx, String type, long time) throws Exception {
        return message(msgidx, type, time, "");
    }

    private static JSONObject message(long msgidx, String type, long time, String video) throws Exception {
        // content is stored as a JSON string nested inside the message, not as an object. An empty
        // img and video mean no media.
        return new JSONObject().put("msgidx", msgidx).put("deviceid", "LOCK0001").put("msgtype", "event")
                .put("content", new JSONObject().put("type", type).put("time", time).put("img", "").put("video", video).toString());
    }

    private View row(int listId, int position) {
        return Steps.row(home, listId, position);
    }

    @Test
    public void listsTodaysEventsOfTheDevice() {
        assertEquals(R.id.navigation_device_reminder, home.navController.getCurrentDestination().getId());
        // Only today's LOCK0001 messages, 10 and 11, are listed, so the count is 2. The newest
        // first is 11, a lock_open from 30 s ago.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.reminder_data)).getAdapter().getItemCount());
        View newest = row(R.id.reminder_data, 0);
        assertEquals(home.getString(R.string.lock_open_title), ((TextView) newest.findViewById(R.id.reminder_item_title)).getText().toString());
        // The shown time is DateFormats.timeFormat applied to now × 1000 − 30000 ms, the same
        // instant as message 11.
        assertEquals(DateFormats.timeFormat.format(new Date(now * 1000 - 30000)),
                ((TextView) newest.findViewById(R.id.reminder_item_time)).getText().toString());
    }

    private int count(String where) {
        // The extra clause is appended as raw SQL after the device filter, so "1=1" counts every
        // stored LOCK0001 row.
        return LitePal.where("deviceid=? and " + where, "LOCK0001").find(DBDeviceMsgInfo.class).size();
    }

    @Test
    public void markAllReadMarksTheShownMessages() {
        // Mark-all-read must toast and flag both shown rows as read in the table.
        home.findViewById(R.id.reminder_message_read).performClick();
        Host.settle();
        assertEquals(home.getString(R.string.public_hint_all_msginfo_read), ShadowToast.getTextOfLatestToast());
        assertEquals(2, count("mIsRead=1"));
    }

    @Test
    public void selectAllThenDeleteRemovesTheDaysEvents() {
        // The top choose control enters selection mode. Deleting with nothing selected only
        // toasts, and select-all followed by delete opens the confirm dialog in the page's child
        // manager.
        home.findViewById(R.id.reminder_top_choose).performClick();
        home.findViewById(R.id.reminder_bottom_delete).performClick();
        assertEquals(home.getString(R.string.public_hint_select_item_delete), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.reminder_bottom_select_all).performClick();
        home.findViewById(R.id.reminder_bottom_delete).performClick();
        Host.settle();
        Fragment page = home.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        ((ConfirmDialog) page.getChildFragmentManager().findFragmentByTag("PublicConfirmDialog")).binding.confirmButton.performClick();
        Host.settle();
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.reminder_data)).getAdapter().getItemCount());
        // The list empties, yet two LOCK0001 rows still remain stored.
        assertEquals(2, count("1=1"));
    }

    @Test
    public void theSpinnerSwitchesDevices() {
        Spinner devices = home.findViewById(R.id.reminder_top_spinner);
        // The spinner holds the two devices. Index 1 shows the single message 13 moved to IPC0001.
        assertEquals(2, devices.getAdapter().getCount());
        devices.setSelection(1);
        Host.settle();
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.reminder_data)).getAdapter().getItemCount());
    }

    @Test
    public void theDateDialogShowsAnotherDay() {
        home.findViewById(R.id.reminder_top_date).performClick();
        Host.settle();
        // turned with the dialog open: it closes, and opens again from the date
        home = screen.recreate().get();
        Host.settle();
        home.findViewById(R.id.reminder_top_date).performClick();
        Host.settle();
        Fragment page = home.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        View dialog = page.getChildFragmentManager().findFragmentByTag("ReminderSelectDateDialog").getView();
        Calendar day = Calendar.getInstance();
        // The target day is message 12's timestamp. If that falls in the previous month, the
        // calendar is paged back once.
        day.setTimeInMillis((now - 3 * 86400) * 1000);
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            dialog.findViewById(R.id.date_previous).performClick();
        }
        CalendarView calendar = dialog.findViewById(R.id.date_calendar);
        // Measure and layout at fixed bounds create the day cells before the lookup by
        // day-of-month tag.
        calendar.measure(0, 0);
        calendar.layout(0, 0, 1000, 1000);
        calendar.findViewWithTag(day.get(Calendar.DAY_OF_MONTH)).performClick();
        dialog.findViewById(R.id.date_submit).performClick();
        Host.settle();
        // That day holds only message 12, whose video makes the row show its video-time view.
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.reminder_data)).getAdapter().getItemCount());
        // the row that showed today's message without video now shows one with video
        assertEquals(View.VISIBLE, row(R.id.reminder_data, 0).findViewById(R.id.reminder_item_video_time).getVisibility());
    }
}
