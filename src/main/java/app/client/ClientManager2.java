package app.client;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dranedor.base.cloud.P2PInfo;
import com.dranedor.base.cloud.bean.BondDeviceBean;
import com.dranedor.base.cloud.bean.DeviceUpdateBean;
import com.dranedor.base.cloud.bean.IpcSettingBean;
import com.dranedor.base.cloud.bean.LoginUserBean;
import com.dranedor.base.cloud.bean.RelayBean;
import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.db.DBDeviceMsgInfo;
import com.dranedor.base.db.DBFriendInfo;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import app.codec.Base64Util;
import app.debug.DebugFlags;
import app.client.EventBus;
import common.ViewUtils;
import app.util.AppState;
import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import com.dranedor.cloudspirit.home.ui.device.setting.sharer.invitation.InvitationCallback;

/**
 * Client facade around one ClientManager. Request methods build a JSON body and go through
 * sendRequest. MessageHandler turns server messages into EventCenter events.
 */
public final class ClientManager2 {
    public static volatile boolean libraryLoaded;
    public static final SimpleDateFormat dateFormat;
    public static final SimpleDateFormat compactDateFormat;
    /**
     * Per-request counter written into each frame. It starts at 0, so the first request carries 1.
     */
    public long requestSeq = 0;
    public volatile boolean isStart;
    public final ConnectionStateTracker connectionStateTracker;
    public final CopyOnWriteArrayList<ResultListener> stateObservers;
    public final CopyOnWriteArrayList<ActionListener> networkListeners;
    /**
     * Stays -1 until a successful login reply arrives while the client is in AP mode.
     */
    public int userId;
    public final ClientManager processor;

    static {
        // The flag is set and then tested, so the loads run exactly once inside this initializer.
        // The libraries load in the listed order. A failing load throws UnsatisfiedLinkError,
        // skips the rest, and leaves the class unusable.
        libraryLoaded = true;
        if (libraryLoaded) {
            System.loadLibrary("ffmpeg");
            System.loadLibrary("wmtutil");
            System.loadLibrary("wmtnet");
            System.loadLibrary("wmtnetjni");
            System.loadLibrary("wmtmedia");
            System.loadLibrary("turbojpeg");
            System.loadLibrary("MediaToolJNI");
            libraryLoaded = false;
        }
        // These formats are shared statics. SimpleDateFormat holds mutable state, so concurrent
        // callers must not use them at the same time.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        compactDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE);
    }

    /**
     * Every field is assigned before the processor is built, because the processor receives this
     * instance through ClientEventCallback and the listener objects.
     */
    public ClientManager2() {
        ListenerDispatcher listenerDispatcher = new ListenerDispatcher();
        this.connectionStateTracker = new ConnectionStateTracker();
        NoopListener noopListener = new NoopListener();
        this.stateObservers = new CopyOnWriteArrayList<>();
        MessageHandler messageHandler = new MessageHandler();
        this.networkListeners = new CopyOnWriteArrayList<>();
        this.userId = -1;
        this.processor = new ClientManager(noopListener, listenerDispatcher, new ClientEventCallback(0, this), this.connectionStateTracker, messageHandler);
    }

