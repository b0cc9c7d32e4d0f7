/*
 * Sends each OkHttp logging line to verbose logcat under the HttpRequestMgr tag.
 */
package app.http;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public final void log(String log) {
        Log.v("HttpRequestMgr", concat("OkHttpClient: ", log));
    }

    /**
     * Puts a space after each part: ("OkHttpClient: ", "--> POST") gives "OkHttpClient:  --> POST
     * ", with two spaces after the colon and one at the end.
     */
    private static String concat(String a, String b) {
        return new StringBuilder(10)
                .append(a)
                .append(" ")
                .append(b)
                .append(" ")
                .toString();
    }
}
