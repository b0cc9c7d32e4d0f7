/*
 * Holds the app's shared threads. These are a handler for the main thread, a bounded worker pool
 * for background jobs, and a single-thread scheduler for delayed and repeating jobs. Each static
 * method hands its runnable to one of them.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工具类
 */
public final class ThreadUtils {

    /**
     * This handler is bound to the main looper, so every runnable posted through it runs on the UI
     * thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static final ThreadPoolExecutor WORKER_POOL;

    public static final ScheduledThreadPoolExecutor SCHEDULER;

    static {
        int coreNum = Runtime.getRuntime().availableProcessors();

        // A single thread runs every scheduled task in order, so one slow task delays all the
        // others.
        SCHEDULER = new ScheduledThreadPoolExecutor(1);
        // Extra threads above the core count start only after the queue of 128 is full. For
        // example, with 4 cores there are 4 core threads and up to 9 in all, and idle extra
        // threads end after 1 s. When the queue is full and all 9 threads are busy, execute throws
        // RejectedExecutionException.
        WORKER_POOL = new ThreadPoolExecutor(coreNum, coreNum * 2 + 1, 1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(128), new NamedThreadFactory());
    }

    public static void execute(Runnable command) {
        WORKER_POOL.execute(command);
    }

    public static void runOnMain(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static ScheduledFuture<?> scheduleRepeating(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // This uses a fixed delay, so each run starts one period after the previous run finished.
        return SCHEDULER.scheduleWithFixedDelay(command, initialDelay, period, unit);
    }

    /** Fixed rate: each run starts one period after the previous one started. */
    public static ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        return SCHEDULER.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    public static final class NamedThreadFactory implements ThreadFactory {

        @Override
        public Thread newThread(Runnable r) {
            // Each thread gets the next number, giving "InnerThreadFactory #1", "#2" and so on.
            return new Thread(r, String.format(Locale.CHINESE, "InnerThreadFactory #%d", threadCounter.getAndIncrement()));
        }

        public final AtomicInteger threadCounter;

        {
            // The counter starts at 1 for each factory instance, and getAndIncrement keeps the
            // numbering correct when threads are created at the same time.
            this.threadCounter = new AtomicInteger(1);
        }
    }
}
