/*
 * Wraps an STCPClient, routes its connection, message and peer callbacks to the listeners given to
 * the constructor, and settles requests that await replies. A pending callback and its timeout
 * Message share one key: the reply's f value or, for relay, f plus msg. A reply, a main-looper
 * timeout or a connection failure each remove the callback before calling it, so whichever removes
 * it first is the only one to run it, and each cancels the queued timeout. HostResolver resolves
 * the configured host, registers the address with the client and stores a changed address in MMKV.
 */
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

public final class ClientManager {
    /**
     * Removing an entry is what hands its callback to the caller; code that finds no entry must
     * not call it.
     */
    public final ConcurrentHashMap<String, RequestCallback> pendingCallbacks = new ConcurrentHashMap<>();
    /**
     * This class only reads these entries, to cancel a queued timeout through removeMessages(what,
     * obj).
     */
    public final ConcurrentHashMap<String, Message> pendingMessages = new ConcurrentHashMap<>();
    public final HostResolver hostResolver = new HostResolver();
    /**
     * Bound to the main looper, so timeouts and their onFailure calls run on the UI thread.
     */
    public final TimeoutHandler timeoutHandler = new TimeoutHandler();
    /**
     * ClientListener is an inner class, so the client's callbacks reach this manager's fields.
     */
    public final STCPClient client = new STCPClient(new ClientListener());
    public final ClientRepository.EventSink ipAddrStore;
    public final ActionListener peerListener;
    public final ClientEventCallback deviceHolder;
    public final ClientRepository.ConnectionStateListener connectionListener;
    public final ClientRepository.EventListener messageFallback;

    public final class ClientListener implements STCPClient.Listener {
        @Override // com.privaria.cloud.STCPClient.Listener
        public void onConnEvent(int event, int code) {
            ClientManager clientManager = ClientManager.this;
            // Event 0 is disconnect, 1 connecting, 2 connected, 5 network error and 6 a
            // keep-alive; 3, 4 and any other value are ignored.
            if (event != 0) {
                if (event != 1) {
                    if (event != 2) {
                        if (event != 4) {
                            if (event != 5) {
                                if (event == 6) {
                                    ClientRepository clientRepository = (ClientRepository) clientManager.deviceHolder.target;
                                    JSONObject r = new JSONObject();
                                    // liveflag 1 sets relaylive, 2 sets relayrecd, and any other
                                    // value, including the default 0 when unset, sends both as 0.
                                    int liveFlag = MMKV.defaultMMKV().decodeInt("liveflag", 0);
                                    try {
                                        if (liveFlag == 1) {
                                            r.put("relaylive", 1);
                                            r.put("relayrecd", 0);
                                        } else if (liveFlag == 2) {
                                            r.put("relaylive", 0);
                                            r.put("relayrecd", 1);
                                        } else {
                                            r.put("relaylive", 0);
                                            r.put("relayrecd", 0);
                                        }
                                    } catch (JSONException e) {
                                        Log.e("ClientManager", "clientKeepAlive: exception ", e);
                                    }
                                    // Sent even if a put threw, with whatever fields were set
                                    // before it.
                                    clientRepository.sendRequest("k", r, new KeepAliveCallback());
                                }
                            } else {
                                clientManager.connectionListener.setState(ConnectionState.NETWORK_ERR);
                                // Pending requests fail with code 5, the event number, not the
                                // connection code.
                                ClientManager.failAll(event, clientManager, "Network Err");
                            }
                        }
                    } else {
                        // The repository's login call comes first; listeners hear CONNECTED only
                        // afterwards.
                        ClientRepository.ConnectionStateListener listener = clientManager.connectionListener;
                        // the repository that owns this manager
                        ClientRepository.userLogin((ClientRepository) clientManager.deviceHolder.target, false);
                        listener.setState(ConnectionState.CONNECTED);
                    }
                } else {
                    clientManager.connectionListener.setState(ConnectionState.CONNECTING);
                }
            } else {
                // -1001 is the only disconnect code reported as SERVER_PORT_BLOCKED; in both cases
                // all pending requests then fail with code 0.
                if (code == -1001) {
                    clientManager.connectionListener.setState(ConnectionState.SERVER_PORT_BLOCKED);
                } else {
                    clientManager.connectionListener.setState(ConnectionState.DISCONNECT);
                }
                ClientManager.failAll(event, clientManager, "Request Failed Disconnect");
            }
        }

