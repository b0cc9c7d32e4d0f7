package app.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.privaria.cloud.STCPClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import common.ViewUtils;

/**
 * Tracks in-flight requests by key: pendingCallbacks holds the callback, pendingMessages its
 * timeout Message. A reply, a timeout and failAll all remove the callback before invoking it, so
 * the other paths no longer find it.
 */
public final class ClientManager {
    public final ConcurrentHashMap<String, RequestCallback> pendingCallbacks = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Message> pendingMessages = new ConcurrentHashMap<>();
    public final HostResolver hostResolver = new HostResolver();
    public final TimeoutHandler timeoutHandler = new TimeoutHandler();
    public final STCPClient client = new STCPClient(new ClientListener());
    public final ClientManager2.EventSink ipAddrStore;
    public final ActionListener peerListener;
    public final ClientEventCallback deviceHolder;
    public final ClientManager2.ConnectionStateListener connectionListener;
    public final ClientManager2.EventListener messageFallback;

    public final class ClientListener implements STCPClient.Listener {
        @Override // com.privaria.cloud.STCPClient.Listener
        public void onConnEvent(int event, int code) {
            ClientManager clientManager = ClientManager.this;
            clientManager.getClass();
            // Event codes: 0 disconnected (code -1001 means the server port is blocked), 1
            // connecting, 2 connected, 5 network error, 6 send keep-alive; any other event is
            // ignored.
            if (event != 0) {
                if (event != 1) {
                    if (event != 2) {
                        if (event != 4) {
                            if (event != 5) {
                                if (event == 6) {
                                    ClientManager2 clientRepository = (ClientManager2) clientManager.deviceHolder.target;
                                    JSONObject r = new JSONObject();
                                    // liveflag 1 or 2 sets exactly one relay flag; any other
                                    // value, including an unset key (default 0), clears both.
                                    int decodeInt = MMKV.defaultMMKV().decodeInt("liveflag", 0);
                                    try {
                                        if (decodeInt == 1) {
                                            r.put("relaylive", 1);
                                            r.put("relayrecd", 0);
                                        } else if (decodeInt == 2) {
                                            r.put("relaylive", 0);
                                            r.put("relayrecd", 1);
                                        } else {
                                            r.put("relaylive", 0);
                                            r.put("relayrecd", 0);
                                        }
                                    } catch (JSONException e) {
                                        Log.e("ClientManager", "clientKeepAlive: exception ", e);
                                    }
                                    // deviceHolder.target must be a ClientManager2 or the cast
                                    // above throws.
                                    clientRepository.sendRequest("k", r, new KeepAliveCallback());
                                }
                            } else {
                                ((ClientManager2.ConnectionStateListener) clientManager.connectionListener).setState(ConnectionState.NETWORK_ERR);
                                // Every pending request fails at once with code 5, so no caller
                                // waits for its timeout.
                                ClientManager.failAll(event, clientManager, "Network Err");
                            }
                        }
                    } else {
                        ClientManager2.ConnectionStateListener listener = (ClientManager2.ConnectionStateListener) clientManager.connectionListener;
                        // the repository that owns this manager
                        ClientManager2.userLogin((ClientManager2) clientManager.deviceHolder.target, false);
                        listener.setState(ConnectionState.CONNECTED);
                    }
                } else {
                    ((ClientManager2.ConnectionStateListener) clientManager.connectionListener).setState(ConnectionState.CONNECTING);
                }
            } else {
                if (code == -1001) {
                    ((ClientManager2.ConnectionStateListener) clientManager.connectionListener).setState(ConnectionState.SERVER_PORT_BLOCKED);
                } else {
                    ((ClientManager2.ConnectionStateListener) clientManager.connectionListener).setState(ConnectionState.DISCONNECT);
                }
                // Pending requests fail with code 0 after the state is published.
                ClientManager.failAll(event, clientManager, "Request Failed Disconnect");
            }
        }

