/*
 * Stand-in for the account HTTP server (verify code, register, reset password) and WeChat's
 * OAuth endpoints (access_token, userinfo): an okhttp MockWebServer on this machine whose
 * dispatcher answers from the cloud stand-in's accounts. start() points the app's "http_url"
 * setting at it.
 */
package standin;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class HttpStandIn extends Dispatcher {
    public static final HttpStandIn INSTANCE = new HttpStandIn();

    /** The user signed in to the WeChat app on this phone. */
    public String wechatOpenid = "oWX0001", wechatUnionid = "UWX0001", wechatNickname = "Carol";
    /** Verify codes sent by SMS, per phone. */
    public final Map<String, String> verifyCodes = new HashMap<>();
    private final Map<String, String> wechatCodes = new HashMap<>();
    private final Map<String, String> wechatTokens = new HashMap<>();
    private final Random random = new Random();
    private MockWebServer server;

    /** Starts the server once and points the app's setting at it. */
    public synchronized void start() throws IOException {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(this);
            server.start();
        }
        HttpUrl url = server.url("/");
        MMKV.defaultMMKV().encode("http_url", url.scheme() + "://" + url.host() + ":" + url.port());
    }

    /** A code the WeChat app hands the app after the user allows the sign-in. */
    public synchronized String issueWechatCode() {
        String code = "wx" + random.nextInt(1000000);
        wechatCodes.put(code, wechatOpenid);
        return code;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        try {
            switch (url.encodedPath()) {
                case "/userapi/verifycode":
                    // an SMS reaches only a mobile number: eleven digits from 1
                    if (!String.valueOf(url.queryParameter("phone")).matches("1\\d{10}")) {
                        return json(400, new JSONObject().put("ret", 400).put("err", "bad phone"));
                    }
                    verifyCodes.put(url.queryParameter("phone"), String.format("%06d", random.nextInt(1000000)));
                    return json(200, new JSONObject().put("ret", 0));
                case "/userapi/register":
                case "/userapi/resetpwd":
                    return account(url.encodedPath().endsWith("register"), new JSONObject(request.getBody().readUtf8()));
                case "/sns/oauth2/access_token":
                    String openid = wechatCodes.remove(url.queryParameter("code"));
                    if (openid == null) {
                        return json(200, new JSONObject().put("errcode", 40029).put("errmsg", "invalid code"));
                    }
                    String token = "at" + random.nextInt(1000000);
                    wechatTokens.put(token, openid);
                    return json(200, new JSONObject().put("access_token", token).put("expires_in", 7200)
                            .put("refresh_token", "rt" + token).put("openid", openid).put("scope", "snsapi_userinfo")
                            .put("unionid", wechatUnionid));
                case "/sns/userinfo":
                    if (!url.queryParameter("openid").equals(wechatTokens.get(url.queryParameter("access_token")))) {
                        return json(200, new JSONObject().put("errcode", 40001).put("errmsg", "invalid token"));
                    }
                    return json(200, new JSONObject().put("openid", wechatOpenid).put("nickname", wechatNickname)
                            .put("sex", 0).put("headimgurl", "").put("unionid", wechatUnionid));
                default:
                    return new MockResponse().setResponseCode(404);
            }
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(400);
        }
    }

    /** Registers a new phone, or sets a registered phone's password, if the verify code is right. */
    private MockResponse account(boolean register, JSONObject body) throws JSONException {
        String phone = body.getString("phone");
        if (!body.getString("code").equals(verifyCodes.get(phone))) {
            return json(403, new JSONObject().put("ret", 1).put("err", "wrong verify code"));
        }
        CloudStandIn.Account account = CloudStandIn.INSTANCE.account("PH:" + phone);
        if (register == (account != null)) {
            return json(409, new JSONObject().put("ret", 2).put("err", register ? "registered" : "not registered"));
        }
        verifyCodes.remove(phone);
        if (register) {
            CloudStandIn.INSTANCE.addPhoneAccount(phone, body.getString("passwd"), phone);
        } else {
            account.passwd = body.getString("passwd");
        }
        return json(200, new JSONObject().put("ret", 0));
    }

    private static MockResponse json(int code, JSONObject body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
