/*
 * Builds one shared OkHttp client and sends JSON POST requests whose results come back through
 * ResultCallback. The constructor sets up TLS 1.2 with ValidatingTrustManager wrapped around the
 * platform's default X509 trust manager, falls back to a plain builder if any step fails, then
 * adds timeouts and body logging through OkHttpLogger. postJson may point the URL at a stored
 * server, turns the body map into JSON, enqueues the call with a RequestCallback and schedules a
 * RequestTimeout on the main looper, keyed by the call in pendingTimeouts. RequestCallback removes
 * that entry when the call finishes, so normally only one of response and timeout reports the
 * result.
 */
package app.http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import f7.StringResponseParser;

import androidx.collection.ArrayMap;

import com.tencent.mmkv.MMKV;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpRequestManager {
    /**
     * Static, so it is replaced each time a manager is constructed, and every instance's postJson
     * uses the most recently built client.
     */
    public static OkHttpClient client;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps each enqueued Call to its pending RequestTimeout; concurrent because RequestCallback
     * reads and removes entries from OkHttp's callback threads while postJson adds them from the
     * caller's thread.
     */
    public final ConcurrentHashMap<Object, Runnable> pendingTimeouts = new ConcurrentHashMap<>();

    public HttpRequestManager() {
        OkHttpClient.Builder builder;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted CA
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] t = trustManagerFactory.getTrustManagers();

            X509TrustManager x509TrustManager = null;
            // Takes the first X509TrustManager; if there is none, the null trustManager trips the
            // check below and construction falls to the catch block.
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

            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, new TrustManager[] {trustManager}, null);
            builder = new OkHttpClient.Builder();
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            if (socketFactory == null) {
                throw new NullPointerException("sslSocketFactory == null");
            }
            if (trustManager == null) {
                throw new NullPointerException("trustManager == null");
            }
            builder.sslSocketFactory(socketFactory, trustManager);
        } catch (Exception e) {
            Log.d("HttpRequestMgr", "create OkHttpClientBuilder failed, create a default one instead");
            builder = new OkHttpClient.Builder();
        }

        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        // Ping frames every 5 seconds keep HTTP/2 and WebSocket connections alive; plain HTTP/1.1
        // calls are not affected.
        builder.pingInterval(5, TimeUnit.SECONDS);
        builder.writeTimeout(5, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new OkHttpLogger());
        // BODY level logs the headers and full bodies of every request and response through
        // OkHttpLogger.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(logInterceptor);

        client = builder.build();
    }

    /**
     * The JVM initialises this holder on the first access to instance, exactly once, which gives a
     * lazily created single manager.
     */
    public static final class InstanceHolder {
        public static final HttpRequestManager instance = new HttpRequestManager();
    }

    /**
     * Code is -1 for local failures (invalid URL, network error, timeout, parse error) and the
     * HTTP status on success.
     */
    public interface ResultCallback<T> {
        void onSuccess(int code, T data);
        void onFailure(int code, String codeInfo);
    }

    /**
     * Headers and body must be non-null; body keys and header keys and values must be Strings, or
     * the casts throw. An unusable URL is reported through onFailure on the caller's thread and
     * null is returned, so callers must handle a null Call.
     */
    public final Call postJson(String url, ArrayMap headers, Map body, ResultCallback callback) {
        HttpUrl httpUrl = null;
        // The setting "http_url" (scheme://host:port), if set, sends the request to that server instead
        String server = MMKV.defaultMMKV().decodeString("http_url", "");
        int path = TextUtils.isEmpty(url) ? -1 : url.indexOf('/', url.indexOf("//") + 2);
        if (!TextUtils.isEmpty(server) && path > 0) {
            url = server + url.substring(path);
        }
        if (!TextUtils.isEmpty(url)) {
            httpUrl = HttpUrl.parse(url);
        }
        if (httpUrl == null) {
            callback.onFailure(-1, "url is invalid");
            return null;
        }

        JSONObject json = new JSONObject();
        // Each entry becomes a JSON field; an entry that JSONObject.put rejects is dropped while
        // the rest are still sent.
        for (Map.Entry entry : (Set<Map.Entry>) body.entrySet()) {
            try {
                json.put((String) entry.getKey(), entry.getValue());
            } catch (JSONException e) {
            }

        }

        MediaType mediaType = MediaType.parse("application/json");
        String content = json.toString();

        // Use the media type's charset, or UTF-8 when it names none
        Charset charset = StandardCharsets.UTF_8;
        if (mediaType != null) {
            Charset mediaCharset;
            try {
                mediaCharset = mediaType.charset();
            } catch (IllegalArgumentException e) {
                mediaCharset = null;
            }
            // "application/json" names no charset, so this branch runs: the type sent becomes
            // "application/json; charset=utf-8" and the bytes stay UTF-8.
            if (mediaCharset == null) {
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            } else {
                charset = mediaCharset;
            }
        }

        byte[] bytes = content.getBytes(charset);
        int length = bytes.length;
        long offset = 0;
        long count = length;
        if ((offset | count) < 0L || offset > bytes.length || bytes.length - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
        RequestBody requestBody = RequestBody.create(bytes, mediaType);

        Request.Builder builder = new Request.Builder();

        if (url == null) {
            throw new NullPointerException("url == null");
        } else {
            // WebSocket schemes are sent over their HTTP counterparts
            if (url.regionMatches(true, 0, "ws:", 0, 3)) {
                url = "http:" + url.substring(3);
            } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
                url = "https:" + url.substring(4);
            }

            HttpUrl requestUrl = HttpUrl.parse(url);
            if (requestUrl != null) {
                builder.url(requestUrl);
                builder.method("POST", requestBody);
                if (!headers.isEmpty()) {
                    for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                        // header() replaces any earlier value with the same name, so each map key
                        // yields exactly one header.
                        builder.header((String) entry.getKey(), (String) entry.getValue());
                    }
                }

                StringResponseParser parser = ResponseParser.defaultParser;
                OkHttpClient okHttpClient = client;
                Request request = builder.build();

                Call call = okHttpClient.newCall(request);
                // The call runs on OkHttp's dispatcher threads, so RequestCallback's results
                // arrive off the main thread; only the timeout failure is delivered on the main
                // looper.
                call.enqueue(new RequestCallback(this, parser, callback));

                RequestTimeout timeout = new RequestTimeout(call, callback);
                // 10000 ms matches the 10-second connect and read timeouts; the Runnable cancels
                // the call if it is still running by then.
                mainHandler.postDelayed(timeout, 10000);
                // Keyed by the Call so RequestCallback can find this Runnable and remove it from
                // the handler when the call completes.
                pendingTimeouts.put(call, timeout);
                return call;
            } else {
                throw new IllegalArgumentException("unexpected url: " + url);
            }
        }
    }

    /**
     * Body entries become the query string, each value URL-encoded. For example, {a=1, b=2} gives
     * "?a=1&b=2" in map order, with the trailing '&' removed. An empty body leaves the URL ending in "?". The JSON sent is
     * always "{}".
     */
    public final Call requestVerifyCode(ArrayMap body, ResultCallback callback) {
        StringBuilder stringBuilder = new StringBuilder(20);
        stringBuilder.append("https://iot-test.vendor.example/userapi/verifycode");
        stringBuilder.append("?");

        for (Map.Entry entry : (Set<Map.Entry>) body.entrySet()) {
            // Keys are appended as they are; only values are URL-encoded, and a non-String value
            // fails the cast.
            stringBuilder.append((String) entry.getKey());
            stringBuilder.append("=");
            stringBuilder.append(Uri.encode((String) entry.getValue()));
            stringBuilder.append("&");
        }

        if (!body.isEmpty()) {
            // Removes the '&' left after the last pair; skipped when the body is empty because the
            // last character is then the '?'.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        String url = stringBuilder.toString();

        ArrayMap headers = new ArrayMap<>(1);
        headers.put("Content-Type", "application/json");
        return this.postJson(url, headers, Collections.emptyMap(), callback);
    }

    // Cancels a call that is still running when the delay runs out
    public static final class RequestTimeout<T> implements Runnable {
        public final Call call;
        public final ResultCallback<T> callback;

        public RequestTimeout(Call call, ResultCallback callback) {
            this.call = call;
            this.callback = callback;
        }

        @Override
        public final void run() {
            // isExecuted is true once enqueue has run. After cancel, OkHttp delivers an onFailure
            // to RequestCallback, which sees the canceled call and stays silent, so this failure
            // is the only one the caller receives.
            if (!call.isCanceled() && call.isExecuted()) {
                call.cancel();
                callback.onFailure(-1, "request cancel");
            }
        }
    }
}
