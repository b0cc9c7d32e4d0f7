/*
 * Pairs a set of native connection methods with three on* methods that forward peer events,
 * connection events and arrived messages to the one Listener fixed at construction. The
 * constructor submits a CallbackTask built with this client through ThreadUtils.execute, then sets
 * the native logger level, and only then stores the listener.
 */
package com.privaria.cloud;

import app.util.ThreadUtils;

import tasks.CallbackTask;

public final class STCPClient {
    private static final String TAG = "VEyes_STCPClient";
    private final Listener mListener;
    private long mConn;

    public STCPClient(Listener listener) {
        ThreadUtils.execute(new CallbackTask(8, this));
        setLoggerLevel("=d");
        // The listener is not checked for null. With a null listener, each of the three forwarding
        // methods throws NullPointerException.
        mListener = listener;
    }

    public void onPeerEvent(int event, int peerId, int errno) {
        mListener.onPeerEvent(event, peerId, errno);
    }

    public void onConnEvent(int event, int errno) {
        mListener.onConnEvent(event, errno);
    }

    public void onPackageArrived(String msg, int bytes) {
        // The byte count is not passed on, because Listener.onMessage receives only the text.
        mListener.onMessage(msg);
    }

    public interface Listener {
        void onPeerEvent(int event, int peerId, int stat);

        void onConnEvent(int event, int stat);

        void onMessage(String message);
    }

    public native long create();

    public native void destroy();

    public native void start();

    public native void stop();

    public native void addServerAddress(String ip, int port);

    public native void clearServerAddress();

    public native void enableRTPSession(String key, boolean enabled);

    public native int send(String msg);

    public native int sendBytes(byte[] bytes);

    public native boolean isApMode();

    public native String getHostIP(String key);

    public native String getKey();

    public native boolean isConnected();

    public native int setLoggerLevel(String level);

    public native String getDumpMessage();

    public native String getP2PPublicAddr();

    public native int getP2PNatType();
}
