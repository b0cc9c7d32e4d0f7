package app.util;

/**
 * Plain static fields with no synchronization; text starts empty, not null.
 */
public final class AppState {
    public static int status;
    public static String text = "";
}
