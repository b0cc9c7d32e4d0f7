/*
 * Static helpers whose only state is one shared random source. They cover view and navigation
 * lookups, starting a rotation animation, splitting dates, random keys and digits, and log
 * wrappers that join their parts before writing at debug, info, warn or error level.
 */
package common;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dranedor.cloudspirit.R;

import java.security.SecureRandom;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * View lookups for the view bindings, the loading animation, log lines joined from their parts,
 * and small date and key helpers.
 */
public final class ViewUtils {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String KEY_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(int id, View rootView) {
        // A null root gives null. The cast is unchecked, so a wrong view type fails where the
        // caller assigns the result.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static NavController findNavController(Activity activity, int viewId) {
        // The activity must be a FragmentActivity and viewId must hold a NavHostFragment;
        // otherwise the cast throws. If no fragment is found at viewId, the next line throws.
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(viewId);
        return host.getNavController();
    }

    /** Starts the endless loading rotation on the view. */
    public static void startRotateAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.public_loading_rotate_anim));
    }

    /**
     * Alias of startRotateAnimation, as is startLoadingAnimation.
     */
    public static void startRotation(View view) {
        startRotateAnimation(view);
    }

    public static void startLoadingAnimation(View view) {
        startRotateAnimation(view);
    }

    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return object;
    }

    /** Today as {year, month 1-12, day}. */
    public static int[] todayDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar counts months from 0, so January becomes 1.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /** "2000.1" or "2000.1.1" as {2000, 1} or {2000, 1, 1}. */
    public static int[] parseDate(String date) {
        // The dot is escaped because split takes a regex. The array is as long as the number of
        // parts, and a part that is not a number throws NumberFormatException.
        String[] parts = date.split("\\.");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }

    /** A random key of 16 letters and digits for an encrypted stream. */
    public static String newAesKey() {
        StringBuilder key = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            // Each of the 16 characters is drawn independently from the 62 in KEY_CHARS.
            key.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return key.toString();
    }

    /** Three random digits. */
    public static String randomDigits() {
        // nextInt(900) gives 0 to 899, so the result runs from 100 to 999.
        return String.valueOf(100 + RANDOM.nextInt(900));
    }

    /**
     * Parts are appended with no separator, and null becomes the text null: join("id=", 7) gives
     * id=7.
     */
    private static String join(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(part);
        }
        return text.toString();
    }

    public static void log(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void logDebug(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void logInfo(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void logWithCode(String tag, String message, int code) {
        // The code follows the message directly: ("rc=", 5) logs rc=5.
        Log.i(tag, message + code);
    }

    public static void logJson(String tag, String message, JSONObject json) {
        Log.i(tag, message + json);
    }

    public static void logLines(String tag, Object[] lines) {
        // One log call per element, so each element shows as its own line.
        for (Object line : lines) {
            Log.i(tag, String.valueOf(line));
        }
    }

    /**
     * w and warn log the same way; error, logError and logFailure do the same at error level.
     */
    public static void w(String tag, Object... parts) {
        Log.w(tag, join(parts));
    }

    public static void warn(String tag, Object... parts) {
        Log.w(tag, join(parts));
    }

    public static void error(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    public static void logError(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    public static void logFailure(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }
}
