/*
 * Drives the app's side of a text protocol with the cloud server. Each request method builds a
 * JSON body and hands it to sendRequest, which numbers and frames it, registers its reply callback
 * in the ClientManager, and sends it only when the client is connected. MessageHandler takes
 * server messages that no request claims, updates the MMKV store and LitePal tables, and posts
 * numbered events on EventBus. Connection state changes reach stateObservers through
 * ConnectionStateTracker, and client start and stop reach networkListeners through
 * ListenerDispatcher. SingletonHolder keeps one shared instance, and the first use of the class
 * loads seven native libraries.
 */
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

public final class ClientRepository {
    public static volatile boolean libraryLoaded;
    public static final SimpleDateFormat dateFormat;
    public static final SimpleDateFormat compactDateFormat;
    /**
     * Every sendRequest call increments this before it checks the connection. The first frame
     * therefore carries 1, and a request refused for lack of a connection still uses up a number.
     */
    public long requestSeq = 0;
    public volatile boolean isStart;
    public final ConnectionStateTracker connectionStateTracker;
    /**
     * ConnectionStateTracker notifies these with the current state through ThreadUtils.runOnMain.
     * Because the list is copy-on-write, observers can be added or removed while a notification
     * loop runs over its snapshot.
     */
    public final CopyOnWriteArrayList<ResultListener> stateObservers;
    /**
     * ListenerDispatcher iterates this on each client start and stop. Being copy-on-write, it can
     * take registrations from other threads without locking.
     */
    public final CopyOnWriteArrayList<ActionListener> networkListeners;
    /**
     * Starts at -1. Only a login reply received while the client is in AP mode sets it; in other
     * modes the id goes to the saved LoginUserBean instead.
     */
    public int userId;
    public final ClientManager processor;