    /**
     * Does nothing when no stored user exists or its unionid is empty. Missing stored values fall
     * back to 0 for the bond time and max message, and "" for the tokens.
     */
    public static void userLogin(ClientManager2 client, boolean isResetPass) {
        LoginUserBean decode = LoginUserBean.decode();
        if (decode == null || TextUtils.isEmpty(decode.unionid)) {
            Log.e("ClientManager", "userLogin: Data Null");
            return;
        }
        String key = client.processor.client.getKey();
        long decodeLong = MMKV.defaultMMKV().decodeLong("bondupdatetime", 0L);
        String decodeString = MMKV.defaultMMKV().decodeString("token", "");
        String decodeString2 = MMKV.defaultMMKV().decodeString("pushtoken", "");
        long decodeLong2 = MMKV.defaultMMKV().decodeLong("maxmsg", 0L);
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject.put("uuid", decode.unionid);
            jSONObject.put("but", decodeLong);
            // With SDK 33 the middle of this string reads "Android 33".
            String version = String.format(Locale.CHINESE, "VEyes %s,Android %d,%s", AppState.versionName, Integer.valueOf(Build.VERSION.SDK_INT), Build.BRAND);
            jSONObject.put("passwd", decode.password);
            // Profile fields, token and version are sent only on the reset-pass path. The "ut"
            // hash below is computed from them either way.
            if (isResetPass) {
                jSONObject.put("token", decodeString);
                jSONObject.put("phone", decode.phone);
                jSONObject.put("nickname", decode.nickname);
                jSONObject.put("img", decode.imageurl);
                jSONObject.put("ver", version);
                jSONObject.put("pushtoken", decodeString2);
            }
            jSONObject2.put("maxmsg", decodeLong2);
            // Null fields are appended as "null". Any change to one of these fields, or to their
            // order, gives a different "ut".
            int hashCode = new StringBuilder(10).append(decode.unionid).append(decode.phone).append(decode.nickname).append(decode.imageurl).append(version).append(decodeString2).toString().hashCode();
            Log.e("ClientManager", "userLogin:hash: " + hashCode);
            jSONObject.put("ut", hashCode);
            // The key is omitted when empty. The inner catch lets the rest of the body still be
            // filled if this put fails.
            if (!TextUtils.isEmpty(key)) {
                try {
                    jSONObject2.put("key", key);
                } catch (JSONException e) {
                    Log.e("ClientManager", "userLogin: ", e);
                }
            }
            jSONObject2.put("user", jSONObject);
            jSONObject2.put("app", "YOUR_APP_ID");
            jSONObject2.put("p", 10);
        } catch (JSONException e2) {
            Log.e("ClientManager", "userLogin: ", e2);
        }
        Log.e("ClientManager", "sendFunction: login");
        client.sendRequest("login", jSONObject2, new LoginCallback(client, decode));
    }

    /**
     * Parameters go under their keys exactly as written: passCode is sent as "deviceid" and
     * deviceId as "uuid". On a JSON error the callback gets -1 "json err" and nothing is sent.
     */
    public final void bondDevice(String deviceId, String userId, String passCode, ResultCallback callback) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("uuid", deviceId);
            jSONObject.put("sn", "");
            jSONObject.put("bondtype", 1);
            jSONObject.put("dname", "vpaiveyes");
            jSONObject.put("uname", userId);
            jSONObject.put("deviceid", passCode);
            ViewUtils.logInfo("ClientManager", "bondDeviceReq: ", JsonUtils.toJson(jSONObject));
        } catch (JSONException e) {
            Log.e("ClientManager", "bondDeviceReq: exception ", e);
            callback.onError(-1, "json err");
            return;
        }
        sendRequest("bond", jSONObject, new BondDeviceCallback(callback));
    }

    /**
     * t must parse as a decimal long. A NumberFormatException is not caught here and reaches the
     * caller.
     */
    public final void bondShareDevice(String t, String deviceId, String time, ResultCallback<BondDeviceBean> callback) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("t", Long.parseLong(t));
            jSONObject.put("bondtype", 1);
            jSONObject.put("time", time);
            jSONObject.put("deviceid", deviceId);
            ViewUtils.logInfo("ClientManager", "bondShareDeviceReq: ", JsonUtils.toJson(jSONObject));
        } catch (JSONException e) {
            Log.e("ClientManager", "bondShareDeviceReq: exception ", e);
            callback.onError(-1, "json err");
            return;
        }
        sendRequest("bond", jSONObject, new BondDeviceCallback(callback));
    }

    public final void updateDevice(String deviceId, String nick, String tags, ResultCallback<DeviceUpdateBean> callback) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("deviceid", deviceId);
            jSONObject.put("nick", nick);
            // The "tags" key is left out when tags is null or empty.
            if (!TextUtils.isEmpty(tags)) {
                jSONObject.put("tags", tags);
            }
        } catch (JSONException e) {
            Log.e("ClientManager", "Exception", e);
            callback.onError(-1, "json err");
            return;
        }
        sendRequest("deviceupdate", jSONObject, new DeviceUpdateCallback(callback));
    }

    public final void getBattery(String deviceId, ResultCallback callback) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("peer", deviceId);
            jSONObject.put("msg", "getbattery");
            jSONObject.put("level", -1);
            sendRequest("relay", jSONObject, new KeyRelayCallback(callback));
        } catch (JSONException e) {
            Log.e("ClientManager", "Exception", e);
            callback.onError(-1, "json err");
        }
    }

    public final void getIpcSettings(String deviceId, ResultCallback<IpcSettingBean> callback) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("peer", deviceId);
            jSONObject.put("msg", "getsettings");
            sendRequest("relay", jSONObject, new IpcSettingsCallback(callback));
        } catch (JSONException e) {
            Log.e("ClientManager", "Exception", e);
            callback.onError(-1, "json err");
        }
    }

    /**
     * When the password is empty, putting null removes "pwd", so the key is absent rather than set
     * to null.
     */
    public final void setOneShotPswd(String deviceId, String shotPassword, int btnIsConnect, ResultCallback<RelayBean> callback) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("peer", deviceId);
            jSONObject.put("msg", "su-oneshotpwd");
            jSONObject.put("type", btnIsConnect);
            if (TextUtils.isEmpty(shotPassword)) {
                jSONObject.put("pwd", null);
            } else {
                jSONObject.put("pwd", shotPassword);
            }
        } catch (JSONException e) {
            Log.e("ClientManager", "Exception", e);
            callback.onError(-1, "json err");
            return;
        }
        sendRequest("relay", jSONObject, new RelayCallback(callback));
    }

    /**
     * "time" and "flag" are omitted when zero. A new AES key is generated only when starting. JSON
     * errors are only logged, and there is no caller callback.
     */
    public final void rtp2pVideo(boolean isStart, String deviceId, long startTime, int flag) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("deviceid", deviceId);
            if (startTime != 0) {
                jSONObject.put("time", startTime);
            }
            if (flag != 0) {
                jSONObject.put("flag", flag);
            }
            if (isStart) {
                jSONObject.put("aeskey", ViewUtils.newAesKey());
            }
            jSONObject.put("start", isStart ? 1 : 0);
            jSONObject.put("ver", 1);
            sendRequest("rtp2p", jSONObject, new RtpCallback());
        } catch (JSONException e) {
            Log.e("ClientManager", "rtp2pVideo: ", e);
        }
    }

    /**
     * Sends "function:seq" followed by the JSON. For example, the 7th call to bond sends
     * "bond:7{...}". The sequence number is used up even when the send is refused.
     */
    public final void sendRequest(String function, JSONObject data, RequestCallback callback) {
        long j = this.requestSeq + 1;
        this.requestSeq = j;
        String jSONObject = data.toString();
        String format = String.format(Locale.CHINESE, "%s:%d%s", function, Long.valueOf(j), jSONObject);
        // relay requests are told apart by their "msg" so each one gets its own pending callback
        String optString = "relay".equals(function) ? data.optString("msg") : "";
        ClientManager clientManager = this.processor;
        boolean connected;
        synchronized (clientManager.client) {
            connected = clientManager.client.isConnected();
        }
        // When not connected, onFailure runs synchronously on the caller's thread and no callback
        // is registered.
        if (!connected) {
            callback.onFailure(function, -1, "Not Connected");
            return;
        }
        ViewUtils.logInfo("ClientProcessor", "send: ", function + ":" + j);
        // Example: a relay with msg "getbattery" is keyed "relaygetbattery".
        if (!TextUtils.isEmpty(optString)) {
            function = function + optString;
        }
        // Registered before sending so a fast reply can find it. A second request with the same
        // key replaces a callback that has not been answered yet.
        clientManager.pendingCallbacks.put(function, callback);
        synchronized (clientManager.client) {
            clientManager.client.send(format);
        }
    }

    /** Asks for a share token of the device; ShareLinkCallback turns it into the invitation link. */
    public final void shareLink(String deviceId, InvitationCallback callback) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("deviceid", deviceId);
        } catch (JSONException e) {
            Log.e("ClientManager", "shareLink: ", e);
            callback.onError(-1, "json err");
            return;
        }
        sendRequest("deviceshare", jSONObject, new ShareLinkCallback(callback));
    }

    /** Answers a friend's bond request (msgidx) for the device. The reply is only logged. */
    public final void sendBond(String deviceId, int bondType, String friendUuid, int bondStatus, long msgidx) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("deviceid", deviceId);
            jSONObject.put("bondtype", bondType);
            jSONObject.put("frienduuid", friendUuid);
            jSONObject.put("bondstatus", bondStatus);
            jSONObject.put("msgidx", msgidx);
        } catch (JSONException e) {
            Log.e("ClientManager", "sendBond: ", e);
            return;
        }
        sendRequest("bond", jSONObject, new ResultResponseCallback(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ViewUtils.logInfo("ClientManager", "sendBond.onSuccess: ", String.valueOf(data));
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("ClientManager", "sendBond.onError: " + code + " " + msg);
            }
        }));
    }

    /**
     * Turns the camera: by x and y steps, or with absolute true to the position x, y (a saved
     * view position).
     */
    public final void ptzMove(String deviceId, int x, int y, ResultCallback callback, boolean absolute) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("peer", deviceId);
            jSONObject.put("msg", "ytmove");
            jSONObject.put("x", x);
            jSONObject.put("y", y);
            jSONObject.put("abs", absolute ? 1 : 0);
        } catch (JSONException e) {
            Log.e("ClientManager", "ptzMove: ", e);
            callback.onError(-1, "json err");
            return;
        }
        sendRequest("relay", jSONObject, new ResultResponseCallback(callback));
    }

    public final void start() {
        ClientManager clientManager = this.processor;
        Log.d("ClientProcessor", "start: ");
        clientManager.client.start();
    }

    /**
     * Logs the saved user in now when connected; otherwise starts the client, whose connect event
     * logs in.
     */
    public final void login() {
        boolean connected;
        synchronized (this.processor.client) {
            connected = this.processor.client.isConnected();
        }
        if (connected) {
            userLogin(this, false);
        } else {
            start();
        }
    }

    /**
     * The send is in finally, so it still happens when uid is not a number. The body then lacks
     * "uidx".
     */
    public final void wakeUp(String deviceId, String uid, ResultCallback callback) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("peer", deviceId);
            jSONObject.put("msg", "wakeup");
            jSONObject.put("feature", 3);
            jSONObject.put("lease", 30);
            jSONObject.put("uidx", Integer.parseInt(uid));
        } catch (NumberFormatException | JSONException e) {
            Log.e("ClientManager", "Exception", e);
        } finally {
            sendRequest("relay", jSONObject, new ResponseForwarder(callback));
        }
    }

    /**
     * Forwards start and stop to every network listener. The copy-on-write list allows listeners
     * to be added or removed while this iterates.
     */
    public final class ListenerDispatcher implements ActionListener {
        @Override
        public final void onStart() {
            for (ActionListener listener : ClientManager2.this.networkListeners) {
                listener.onStart();
            }
        }

        @Override
        public final void onStop() {
            for (ActionListener listener : ClientManager2.this.networkListeners) {
                listener.onStop();
            }
        }
    }

    /**
     * Starts at CONNECTING. Observers are notified only when the value changes, and always on the
     * main thread.
     */
    public final class ConnectionStateTracker implements ConnectionStateListener {
        public ConnectionState state = ConnectionState.CONNECTING;

        public final void setState(ConnectionState newState) {
            if (this.state != newState) {
                this.state = newState;
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public final void run() {
                        // The runnable reads state when it runs, not when it was posted. Two quick
                        // changes can therefore deliver the newer value twice.
                        for (ResultListener resultListener : ClientManager2.this.stateObservers) {
                            resultListener.onResult(ConnectionStateTracker.this.state);
                        }
                    }
                });
            }
        }
    }

    /**
     * Maps server commands to EventCenter ids. After the switch, any function starting with
     * "relay" also posts event 6.
     */
    public final class MessageHandler implements EventListener {
        @Override
        public final void onMessage(String command, int ret, JSONObject data) {
            String function = command;
            switch (command) {
                case "p2pstat":
                    // Only stat 0 is handled. If decoding fails the address stays empty, and the
                    // raw data is posted.
                    if (data.optLong("stat") == 0L) {
                        P2PInfo p2PInfo = new P2PInfo();
                        String optString = data.optString("addrb64");
                        byte[] addr = new byte[0];
                        try {
                            addr = Base64Util.decode(optString.getBytes(StandardCharsets.UTF_8));
                        } catch (IOException e) {
                            Log.e("ClientManager", "onEvent: ", e);
                        }
                        p2PInfo.addr = new String(addr, StandardCharsets.UTF_8);
                        p2PInfo.nattype = data.optInt("nattype");
                        EventBus.Holder.INSTANCE.postEvent(28, data);
                    }
                    break;
                case "p2pstart":
                    EventBus.Holder.INSTANCE.postEvent(27, data);
                    break;
                case "setmppushstatus":
                    if (ret == 0) {
                        EventBus.Holder.INSTANCE.postEvent(51, data);
                    }
                    break;
                case "queryuser":
                    EventBus.Holder.INSTANCE.postEvent(60, data);
                    break;
                case "friendlist":
                    // A malformed entry stops the remaining ones from being stored, but event 12
                    // is still posted.
                    try {
                        JSONArray jSONArray = data.getJSONArray("list");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            DBFriendInfo.create(jSONArray.getJSONObject(i));
                        }
                    } catch (JSONException e2) {
                        Log.e("ClientManager", "parseMessage: Exception:", e2);
                    }
                    EventBus.Holder.INSTANCE.postEvent(12, null);
                    break;
                case "deviceshare": {
                    ClientEvent objEvent = new ClientEvent(9);
                    // Event 9 is posted whatever ret is.
                    if (ret != 521) {
                        data.optString("t");
                        data.optString("dstoken");
                    }
                    EventBus.Holder.INSTANCE.postEventObject(objEvent);
                    break;
                }
                case "logout":
                    // 522 posts 26 and 0 posts 7. Any other code posts nothing.
                    if (ret == 522) {
                        EventBus.Holder.INSTANCE.postEvent(26, data);
                        break;
                    }
                    if (ret == 0) {
                        EventBus.Holder.INSTANCE.postEvent(7, data);
                    }
                    break;
                case "setdeviceflag":
                    if (ret == 0) {
                        EventBus.Holder.INSTANCE.postEvent(50, data);
                    }
                    break;
                case "mpsubscribestatus":
                    EventBus.Holder.INSTANCE.postEvent(23, data);
                    break;
                case "devicestatus": {
                    // A missing list becomes an empty array, and event 20 is still posted. A
                    // malformed entry stops the rest.
                    JSONArray jSONArray2 = new JSONArray();
                    try {
                        jSONArray2 = data.getJSONArray("list");
                    } catch (JSONException e3) {
                        Log.d("ClientManager", "onEvent: KEY_DEVICESTATUS list not exist");
                    }
                    try {
                        for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                            DBDeviceInfo.save(jSONArray2.getJSONObject(i2));
                        }
                    } catch (JSONException e4) {
                        Log.d("ClientManager", "onEvent: KEY_DEVICESTATUS err");
                    }
                    EventBus.Holder.INSTANCE.postEvent(20, null);
                    break;
                }
                case "k":
                    EventBus.Holder.INSTANCE.postEvent(32, data);
                    break;
                case "bond":
                    EventBus.Holder.INSTANCE.postEvent(14, data);
                    break;
                case "deviceupdate":
                    EventBus.Holder.INSTANCE.postEvent(18, data);
                    break;
                case "login":
                    // 512, 518, 523 and 524 each post their own event. 517 resends login. Every
                    // other code, including 0, is treated as success.
                    if (ret == 512) {
                        EventBus.Holder.INSTANCE.postEvent(11, data);
                        break;
                    } else if (ret != 517) {
                        if (ret == 518) {
                            EventBus.Holder.INSTANCE.postEvent(41, data);
                            break;
                        } else if (ret == 523) {
                            EventBus.Holder.INSTANCE.postEvent(29, data);
                            break;
                        } else if (ret == 524) {
                            EventBus.Holder.INSTANCE.postEvent(30, data);
                            break;
                        } else {
                            // An empty token keeps the stored one.
                            String optString2 = data.optString("token");
                            if (!TextUtils.isEmpty(optString2)) {
                                MMKV.defaultMMKV().encode("token", optString2);
                            }
                            int optInt = data.optInt("id");
                            // In AP mode the id becomes userId even when it is 0. Otherwise a
                            // non-zero id updates the stored user.
                            if (ClientManager2.this.processor.client.isApMode()) {
                                ClientManager2.this.userId = optInt;
                            } else if (optInt != 0) {
                                LoginUserBean decode = MMKV.defaultMMKV().decodeParcelable("cloud_config_login_user", LoginUserBean.class);
                                if (decode != null) {
                                    decode.updateUserId(optInt);
                                }
                            }
                            int optInt2 = data.optInt("flags");
                            MMKV.defaultMMKV().encode("debug_flag", optInt2);
                            String decodeString = MMKV.defaultMMKV().decodeString("stcp_url", "203.0.113.10:1503");
                            // Bit 0 is forced on when the stored URL contains ":1503". For
                            // example, flags 4 become 5. The default used when nothing is stored
                            // contains that port, so bit 0 is then set.
                            DebugFlags.setFlags((TextUtils.isEmpty(decodeString) || !decodeString.contains(":1503")) ? optInt2 : optInt2 | 1);
                            EventBus.Holder.INSTANCE.postEvent(1, data);
                            break;
                        }
                    } else {
                        // Resends login with the full profile, token and push token.
                        ClientManager2.userLogin(ClientManager2.this, true);
                        break;
                    }
                case "rtp2p":
                    EventBus.Holder.INSTANCE.postEvent(100, data);
                    break;
                case "frienddelete":
                    EventBus.Holder.INSTANCE.postEvent(13, data);
                    break;
                case "userunreg":
                    if (ret == 0) {
                        EventBus.Holder.INSTANCE.postEvent(38, data);
                    }
                    break;
                case "deviceonlinelist":
                    try {
                        JSONArray jSONArray3 = data.getJSONArray("list");
                        for (int i3 = 0; i3 < jSONArray3.length(); i3++) {
                            DBDeviceInfo.save(jSONArray3.getJSONObject(i3));
                        }
                    } catch (JSONException e5) {
                        Log.e("ClientManager", "parseMessage: ", e5);
                    }
                    EventBus.Holder.INSTANCE.postEvent(8, null);
                    break;
                case "livestart":
                    EventBus.Holder.INSTANCE.postEvent(4, data);
                    break;
                case "deviceupgrade":
                    EventBus.Holder.INSTANCE.postEvent(15, data);
                    break;
                case "msglist": {
                    long optLong = data.optLong("maxmsg");
                    // The stored maximum only moves forward: if 40 is stored and 35 arrives, 40
                    // stays.
                    if (optLong > MMKV.defaultMMKV().decodeLong("maxmsg", 0L)) {
                        MMKV.defaultMMKV().encode("maxmsg", optLong);
                    }
                    Log.d("ClientManager", "KEY_MSGLIST.SP_MAX_MSG:" + optLong);
                    JSONArray optJSONArray = data.optJSONArray("list");
                    if (optJSONArray != null) {
                        for (int i4 = 0; i4 < optJSONArray.length(); i4++) {
                            try {
                                if ("event".equals(optJSONArray.getJSONObject(i4).optString("msgtype"))) {
                                    DBDeviceMsgInfo.save(optJSONArray.getJSONObject(i4));
                                } else if ("cmd".equals(optJSONArray.getJSONObject(i4).optString("msgtype"))) {
                                    // a stored command carries a response that is handled like a live one
                                    String optString3 = optJSONArray.getJSONObject(i4).optString("content");
                                    // If this parse fails, the outer catch skips only this entry.
                                    JSONObject jSONObject = new JSONObject(optString3);
                                    jSONObject.put("msgidx", optJSONArray.getJSONObject(i4).optLong("msgidx"));
                                    String jSONObject2 = jSONObject.toString();
                                    JSONObject jSONObject3;
                                    try {
                                        jSONObject3 = new JSONObject(jSONObject2);
                                    } catch (JSONException e6) {
                                        Log.e("ClientManager", "onMessage: ", e6);
                                        // A failure here leaves onMessage entirely, skipping the
                                        // later entries and event 10.
                                        return;
                                    }
                                    String replayed = jSONObject3.optString("f");
                                    // A missing "ret" is replayed as -1. The replayed reply posts
                                    // its own events; the message list's function is unchanged.
                                    int optInt3 = jSONObject3.optInt("ret", -1);
                                    jSONObject3.optString("err");
                                    onMessage(replayed, optInt3, jSONObject3);
                                }
                            } catch (JSONException e7) {
                                Log.e("ClientManager", "onEvent: ", e7);
                            }
                        }
                    }
                    EventBus.Holder.INSTANCE.postEvent(10, null);
                    break;
                }
                case "livestop":
                    EventBus.Holder.INSTANCE.postEvent(24, data);
                    break;
                case "bondlist": {
                    JSONArray bondArray;
                    try {
                        // Without a list nothing changes: the bond time is not saved and the
                        // devices are kept.
                        bondArray = data.getJSONArray("list");
                    } catch (JSONException e8) {
                        Log.e("ClientManager", "onRequestSuccess: ", e8);
                        break;
                    }
                    long bondUpdateTime = data.optLong("but", 0L);
                    // Stored before the replacement. It becomes 0 when "but" is absent, and the
                    // next login sends it.
                    MMKV.defaultMMKV().encode("bondupdatetime", bondUpdateTime);
                    // The whole device table is replaced by this list. Malformed entries are
                    // skipped one by one.
                    LitePal.deleteAll(DBDeviceInfo.class);
                    for (int i5 = 0; i5 < bondArray.length(); i5++) {
                        try {
                            DBDeviceInfo.save(bondArray.getJSONObject(i5));
                        } catch (JSONException e9) {
                            Log.e("ClientManager", "receiverDeviceBindingList: ", e9);
                        }
                    }
                    ClientEvent bondEvent = new ClientEvent(3);
                    // pending is true only when "AP" equals 1.
                    bondEvent.pending = data.optInt("AP", 0) == 1;
                    EventBus.Holder.INSTANCE.postEventObject(bondEvent);
                    break;
                }
                default:
                    break;
            }
            if (function.startsWith("relay")) {
                EventBus.Holder.INSTANCE.postEvent(6, data);
            }
        }
    }

    /** Receives the client's host address store calls; the app keeps none. */
    public interface EventSink {
    }

    public interface ConnectionStateListener {
        void setState(ConnectionState state);
    }

    /** Receives server messages that no pending request claims. */
    public interface EventListener {
        void onMessage(String key, int ret, JSONObject data);
    }

    /**
     * An EventSink with no overrides.
     */
    public static final class NoopListener implements EventSink {
    }

    /**
     * Holder idiom: the instance, and the native loads, happen on first access to INSTANCE. JVM
     * class initialisation guarantees a single instance.
     */
    public static final class SingletonHolder {
        public static final ClientManager2 INSTANCE = new ClientManager2();
    }
}