        @Override // com.privaria.cloud.STCPClient.Listener
        public void onMessage(String message) {
            JSONObject jSONObject;
            String str;
            ViewUtils.log("ClientProcessor", "onMessage: ", message);
            try {
                // An unparseable message is logged and dropped; no callback is notified.
                jSONObject = new JSONObject(message);
            } catch (JSONException e) {
                Log.e("ClientProcessor", "onMessage: Exception:", e);
                return;
            }
            String optString = jSONObject.optString("f");
            // ret defaults to -1, so a reply without ret is reported as an error.
            int optInt = jSONObject.optInt("ret", -1);
            String optString2 = jSONObject.optString("err");
            // Relay replies are looked up by a key built from f and msg; all others use
            // f alone, which is "" when absent.
            if ("relay".equals(optString)) {
                str = optString + jSONObject.optString("msg");
            } else {
                str = optString;
            }
            RequestCallback requestCallback = ClientManager.this.pendingCallbacks.remove(str);
            if (requestCallback != null) {
                // The entry is taken out at the lookup, so of a reply and its timeout only one gets
                // the callback; the timeout is also cancelled before the callback runs.
                Message message2 = ClientManager.this.pendingMessages.get(str);
                if (message2 != null) {
                    // removeMessages matches obj by reference, so it must be the same object
                    // stored in the pending Message.
                    ClientManager.this.timeoutHandler.removeMessages(message2.what, message2.obj);
                }
                if (optInt == 0) {
                    requestCallback.onSuccess(str, jSONObject);
                } else {
                    requestCallback.onErrorCode(optInt, optString2, jSONObject);
                }
                return;
            }
            ((ClientManager2.EventListener) ClientManager.this.messageFallback).onMessage(str, optInt, jSONObject);
        }

        @Override // com.privaria.cloud.STCPClient.Listener
        public void onPeerEvent(int event, int peerInfo, int lastError) {
            // Only peerInfo 1 and 2 are acted on.
            if (peerInfo == 1) {
                ClientManager.this.peerListener.onStart();
            } else if (peerInfo == 2) {
                ClientManager.this.peerListener.onStop();
            }
        }
    }

    /**
     * Runs on the main looper. A what of 1 with a String obj is treated as the request key timing
     * out.
     */
    public final class TimeoutHandler extends Handler {
        public TimeoutHandler() {
            super(Looper.getMainLooper());
        }

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            int what = message.what;
            if (what == 1) {
                Object obj = message.obj;
                if (obj instanceof String) {
                    String valueOf = String.valueOf(obj);
                    RequestCallback requestCallback = ClientManager.this.pendingCallbacks.remove(valueOf);
                    if (requestCallback != null) {
                        Message message2 = ClientManager.this.pendingMessages.get(valueOf);
                        if (message2 != null) {
                            ClientManager.this.timeoutHandler.removeMessages(message2.what, message2.obj);
                        }
                        // A timeout reports code -1; a reply for this key arriving later goes to
                        // messageFallback.
                        requestCallback.onFailure(valueOf, -1, "TimeOut Cancel");
                    }
                }
            }
        }
    }

    /**
     * Resolves host through the client and registers it. It does nothing when host is empty, port
     * is 0 or the lookup returns an empty string.
     */
    public final class HostResolver implements Runnable {
        public String host;
        public String lastIp;
        public int port;

        public HostResolver() {
            this.host = "";
            this.port = 0;
            this.lastIp = "";
        }

        @Override // java.lang.Runnable
        public void run() {
            String hostIP;
            if (TextUtils.isEmpty(this.host) || this.port == 0 || TextUtils.isEmpty(hostIP = ClientManager.this.client.getHostIP(this.host))) {
                return;
            }
            // The address is re-registered on every run; only persisting is skipped when it is
            // unchanged.
            ClientManager.this.client.addServerAddress(hostIP, this.port);
            if (hostIP.equals(this.lastIp)) {
                return;
            }
            // lastIp starts empty, so the first non-empty resolution is always persisted.
            this.lastIp = hostIP;
            // remember the latest resolved address
            MMKV.defaultMMKV().encode("iot_home_ipaddr", hostIP);
        }
    }

    /**
     * Elsewhere connectionStateListener and eventListener are cast to their ClientManager2
     * types, and the callback's target to ClientManager2.
     */
    public ClientManager(ClientManager2.EventSink eventSink, ActionListener actionListener, ClientEventCallback clientEventCallback, ClientManager2.ConnectionStateListener connectionStateListener, ClientManager2.EventListener eventListener) {
        this.ipAddrStore = eventSink;
        this.peerListener = actionListener;
        this.deviceHolder = clientEventCallback;
        this.connectionListener = connectionStateListener;
        this.messageFallback = eventListener;
    }

    /**
     * Removing while iterating is allowed on ConcurrentHashMap. Entries added during the loop may
     * or may not be failed. Each callback receives code as its failure code.
     */
    public static void failAll(int code, ClientManager manager, String errorMessage) {
        for (Map.Entry<String, RequestCallback> entry : manager.pendingCallbacks.entrySet()) {
            RequestCallback value = entry.getValue();
            // Only the one that takes the entry out fails it, so a reply arriving meanwhile keeps
            // its own callback.
            if (value != null && manager.pendingCallbacks.remove(entry.getKey(), value)) {
                String key = entry.getKey();
                Message message = manager.pendingMessages.get(key);
                if (message != null) {
                    manager.timeoutHandler.removeMessages(message.what, message.obj);
                }
                value.onFailure(key, code, errorMessage);
            }
        }
    }
}
