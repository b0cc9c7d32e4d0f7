// Stand-in for Bugly's CrashReport (a remote crash-report service, not rebuilt here): it keeps the
// app id and, as the real library does, records uncaught exceptions, but writes them to the log
// instead of uploading them.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static class UserStrategy {
        public UserStrategy(Context context) {
        }
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            Log.e("CrashReport", appId + " crash in " + t.getName(), e);
            if (next != null) next.uncaughtException(t, e);
        });
    }
}
