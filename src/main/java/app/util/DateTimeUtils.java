/*
 * Converts a year, month and day triple into epoch milliseconds at midnight in the default time
 * zone.
 */
package app.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateTimeUtils {

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * 日期转毫秒
     */
    public static long toMillis(int[] rawDate) {
        // The array must hold at least three values: year, month and day. Month and day are
        // zero-padded, so 3 becomes "03".
        String dateStr = String.format(Locale.getDefault(), "%d%02d%02d", rawDate[0], rawDate[1], rawDate[2]);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        long date = 0L;
        try {
            // A new format is made for each call, so the method does not share parser state
            // between threads.
            date = format.parse(dateStr).getTime();
        } catch (ParseException e) {
            // If parsing fails, the error is logged and the method returns 0 as the result.
            Log.e("DateTimeUtils", "getStringDate: ", e);
        }
        return date;
    }

}
