package com.media.tool;

/** Whether the app went through the login screen in this process: -1 not yet, 1 yes. */
public final class AppStatusManager {
    public static AppStatusManager instance;
    public int appStatus = -1;
}