    static {
        // Runs once, at class initialisation. The seven libraries load in the listed order; if one
        // is missing, System.loadLibrary throws UnsatisfiedLinkError, the later ones are not
        // loaded, and class initialisation fails.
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
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        compactDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE);
    }

    /**
     * Builds the collaborators and hands them to ClientManager. The ConnectionStateTracker kept in
     * the field is the same instance passed on, so any state set through it reaches
     * stateObservers. ListenerDispatcher forwards start and stop to networkListeners, and
     * MessageHandler receives the unclaimed messages.
     */
    public ClientRepository() {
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
     * Builds the login request from the saved LoginUserBean and the values kept in MMKV, and sends
     * it. When no user is saved or its unionid is empty, it only logs and returns. With
     * isResetPass false, the user object gets only uuid, but, passwd and ut; with true, the token,
     * profile fields, version string and push token are added. MessageHandler's login case calls
     * this with true when ret is 517.
     */
    public static void userLogin(ClientRepository client, boolean isResetPass) {
        LoginUserBean loginUser = LoginUserBean.decode();
        if (loginUser == null || TextUtils.isEmpty(loginUser.unionid)) {
            Log.e("ClientManager", "userLogin: Data Null");
            return;
        }
        String key = client.processor.client.getKey();
        // but is the update time saved by the last bondlist message, and maxmsg is the highest
        // maxmsg saved by msglist messages; both read 0 before any such message.
        long bondUpdateTime = MMKV.defaultMMKV().decodeLong("bondupdatetime", 0L);
        String token = MMKV.defaultMMKV().decodeString("token", "");
        String pushToken = MMKV.defaultMMKV().decodeString("pushtoken", "");
        long maxMsg = MMKV.defaultMMKV().decodeLong("maxmsg", 0L);
        JSONObject user = new JSONObject();
        JSONObject request = new JSONObject();
        try {
            user.put("uuid", loginUser.unionid);
            user.put("but", bondUpdateTime);
            // The version string is built for every login and always feeds the ut hash, but it is
            // sent as ver only when isResetPass is true.
            String version = String.format(Locale.CHINESE, "VEyes %s,Android %d,%s", AppState.versionName, Build.VERSION.SDK_INT, Build.BRAND);
            user.put("passwd", loginUser.password);
            if (isResetPass) {
                user.put("token", token);
                user.put("phone", loginUser.phone);
                user.put("nickname", loginUser.nickname);
                user.put("img", loginUser.imageurl);
                user.put("ver", version);
                user.put("pushtoken", pushToken);
            }
            request.put("maxmsg", maxMsg);
            // ut is the String hashCode of unionid, phone, nickname, imageurl, version and push
            // token joined without separators. It is sent on every login, even when those fields
            // are left out, and a null field is appended as the text null.
            int hashCode = new StringBuilder(10).append(loginUser.unionid).append(loginUser.phone).append(loginUser.nickname).append(loginUser.imageurl).append(version).append(pushToken).toString().hashCode();
            Log.e("ClientManager", "userLogin:hash: " + hashCode);
            user.put("ut", hashCode);
            // The client key goes beside user, not inside it, and only when non-empty.
            if (!TextUtils.isEmpty(key)) {
                try {
                    request.put("key", key);
                } catch (JSONException e) {
                    Log.e("ClientManager", "userLogin: ", e);
                }
            }
            request.put("user", user);
            request.put("app", "YOUR_APP_ID");
            request.put("p", 10);
        } catch (JSONException e) {
            Log.e("ClientManager", "userLogin: ", e);
        }
        Log.e("ClientManager", "sendFunction: login");
        client.sendRequest("login", request, new LoginCallback(client, loginUser));
    }

    /**
     * Arguments go under the server's field names: deviceId as uuid, userId as uname and passCode
     * as deviceid, with sn always empty. On a JSON error the callback gets -1 and json err at
     * once, on the calling thread, and nothing is sent.
     */
    public final void bondDevice(String deviceId, String userId, String passCode, ResultCallback callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("uuid", deviceId);
            request.put("sn", "");
            request.put("bondtype", 1);
            request.put("dname", "vpaiveyes");
            request.put("uname", userId);
            request.put("deviceid", passCode);
            ViewUtils.logInfo("ClientManager", "bondDeviceReq: ", JsonUtils.toJson(request));
        } catch (JSONException e) {
            Log.e("ClientManager", "bondDeviceReq: exception ", e);
            callback.onError(-1, "json err");
            return;
        }
        sendRequest("bond", request, new BondDeviceCallback(callback));
    }

    /**
     * t must hold a decimal long because it is sent as a number, while time is sent as given.
     * BondDeviceCallback handles the reply, as it does for bondDevice.
     */
    public final void bondShareDevice(String t, String deviceId, String time, ResultCallback<BondDeviceBean> callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("t", Long.parseLong(t));
            request.put("bondtype", 1);
            request.put("time", time);
            request.put("deviceid", deviceId);
            ViewUtils.logInfo("ClientManager", "bondShareDeviceReq: ", JsonUtils.toJson(request));
        } catch (JSONException e) {
            Log.e("ClientManager", "bondShareDeviceReq: exception ", e);
            callback.onError(-1, "json err");
            return;
        }
        sendRequest("bond", request, new BondDeviceCallback(callback));
    }

    /**
     * tags is left out when null or empty; nick is always sent.
     */
    public final void updateDevice(String deviceId, String nick, String tags, ResultCallback<DeviceUpdateBean> callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("deviceid", deviceId);
            request.put("nick", nick);
            if (!TextUtils.isEmpty(tags)) {
                request.put("tags", tags);
            }
        } catch (JSONException e) {
            Log.e("ClientManager", "Exception", e);
            callback.onError(-1, "json err");
            return;
        }
        sendRequest("deviceupdate", request, new DeviceUpdateCallback(callback));
    }

    /**
     * Relayed to the device with level -1. KeyRelayCallback handles the reply, and sendRequest
     * keeps it in the pending callbacks under relaygetbattery.
     */
    public final void getBattery(String deviceId, ResultCallback callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("peer", deviceId);
            request.put("msg", "getbattery");
            request.put("level", -1);
            sendRequest("relay", request, new KeyRelayCallback(callback));
        } catch (JSONException e) {
            Log.e("ClientManager", "Exception", e);
            callback.onError(-1, "json err");
        }
    }

    /**
     * IpcSettingsCallback parses the reply and calls back without posting to the main thread.
     */
    public final void getIpcSettings(String deviceId, ResultCallback<IpcSettingBean> callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("peer", deviceId);
            request.put("msg", "getsettings");
            sendRequest("relay", request, new IpcSettingsCallback(callback));
        } catch (JSONException e) {
            Log.e("ClientManager", "Exception", e);
            callback.onError(-1, "json err");
        }
    }

    public final void setOneShotPswd(String deviceId, String shotPassword, int btnIsConnect, ResultCallback<RelayBean> callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("peer", deviceId);
            request.put("msg", "su-oneshotpwd");
            request.put("type", btnIsConnect);
            // For a null or empty password, putting a null value makes org.json remove the key, so
            // the request carries no pwd field at all.
            if (TextUtils.isEmpty(shotPassword)) {
                request.put("pwd", null);
            } else {
                request.put("pwd", shotPassword);
            }
        } catch (JSONException e) {
            Log.e("ClientManager", "Exception", e);
            callback.onError(-1, "json err");
            return;
        }
        sendRequest("relay", request, new RelayCallback(callback));
    }

    /**
     * Starts or stops a stream for the device. The caller gets no callback; RtpCallback posts the
     * reply as EventBus event 100. time and flag are sent only when non-zero. Each start request
     * calls ViewUtils.newAesKey once for aeskey, and a stop request carries no key.
     */
    public final void rtp2pVideo(boolean isStart, String deviceId, long startTime, int flag) {
        JSONObject request = new JSONObject();
        try {
            request.put("deviceid", deviceId);
            if (startTime != 0) {
                request.put("time", startTime);
            }
            if (flag != 0) {
                request.put("flag", flag);
            }
            if (isStart) {
                request.put("aeskey", ViewUtils.newAesKey());
            }
            request.put("start", isStart ? 1 : 0);
            request.put("ver", 1);
            sendRequest("rtp2p", request, new RtpCallback());
        } catch (JSONException e) {
            Log.e("ClientManager", "rtp2pVideo: ", e);
        }
    }

    /**
     * The frame is the function, a colon, the sequence number, then the JSON text with no
     * separator. With requestSeq at 3, deviceshare with body {"deviceid":"d1"} goes out as
     * deviceshare:4{"deviceid":"d1"}. The callback is registered under the function name, with the
     * relay msg appended for relays, so a getbattery relay is kept under relaygetbattery while its
     * frame still starts with relay:.
     */
    public final void sendRequest(String function, JSONObject data, RequestCallback callback) {
        long seq = this.requestSeq + 1;
        this.requestSeq = seq;
        String frame = String.format(Locale.CHINESE, "%s:%d%s", function, seq, data.toString());
        // relay requests are told apart by their "msg" so each one gets its own pending callback
        String relayMsg = "relay".equals(function) ? data.optString("msg") : "";
        ClientManager clientManager = this.processor;
        boolean connected;
        // Each client call here holds the client object's monitor, as login also does.
        synchronized (clientManager.client) {
            connected = clientManager.client.isConnected();
        }
        // When not connected, onFailure gets -1 and Not Connected synchronously on the calling
        // thread, and nothing is registered or sent.
        if (!connected) {
            callback.onFailure(function, -1, "Not Connected");
            return;
        }
        ViewUtils.logInfo("ClientProcessor", "send: ", function + ":" + seq);
        if (!TextUtils.isEmpty(relayMsg)) {
            function = function + relayMsg;
        }
        // The callback is registered before the frame goes out, so a reply that arrives at once
        // still finds it.
        clientManager.pendingCallbacks.put(function, callback);
        synchronized (clientManager.client) {
            clientManager.client.send(frame);
        }
    }

    /** Asks for a share token of the device; ShareLinkCallback turns it into the invitation link. */
    public final void shareLink(String deviceId, InvitationCallback callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("deviceid", deviceId);
        } catch (JSONException e) {
            Log.e("ClientManager", "shareLink: ", e);
            callback.onError(-1, "json err");
            return;
        }
        sendRequest("deviceshare", request, new ShareLinkCallback(callback));
    }

    /** Answers a friend's bond request (msgidx) for the device. The reply is only logged. */
    public final void sendBond(String deviceId, int bondType, String friendUuid, int bondStatus, long msgidx) {
        JSONObject request = new JSONObject();
        try {
            request.put("deviceid", deviceId);
            request.put("bondtype", bondType);
            request.put("frienduuid", friendUuid);
            request.put("bondstatus", bondStatus);
            request.put("msgidx", msgidx);
        } catch (JSONException e) {
            Log.e("ClientManager", "sendBond: ", e);
            // This method has no caller callback, so a JSON error is only logged and nothing is
            // sent.
            return;
        }
        sendRequest("bond", request, new ResultResponseCallback(new ResultCallback() {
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
        JSONObject request = new JSONObject();
        try {
            request.put("peer", deviceId);
            request.put("msg", "ytmove");
            request.put("x", x);
            request.put("y", y);
            request.put("abs", absolute ? 1 : 0);
        } catch (JSONException e) {
            Log.e("ClientManager", "ptzMove: ", e);
            callback.onError(-1, "json err");
            return;
        }
        // Relayed as ytmove, so its pending callback is kept under relayytmove.
        sendRequest("relay", request, new ResultResponseCallback(callback));
    }

    public final void start() {
        Log.d("ClientProcessor", "start: ");
        this.processor.client.start();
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
     * uid must be a decimal integer string, sent as the number uidx; feature 3 and lease 30 are
     * fixed. ResponseForwarder handles the reply.
     */
    public final void wakeUp(String deviceId, String uid, ResultCallback callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("peer", deviceId);
            request.put("msg", "wakeup");
            request.put("feature", 3);
            request.put("lease", 30);
            request.put("uidx", Integer.parseInt(uid));
        } catch (NumberFormatException | JSONException e) {
            Log.e("ClientManager", "Exception", e);
        } finally {
            sendRequest("relay", request, new ResponseForwarder(callback));
        }
    }

    /**
     * Forwards the client's start and stop notifications to every listener in networkListeners, on
     * the thread that calls it.
     */
    public final class ListenerDispatcher implements ActionListener {
        @Override
        public final void onStart() {
            for (ActionListener listener : ClientRepository.this.networkListeners) {
                listener.onStart();
            }
        }

        @Override
        public final void onStop() {
            for (ActionListener listener : ClientRepository.this.networkListeners) {
                listener.onStop();
            }
        }
    }

    /**
     * Keeps the last connection state and notifies stateObservers only on a change, so setting the
     * same state again does nothing. Because it starts at CONNECTING, a first CONNECTING report is
     * silent. The posted task reads state when it runs, not newState, so after two quick changes
     * observers see the latest state twice.
     */
    public final class ConnectionStateTracker implements ConnectionStateListener {
        public ConnectionState state = ConnectionState.CONNECTING;

        public final void setState(ConnectionState newState) {
            if (this.state != newState) {
                this.state = newState;
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public final void run() {
                        for (ResultListener resultListener : ClientRepository.this.stateObservers) {
                            resultListener.onResult(ConnectionStateTracker.this.state);
                        }
                    }
                });
            }
        }
    }

    /**
     * Handles unclaimed server messages by command name. Most cases post the data on EventBus
     * under a fixed event number, some only when ret is 0. The list commands first write their
     * rows to LitePal tables. Unknown commands hit the empty default case and then only the relay
     * check at the end.
     */
    public final class MessageHandler implements EventListener {
        @Override
        public final void onMessage(String command, int ret, JSONObject data) {
            switch (command) {
                case "p2pstat":
                    // optLong reads a missing or non-numeric stat as 0, so such a message is
                    // posted as well.
                    if (data.optLong("stat") == 0L) {
                        P2PInfo p2pInfo = new P2PInfo();
                        String addrB64 = data.optString("addrb64");
                        byte[] addr = new byte[0];
                        try {
                            addr = Base64Util.decode(addrB64.getBytes(StandardCharsets.UTF_8));
                        } catch (IOException e) {
                            Log.e("ClientManager", "onEvent: ", e);
                        }
                        p2pInfo.addr = new String(addr, StandardCharsets.UTF_8);
                        p2pInfo.nattype = data.optInt("nattype");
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
                    // A missing list or a bad entry stops the loop and is logged, but event 12 is
                    // still posted and rows saved before the error stay.
                    try {
                        JSONArray list = data.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            DBFriendInfo.create(list.getJSONObject(i));
                        }
                    } catch (JSONException e) {
                        Log.e("ClientManager", "parseMessage: Exception:", e);
                    }
                    EventBus.Holder.INSTANCE.postEvent(12, null);
                    break;
                case "deviceshare": {
                    ClientEvent objEvent = new ClientEvent(9);
                    if (ret != 521) {
                        data.optString("t");
                        data.optString("dstoken");
                    }
                    EventBus.Holder.INSTANCE.postEventObject(objEvent);
                    break;
                }
                // ret 522 and ret 0 post different events; any other ret posts nothing.
                case "logout":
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
                    // Starting from an empty array, a message without list saves nothing but still
                    // posts event 20. A bad entry ends the loop and keeps the rows saved before
                    // it.
                    JSONArray list = new JSONArray();
                    try {
                        list = data.getJSONArray("list");
                    } catch (JSONException e) {
                        Log.d("ClientManager", "onEvent: KEY_DEVICESTATUS list not exist");
                    }
                    try {
                        for (int i = 0; i < list.length(); i++) {
                            DBDeviceInfo.save(list.getJSONObject(i));
                        }
                    } catch (JSONException e) {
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
                // Every branch ends in break, so none falls into rtp2p. 512, 518, 523 and 524 each
                // post their own event, and 517 resends login with the reset fields. Every other
                // ret, not only 0, takes the success path that saves the token, the user id and
                // the debug flags.
                case "login":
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
                            // An empty or missing token leaves the saved one in place.
                            String token = data.optString("token");
                            if (!TextUtils.isEmpty(token)) {
                                MMKV.defaultMMKV().encode("token", token);
                            }
                            int id = data.optInt("id");
                            // In AP mode the id is kept only in userId. Otherwise a non-zero id is
                            // written to the saved user, and nothing happens when no user is
                            // saved.
                            if (ClientRepository.this.processor.client.isApMode()) {
                                ClientRepository.this.userId = id;
                            } else if (id != 0) {
                                LoginUserBean user = MMKV.defaultMMKV().decodeParcelable("cloud_config_login_user", LoginUserBean.class);
                                if (user != null) {
                                    user.updateUserId(id);
                                }
                            }
                            // flags is stored as received. DebugFlags also gets the 1 bit when the
                            // stored stcp_url contains :1503, which the default used for an unset
                            // key does. Flags 4 with such a URL gives 5; with any other URL it
                            // gives 4.
                            int flags = data.optInt("flags");
                            MMKV.defaultMMKV().encode("debug_flag", flags);
                            String stcpUrl = MMKV.defaultMMKV().decodeString("stcp_url", "203.0.113.10:1503");
                            DebugFlags.setFlags((TextUtils.isEmpty(stcpUrl) || !stcpUrl.contains(":1503")) ? flags : flags | 1);
                            EventBus.Holder.INSTANCE.postEvent(1, data);
                            break;
                        }
                    } else {
                        ClientRepository.userLogin(ClientRepository.this, true);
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
                        JSONArray list = data.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            DBDeviceInfo.save(list.getJSONObject(i));
                        }
                    } catch (JSONException e) {
                        Log.e("ClientManager", "parseMessage: ", e);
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
                    // maxmsg only grows: with 40 saved, a message carrying 35 leaves 40, and a
                    // missing maxmsg reads 0 and changes nothing. userLogin sends this value back.
                    long maxMsg = data.optLong("maxmsg");
                    if (maxMsg > MMKV.defaultMMKV().decodeLong("maxmsg", 0L)) {
                        MMKV.defaultMMKV().encode("maxmsg", maxMsg);
                    }
                    Log.d("ClientManager", "KEY_MSGLIST.SP_MAX_MSG:" + maxMsg);
                    JSONArray list = data.optJSONArray("list");
                    if (list != null) {
                        for (int i = 0; i < list.length(); i++) {
                            try {
                                // event entries are saved as device messages, cmd entries are
                                // replayed below, and any other msgtype is skipped. An entry or
                                // content that fails to parse is logged, and the loop moves on to
                                // the next entry.
                                if ("event".equals(list.getJSONObject(i).optString("msgtype"))) {
                                    DBDeviceMsgInfo.save(list.getJSONObject(i));
                                } else if ("cmd".equals(list.getJSONObject(i).optString("msgtype"))) {
                                    // a stored command carries a response that is handled like a live one
                                    String content = list.getJSONObject(i).optString("content");
                                    JSONObject stored = new JSONObject(content);
                                    // msgidx is copied from the list entry into the replayed data,
                                    // so handlers of the replayed command receive the stored
                                    // message's index.
                                    stored.put("msgidx", list.getJSONObject(i).optLong("msgidx"));
                                    String storedText = stored.toString();
                                    JSONObject reply;
                                    try {
                                        reply = new JSONObject(storedText);
                                    } catch (JSONException e) {
                                        Log.e("ClientManager", "onMessage: ", e);
                                        return;
                                    }
                                    String replayed = reply.optString("f");
                                    // A missing "ret" is replayed as -1. The replayed reply posts
                                    // its own events; the message list's function is unchanged.
                                    int replayedRet = reply.optInt("ret", -1);
                                    reply.optString("err");
                                    onMessage(replayed, replayedRet, reply);
                                }
                            } catch (JSONException e) {
                                Log.e("ClientManager", "onEvent: ", e);
                            }
                        }
                    }
                    // Posted once after the whole list, after any events the replayed commands
                    // posted.
                    EventBus.Holder.INSTANCE.postEvent(10, null);
                    break;
                }
                case "livestop":
                    EventBus.Holder.INSTANCE.postEvent(24, data);
                    break;
                // A message without list breaks early, so nothing is stored, cleared or posted.
                // Otherwise the update time is saved for the next login's but field. The device
                // table is emptied before the list is saved, so devices missing from the list are
                // removed.
                case "bondlist": {
                    JSONArray bondArray;
                    try {
                        bondArray = data.getJSONArray("list");
                    } catch (JSONException e) {
                        Log.e("ClientManager", "onRequestSuccess: ", e);
                        break;
                    }
                    long bondUpdateTime = data.optLong("but", 0L);
                    MMKV.defaultMMKV().encode("bondupdatetime", bondUpdateTime);
                    LitePal.deleteAll(DBDeviceInfo.class);
                    for (int i = 0; i < bondArray.length(); i++) {
                        try {
                            DBDeviceInfo.save(bondArray.getJSONObject(i));
                        } catch (JSONException e) {
                            Log.e("ClientManager", "receiverDeviceBindingList: ", e);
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
            // A prefix match that runs after the switch for any command starting with relay,
            // replayed ones included.
            if (command.startsWith("relay")) {
                EventBus.Holder.INSTANCE.postEvent(6, data);
            }
        }
    }

    /** Receives the client's host address store calls; the app keeps none. */
    public interface EventSink {
    }

    /**
     * Implemented by ConnectionStateTracker, whose instance ClientManager receives.
     */
    public interface ConnectionStateListener {
        void setState(ConnectionState state);
    }

    /** Receives server messages that no pending request claims. */
    public interface EventListener {
        void onMessage(String key, int ret, JSONObject data);
    }

    /**
     * Passed to ClientManager as its EventSink; it has no members, so it does nothing there.
     */
    public static final class NoopListener implements EventSink {
    }

    /**
     * Holder idiom: the JVM builds INSTANCE once, thread-safely, when SingletonHolder is first
     * used, which also runs ClientRepository's static block if it has not run yet.
     */
    public static final class SingletonHolder {
        public static final ClientRepository INSTANCE = new ClientRepository();
    }
}
