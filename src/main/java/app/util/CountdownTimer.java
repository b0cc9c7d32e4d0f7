/*
 * Counts down from a given number of seconds and reports the remaining time as text to a listener.
 * start records an absolute end time and schedules CountdownTask once per second on the shared
 * scheduler thread in ThreadUtils. Each run formats the remaining milliseconds on that thread and
 * posts the listener call to the main thread with runOnMain. When the time is up, the task cancels
 * its own future and posts a final "00:00" tick followed by onFinish.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import static app.util.ThreadUtils.runOnMain;

/**
 * Desc: 倒计时
 */
public final class CountdownTimer {

    /**
     * Formatting a millisecond count as a date in UTC turns it into a duration. For example,
     * 95,000 ms becomes "01:35".
     */
    public static final SimpleDateFormat MINUTE_SECOND_FORMAT = new SimpleDateFormat("mm:ss", Locale.CHINESE);
    public static final SimpleDateFormat SECOND_FORMAT = new SimpleDateFormat("ss", Locale.CHINESE);

    static {
        // The remaining time is a duration, so it is formatted in UTC, whatever the local zone.
        MINUTE_SECOND_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        SECOND_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * A single task instance is reused by every start call, so it always reads the current endTime
     * and secondsOnly.
     */
    public final CountdownTask task;
    public final CountdownListener listener;
    /**
     * This is null until the first start. The task cancels it when the count reaches zero.
     */
    public ScheduledFuture<?> future;
    /**
     * This is the end time as epoch milliseconds, rounded down to a whole second.
     */
    public long endTime;
    /**
     * This is true when the count is 60 seconds or less. In that case ticks show only the seconds
     * field.
     */
    public boolean secondsOnly;

    public interface CountdownListener {
        void onTick(String text);

        void onFinish();
    }

    /**
     * The timer does nothing until start is called.
     */
    public CountdownTimer(CountdownListener listener) {
        this.task = new CountdownTask();
        this.secondsOnly = false;
        this.listener = listener;
    }

    /**
     * 启动计时器
     *
     * @param second 秒
     */
    public void start(int second) {
        // Cancelling the previous run with interruption lets a restart replace a running
        // countdown, so two tasks never tick at once.
        if (future != null) {
            future.cancel(true);
        }
        secondsOnly = second <= 60;
        // Dividing by 1000 drops the sub-second part of the clock. For example, at 1,000,500 ms
        // with a second value of 30, the end time is 1,030,000, which is 29.5 s away.
        endTime = (System.currentTimeMillis() / 1000L + second) * 1000L;
        // The fixed delay starts at 0, so the first tick comes at once and later ticks follow
        // about a second after each run ends.
        future = ThreadUtils.scheduleRepeating(task, 0, 1, TimeUnit.SECONDS);
    }

    public final class CountdownTask implements Runnable {
        @Override
        public void run() {
            // After the end time this value is zero or negative, which selects the finishing
            // branch.
            long millis = endTime - System.currentTimeMillis();
            if (millis > 0) { // 还没到指定时间
                // 格式化之后，将倒计时更新到UI
                String timeStr = (secondsOnly ? SECOND_FORMAT : MINUTE_SECOND_FORMAT).format(millis);
                // The text is computed here, and only the listener call is moved to the main
                // thread. For example, 29,500 ms shows "29" in seconds-only mode.
                runOnMain(() -> listener.onTick(timeStr));
            } else { // 时间到了
                // 结束倒计时，通知UI更新
                future.cancel(false);
                // Both calls go in one posted block, so onFinish always follows the last tick. The
                // tick text is "00:00" even in seconds-only mode.
                runOnMain(() -> {
                    listener.onTick("00:00");
                    listener.onFinish();
                });
            }
        }
    }
}
