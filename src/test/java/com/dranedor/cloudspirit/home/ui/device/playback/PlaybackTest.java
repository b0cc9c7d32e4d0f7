/*
 * Drives the playback page through Robolectric. Each test logs in, taps the playback shortcut on
 * the second device-list row, and takes the PlaybackFragment that the home screen's nested
 * navigation host marks as primary. Tests then read the fragment's binding, adapter and player
 * callback directly. After each UI action they call Host.settle so posted work finishes before an
 * assertion. Touch input is built by hand: tap waits out the double-tap window, and twoFingers
 * builds two-pointer events for the timeline pinch test.
 */
package com.dranedor.cloudspirit.home.ui.device.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dranedor.base.view.calendar.weiget.CalendarView;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.Steps;
import com.dranedor.cloudspirit.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import standin.Host;
import standin.ShadowGLMediaPlayer;

/** A camera's recordings, opened from the playback shortcut of its row in the device list. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private HomeActivity home;
    private PlaybackFragment playback;

    @Before
    public void open() {
        // Host.reset runs before any login, so each test starts from the same host state.
        Host.reset();
        home = Steps.logInToHome("13800000001", "123456");
        // Row index 1 is the second row of the device list. The player URL checked later names
        // IPC0001, so this row's playback page belongs to that camera.
        Steps.row(home, R.id.manager_center_content, 1).findViewById(R.id.device_playback_icon).performClick();
        Host.settle();
        // The navigation host fragment's child manager holds the shown destination as its primary
        // navigation fragment. The cast fails if the click did not land on the playback page.
        playback = (PlaybackFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View row(int position) {
        return Steps.row(home, R.id.playback_data, position);
    }

    /** A single tap, told from a double tap once the double-tap time has passed. */
    private static void tap(View view) {
        // Both events share the same down time, and UP comes 50 ms later so it reads as a short
        // press.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Idling the main looper for 500 ms runs past the platform's default 300 ms double-tap
        // timeout, so a pending single-tap confirmation is delivered before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Host.settle();
    }

    @Test
    public void todaysRecordingsShowOnTheTimelineAndTheDayListWithThumbnails() throws InterruptedException {
        // Two recordings of today are expected both as timeline entries and as rows of the day
        // list.
        assertEquals(2, playback.binding.timeLine.videoInfoList.size());
        assertEquals(2, playback.dateAdapter.getItemCount());
        for (int position = 0; position < 2; position++) {
            ImageView thumbnail = row(position).findViewById(R.id.video_item_pic);
            // Thumbnails arrive asynchronously, so this polls up to 250 times with 20 ms sleeps,
            // about 5 s. Each round settles so a finished load can reach the ImageView.
            for (int i = 0; i < 250 && thumbnail.getDrawable() == null; i++) {
                Thread.sleep(20);
                Host.settle();
            }
            assertNotNull(thumbnail.getDrawable());
        }
    }

    @Test
    public void aTappedRecordingPlaysAndAnEmptyTimeIsRefused() {
        // Clicking the first recording's picture starts playback, and the player's shadow records
        // the URL it was given.
        row(0).findViewById(R.id.video_item_pic).performClick();
        Host.settle();
        ShadowGLMediaPlayer player = Shadow.extract(playback.binding.previewVideoPlayer);
        // The URL must name device IPC0001 and a numeric playid. The actual URL is the failure
        // message.
        assertTrue(player.url, player.url.matches("url://did=IPC0001//playid=\\d+"));
        // Taps toggle the control bar: the first hides it and the second shows it again, so the
        // order of these two checks matters.
        tap(playback.binding.previewVideoPlayer);
        assertEquals(View.GONE, playback.binding.vControlBar.getVisibility());
        tap(playback.binding.previewVideoPlayer);
        assertEquals(View.VISIBLE, playback.binding.vControlBar.getVisibility());
        // The calendar keeps today's date and current minutes but moves to 03:xx. The test treats
        // that hour as having no recording, so a timeline scroll there (second argument true) must
        // produce the no-video toast.
        Calendar night = Calendar.getInstance();
        night.set(Calendar.HOUR_OF_DAY, 3);
        playback.playerCallback.onTimeLineScroll(night.getTimeInMillis(), true);
        // Idling one second lets any delayed check behind the scroll run and post its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(home.getString(R.string.playback_no_video_at_this_time), ShadowToast.getTextOfLatestToast());
    }

    /** A move of two fingers, at x0 and x1. */
    private static MotionEvent twoFingers(int action, float x0, float x1) {
        // Pointer ids 0 and 1 match the array indices. Only x is set, so both fingers sit at y =
        // 0.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = i == 0 ? x0 : x1;
        }
        long now = SystemClock.uptimeMillis();
        // Arguments after the coords are meta state 0, button state 0, x and y precision 1, device
        // 0, edge flags 0, source 0 and flags 0.
        return MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aDragAfterAPinchMovesOnlyAsFarAsTheFingerThatStays() throws InterruptedException {
        com.dranedor.base.view.ZFTimeLine timeLine = playback.binding.timeLine;
        long now = SystemClock.uptimeMillis();
        // The gesture runs in order: the first finger goes down at x=100, the second joins at
        // x=300, both move, then one lifts, and a single finger drags.
        timeLine.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // ACTION_POINTER_INDEX_SHIFT puts pointer index 1 into the action's upper bits, so this
        // DOWN belongs to the second finger.
        timeLine.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300));
        timeLine.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 300));
        // the first finger lifts; the second stays at 300
        timeLine.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP, 100, 300));
        // A real-time pause separates the pinch from the drag that follows.
        Thread.sleep(350);
        long before = timeLine.currentTime;
        // The staying finger was last at x=300 and now moves to 310, which is 10 px to the right.
        // The expected change is -10 × millisPerPixel, not a jump from the lifted finger's x=100.
        // For example, at 1000 ms per pixel currentTime drops by 10000.
        timeLine.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 310, 10, 0));
        assertEquals(-10 * timeLine.getMillisPerPixel(), timeLine.currentTime - before);
    }

    @Test
    public void yesterdayFromTheDateDialogShowsItsRecording() {
        // Clicking the date background shows PlaybackSelectDateDialog in the fragment's child
        // manager.
        playback.binding.playbackDateBackground.performClick();
        Host.settle();
        View dialog = playback.getChildFragmentManager().findFragmentByTag("PlaybackSelectDateDialog").getView();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        CalendarView calendar = dialog.findViewById(R.id.date_calendar);
        // When today is the 1st, yesterday is in the previous month, so the calendar is paged back
        // once first.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            dialog.findViewById(R.id.date_previous).performClick();
        }
        // A fixed 1000×1000 measure and layout creates the day cells before one is looked up by
        // tag. The tag is the autoboxed day-of-month Integer, which findViewWithTag matches with
        // equals.
        calendar.measure(0, 0);
        calendar.layout(0, 0, 1000, 1000);
        calendar.findViewWithTag(day.get(Calendar.DAY_OF_MONTH)).performClick();
        dialog.findViewById(R.id.date_submit).performClick();
        Host.settle();
        // Yesterday is expected to hold exactly one recording.
        assertEquals(1, playback.dateAdapter.getItemCount());
    }
}
