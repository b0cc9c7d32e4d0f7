package app.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import f7.Base64Util;

import j7.l_2;
import j7.r_2;
import j7.t_2;
import j7.u_2;
import j7.w_2;
import j7.x_2;
import j7.y_2;

import java.nio.charset.Charset;
import java.security.KeyStore;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

import q7.e_2;

/**
 * Every constructor call replaces the static client. InstanceHolder builds one manager and keeps
 * it for all callers.
 */
public final class HttpRequestManager {
    public static u_2 client;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ConcurrentHashMap<Object, Runnable> pendingTimeouts = new ConcurrentHashMap<>();

    public HttpRequestManager() {
        u_2.b_2 builder;
        try {
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] t = trustManagerFactory.getTrustManagers();

            // The first X509TrustManager found is wrapped. If there is none, the null check below
            // throws and the catch falls back to a plain builder.
            X509TrustManager x509TrustManager = null;
            for (TrustManager e : t) {
                if (e instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) e;
                    break;
                }
            }

            ValidatingTrustManager trustManager;
            if (x509TrustManager != null) {
                trustManager = new ValidatingTrustManager(x509TrustManager);
            } else {
                trustManager = null;
            }

            // If "TLSv1.2" is unavailable, getInstance throws and the catch uses a plain builder.
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, new TrustManager[] {trustManager}, null);
            builder = new u_2.b_2();
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            if (socketFactory == null) {
                throw new NullPointerException("sslSocketFactory == null");
            }
            if (trustManager == null) {
                throw new NullPointerException("trustManager == null");
            }
            builder.j = socketFactory;
            builder.k = e_2.a.c(trustManager);
        } catch (Exception e) {
            Log.d("HttpRequestMgr", "create OkHttpClientBuilder failed, create a default one instead");
            builder = new u_2.b_2();
        }

        builder.u = k7.c_2.d("timeout", 10, TimeUnit.SECONDS);
        builder.v = k7.c_2.d("timeout", 10, TimeUnit.SECONDS);
        builder.x = k7.c_2.d("interval", 5, TimeUnit.SECONDS);
        builder.w = k7.c_2.d("timeout", 5, TimeUnit.SECONDS);
        builder.t = true;

        OkHttpLogger logger = new OkHttpLogger();
        t7.a_2 logInterceptor = new t7.a_2(logger);
        logInterceptor.b = 4;
        builder.e.add(logInterceptor);

        client = new u_2(builder);
    }

    /**
     * The instance is created on first access to InstanceHolder.instance, and class initialization
     * makes that thread-safe.
     */
    public static final class InstanceHolder {
        public static final HttpRequestManager instance = new HttpRequestManager();
    }

    /**
     * Failures reported by this class always use code -1.
     */
    public interface ResultCallback<T> {
        void onSuccess(int code, T data);
        void onFailure(int code, String codeInfo);
    }

    public final w_2 postJson(String url, o.b_2 headers, Map body, ResultCallback callback) {
        r_2 httpUrl = null;
        // A null, empty or unparsable URL is reported through onFailure on the caller's thread.
        // The method then returns null instead of throwing.
        if (!TextUtils.isEmpty(url)) {
            r_2.a_2 urlBuilder = new r_2.a_2();
            if (urlBuilder.b(null, url) == 1) {
                httpUrl = urlBuilder.a();
            }
        }
        if (httpUrl == null) {
            callback.onFailure(-1, "url is invalid");
            return null;
        }

        JSONObject json = new JSONObject();
        // Keys must be Strings. A null value leaves its key out. Entries that JSONObject.put
        // rejects, such as NaN or infinite numbers, are skipped.
        for (Map.Entry entry : (Set<Map.Entry>) body.entrySet()) {
            try {
                json.put((String) entry.getKey(), entry.getValue());
            } catch (JSONException e) {
            }

        }

        t_2 mediaType = t_2.a("application/json");
        String content = json.toString();

        // Use the media type's charset, or UTF-8 when it names none
        Charset charset = k7.c_2.i;
        if (mediaType != null) {
            Charset mediaCharset;
            try {
                String charsetName = mediaType.b;
                if (charsetName != null) {
                    mediaCharset = Charset.forName(charsetName);
                } else {
                    mediaCharset = null;
                }
            } catch (IllegalArgumentException e) {
                mediaCharset = null;
            }
            if (mediaCharset == null) {
                // "application/json" names no charset, so the type is rebuilt with ";
                // charset=utf-8" appended.
                mediaType = t_2.a(mediaType + "; charset=utf-8");
            } else {
                charset = mediaCharset;
            }
        }

        byte[] bytes = content.getBytes(charset);
        int length = bytes.length;
        long offset = 0;
        long count = length;
        // With offset 0 and count equal to bytes.length, this bounds check always passes.
        if ((offset | count) < 0L || offset > bytes.length || bytes.length - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
        y_2 requestBody = new y_2(length, mediaType, bytes);

        x_2.a_2 builder = new x_2.a_2();

        // url cannot be null here, because TextUtils.isEmpty(null) already returned early above.
        if (url == null) {
            throw new NullPointerException("url == null");
        } else {
            // WebSocket schemes are sent over their HTTP counterparts
            if (url.regionMatches(true, 0, "ws:", 0, 3)) {
                url = "http:" + url.substring(3);
            } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
                url = "https:" + url.substring(4);
            }

            r_2 requestUrl = null;
            r_2.a_2 requestUrlBuilder = new r_2.a_2();
            // This parse failing throws IllegalArgumentException rather than calling onFailure.
            if (requestUrlBuilder.b(null, url) == 1) {
                requestUrl = requestUrlBuilder.a();
            }
            if (requestUrl != null) {
                builder.a = requestUrl;
                builder.c("POST", requestBody);
                // headers must not be null. Every header value must be a String.
                if (!headers.isEmpty()) {
                    for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                        builder.b((String) entry.getKey(), (String) entry.getValue());
                    }
                }

                Base64Util parser = ResponseParser.defaultExecutor;
                u_2 okHttpClient = client;
                x_2 request = builder.a();

                w_2 call = new w_2(okHttpClient, request, false);
                call.c = okHttpClient.f.a;
                RequestCallback requestCallback = new RequestCallback(this, parser, callback);

                // A call may be started only once. A second start throws "Already Executed".
                synchronized (call) {
                    if (!call.f) {
                        call.f = true;
                    } else {
                        throw new IllegalStateException("Already Executed");
                    }
                }

                call.b.d = e_2.a.i();
                l_2 dispatcher = okHttpClient.a;
                w_2.a_2 asyncCall = call.new a_2(requestCallback);

                synchronized (dispatcher) {
                    // The call waits in b when c already holds 64 calls or d returns 5 or more.
                    // Otherwise it runs now on the executor.
                    if (dispatcher.c.size() >= 64 || dispatcher.d(asyncCall) >= 5) {
                        dispatcher.b.add(asyncCall);
                    } else {
                        dispatcher.c.add(asyncCall);
                        ((ThreadPoolExecutor) dispatcher.a()).execute(asyncCall);
                    }
                }

                // Fires after 10000 ms on the main looper unless RequestCallback removes it first.
                RequestTimeout timeout = new RequestTimeout(call, callback);
                mainHandler.postDelayed(timeout, 10000);
                pendingTimeouts.put(call, timeout);
                return call;
            } else {
                throw new IllegalArgumentException("unexpected url: " + url);
            }
        }
    }

    /**
     * Body entries become the query string. For example, {a=1, b=2} gives "?a=1&b=2" in map order,
     * with the trailing '&' removed. An empty body leaves the URL ending in "?". The JSON sent is
     * always "{}".
     */
    public final w_2 requestVerifyCode(o.b_2 body, ResultCallback callback) {
        StringBuilder stringBuilder = new StringBuilder(20);
        stringBuilder.append("https://iot-test.vendor.example/userapi/verifycode");
        stringBuilder.append("?");

        for (Map.Entry entry : (Set<Map.Entry>) body.entrySet()) {
            stringBuilder.append((String) entry.getKey());
            stringBuilder.append("=");
            stringBuilder.append((String) entry.getValue());
            stringBuilder.append("&");
        }

        if (!body.isEmpty()) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        String url = stringBuilder.toString();

        o.b_2 headers = new o.b_2<>(1);
        headers.put("Content-Type", "application/json");
        return this.postJson(url, headers, Collections.emptyMap(), callback);
    }

    // Cancels a call that is still running when the delay runs out
    public static final class RequestTimeout<T> implements Runnable {
        public final j7.d_2 call;
        public final ResultCallback<T> callback;

        public RequestTimeout(w_2 call, ResultCallback callback) {
            this.call = call;
            this.callback = callback;
        }

        @Override
        public final void run() {
            // Because this runs on the main looper, this failure is delivered on the main thread.
            if (!call.m() && call.i()) {
                call.cancel();
                callback.onFailure(-1, "request cancel");
            }
        }
    }
}
