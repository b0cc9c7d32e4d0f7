package app.debug;

/** The debug flags the server gave at login. */
public final class DebugFlags {
    public static volatile int flags;

    public static void setFlags(int value) {
        flags = value;
    }
}
