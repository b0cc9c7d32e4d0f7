package app.http;

import android.util.Log;

public final class OkHttpLogger implements t7.a_2.a_3 {
    public final void a(String log) {
        Log.v("HttpRequestMgr", concat("OkHttpClient: ", log));
    }

    /**
     * With ("OkHttpClient: ", "x") this gives "OkHttpClient:  x ".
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