        @Override // com.privaria.cloud.STCPClient.Listener
        public void onMessage(String message) {
            JSONObject reply;
            String key;
            ViewUtils.log("ClientProcessor", "onMessage: ", message);
            try {
                // An unparseable message resolves nothing, so its request stays pending until its
                // timeout or a failure.
                reply = new JSONObject(message);
            } catch (JSONException e) {
                Log.e("ClientProcessor", "onMessage: Exception:", e);
                return;
            }
            String function = reply.optString("f");
            // ret defaults to -1 when missing, so a reply without ret goes to onErrorCode.
            int ret = reply.optInt("ret", -1);
            String error = reply.optString("err");
            // Relay replies are looked up by a key built from f and msg; all others use
            // f alone, which is "" when absent.
            if ("relay".equals(function)) {
                // For example f "relay" with msg "start" is looked up as "relaystart".
                key = function + reply.optString("msg");
            } else {
                key = function;
            }
            RequestCallback callback = ClientManager.this.pendingCallbacks.remove(key);
            if (callback != null) {
                // The entry is taken out at the lookup, so of a reply and its timeout only one gets
                // the callback; the timeout is also cancelled before the callback runs.
                Message pending = ClientManager.this.pendingMessages.get(key);
                if (pending != null) {
                    ClientManager.this.timeoutHandler.removeMessages(pending.what, pending.obj);
                }
                if (ret == 0) {
                    callback.onSuccess(key, reply);
                } else {
                    callback.onErrorCode(ret, error, reply);
                }
                return;
            }
            // Unmatched replies, including late ones whose request already timed out or failed, go
            // here with the computed key.
            ClientManager.this.messageFallback.onMessage(key, ret, reply);
        }

        @Override // com.privaria.cloud.STCPClient.Listener
        public void onPeerEvent(int event, int peerInfo, int lastError) {
            // Only peerInfo 1 and 2 act; event and lastError are not used.
            if (peerInfo == 1) {
                ClientManager.this.peerListener.onStart();
            } else if (peerInfo == 2) {
                ClientManager.this.peerListener.onStop();
            }
        }
    }

    public final class TimeoutHandler extends Handler {
        public TimeoutHandler() {
            super(Looper.getMainLooper());
        }

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            // Only what 1 carrying a String key counts as a timeout; the key must equal the one
            // the callback is stored under.
            if (message.what == 1) {
                Object obj = message.obj;
                if (obj instanceof String) {
                    String key = (String) obj;
                    RequestCallback callback = ClientManager.this.pendingCallbacks.remove(key);
                    if (callback != null) {
                        Message pending = ClientManager.this.pendingMessages.get(key);
                        if (pending != null) {
                            // Clears any other queued timeout for the same key; the message being
                            // handled is already out of the queue.
                            ClientManager.this.timeoutHandler.removeMessages(pending.what, pending.obj);
                        }
                        // After this removal a reply that still arrives falls through to
                        // messageFallback.
                        callback.onFailure(key, -1, "TimeOut Cancel");
                    }
                }
            }
        }
    }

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
            // Returns while host is empty or port is 0; getHostIP runs only after both pass, and
            // an empty result also returns.
            if (TextUtils.isEmpty(this.host) || this.port == 0 || TextUtils.isEmpty(hostIP = ClientManager.this.client.getHostIP(this.host))) {
                return;
            }
            // Registered on every successful run, even when unchanged; only the MMKV write is
            // skipped when the address equals lastIp.
            ClientManager.this.client.addServerAddress(hostIP, this.port);
            if (hostIP.equals(this.lastIp)) {
                return;
            }
            this.lastIp = hostIP;
            // remember the latest resolved address
            MMKV.defaultMMKV().encode("iot_home_ipaddr", hostIP);
        }
    }

    /** The callback's target is cast to ClientRepository where the owner is needed. */
    public ClientManager(ClientRepository.EventSink eventSink, ActionListener actionListener, ClientEventCallback clientEventCallback, ClientRepository.ConnectionStateListener connectionStateListener, ClientRepository.EventListener eventListener) {
        this.ipAddrStore = eventSink;
        this.peerListener = actionListener;
        this.deviceHolder = clientEventCallback;
        this.connectionListener = connectionStateListener;
        this.messageFallback = eventListener;
    }

    /**
     * code is the connection event number from onConnEvent, 0 or 5. The ConcurrentHashMap
     * iteration tolerates changes during the loop, and entries added meanwhile may or may not be
     * visited.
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
