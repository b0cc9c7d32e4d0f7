package app.util;

/**
 * Plain static fields with no synchronization; versionName starts empty, not null.
 */
public final class AppState {
    public static int versionCode;
    public static String versionName = "";
}
