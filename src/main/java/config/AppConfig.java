package config;

/** Build switches of this edition of the app. */
public final class AppConfig {
    public static boolean hideTopDate;
    public static boolean shareDisabled;
    public static boolean simpleMode;
}
