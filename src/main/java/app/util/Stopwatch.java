/*
 * Measures the time since startTime and reports it to a listener in seconds and as "mm:ss" text.
 * StopwatchTask does the measuring and is meant to be scheduled repeatedly.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;

/**
 * Desc: 秒表
 */
public final class Stopwatch {

    public final static SimpleDateFormat MINUTE_SECOND_FORMAT = new SimpleDateFormat("mm:ss", Locale.CHINESE);

    public final StopwatchTask task;
    public final StopwatchListener listener;
    public ScheduledFuture<?> future;
    /**
     * This must be set to an epoch millisecond value before the task runs, because elapsed time is
     * measured from it.
     */
    public long startTime;

    public interface StopwatchListener {
        void onTick(long second, String text);
    }

    public Stopwatch(StopwatchListener listener) {
        this.task = new StopwatchTask();
        this.listener = listener;
    }

    public final class StopwatchTask implements Runnable {

        @Override
        public void run() {
            long elapse = System.currentTimeMillis() - startTime;
            String timeStr = MINUTE_SECOND_FORMAT.format(elapse);
            // Whole seconds are truncated, so 65,400 ms reports 65. The listener runs on whatever
            // thread runs the task, with no switch to the main thread.
            listener.onTick(elapse / 1000L, timeStr);
        }
    }
}
