/*
 * Shares two mutable formats in the default locale: one for hour and minute time and one for
 * compact year-month-day dates.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    static {
        new SimpleDateFormat("yyyy-MM-dd");
        new SimpleDateFormat("mm:ss", Locale.getDefault());
    }

    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
}
