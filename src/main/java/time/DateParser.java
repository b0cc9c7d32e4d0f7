/*
 * Turns a recording's file name into the Date of its leading 14-digit stamp, throwing
 * IllegalArgumentException when the stamp cannot be parsed.
 */
package time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Reads the start time from a recording's name, "yyyyMMddHHmmss-<seconds>-<n>.<ext>". */
public final class DateParser {
    public static Date parse(String name) {
        // Everything from the first non-digit onward is cut, so an empty digit run fails to parse.
        String stamp = name.replaceAll("[^0-9].*$", "");
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINESE).parse(stamp);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a recording name: " + name, e);
        }
    }
}
