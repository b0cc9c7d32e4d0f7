package util;

/** Build switches of the home screens and reading parameters from a shared device link. */
public final class Utils {
    public static boolean hideNavTabs;
    public static boolean hideDeviceConfig;

    /**
     * The value of key in url, "" when absent. Parameters may be separated by '?' as well as '&',
     * since the app's own share links use '?' between them.
     */
    public static String getParam(String url, String key) {
        for (String part : url.split("[?&]")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).equals(key)) {
                return part.substring(eq + 1);
            }
        }
        return "";
    }
}
