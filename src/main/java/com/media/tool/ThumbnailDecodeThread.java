/*
 * Background worker that takes decode tasks from a shared list and runs them one at a time.
 * pendingTasks is both the queue and the lock: the thread waits on it while it is empty, removes
 * one task under the lock according to scheduleMode, and runs that task outside the lock so other
 * threads can keep adding. Adding code must hold pendingTasks and call notify, or the waiting
 * thread stays asleep.
 */
package com.media.tool;

import java.util.ArrayList;

public final class ThumbnailDecodeThread extends Thread {
    public ArrayList<DecodeTask> pendingTasks = new ArrayList<DecodeTask>();
    public DecodeTask currentTask = null;
    private static final int MODE_2_WAY = 0;
    private static final int MODE_FRONT = 1;
    private static final int MODE_IMMEDIATE = 2;
    public int scheduleMode = MODE_2_WAY;

    public ThumbnailDecodeThread() {
        super("thumbnail decode");
    }

    @Override
    public final void run() {
        for (;;) {
            synchronized (pendingTasks) {
                while (pendingTasks.isEmpty()) {
                    try {
                        pendingTasks.wait();
                    } catch (InterruptedException e) {
                    }
                }
                // Two-way mode alternates ends: a list of 4 yields index 0, then the remaining 3
                // yield the last element.
                if (scheduleMode == MODE_2_WAY) {
                    if (pendingTasks.size() % 2 == 0) {
                        currentTask = pendingTasks.remove(0);
                    } else {
                        currentTask = pendingTasks.remove(pendingTasks.size() - 1);
                    }
                } else if (scheduleMode == MODE_FRONT) {
                    currentTask = pendingTasks.remove(pendingTasks.size() - 1);
                } else if (scheduleMode == MODE_IMMEDIATE) {
                    currentTask = pendingTasks.remove(0);
                }
                pendingTasks.notify();
            }
            if (currentTask != null) {
                currentTask.execute();
                synchronized (pendingTasks) {
                    currentTask = null;
                }
            }
        }
    }
}
