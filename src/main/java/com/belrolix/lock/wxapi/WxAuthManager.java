/*
 * Process-wide hub for the login flow, created lazily through the Holder class. It holds the
 * IWXAPI that WXEntryActivity sets, a WxNetwork and a list of AuthListener objects. Results from
 * the token and profile chain are sent to every listener on the main thread; calls made off the
 * main thread are posted there first.
 */
package com.belrolix.lock.wxapi;

import android.os.Looper;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.codec.Base64Util;
import app.util.ThreadUtils;
import widget.CountdownTextTask;

public final class WxAuthManager {
    /**
     * WXEntryActivity replaces this on every onCreate, and onNewIntent reads it back.
     */
    public IWXAPI api;
    public final WxNetwork network;
    /**
     * Copy-on-write, so each iteration runs over a snapshot even if listeners are added or removed
     * from another thread.
     */
    public final CopyOnWriteArrayList listeners;

    public static final class Holder {
        public static final WxAuthManager INSTANCE = new WxAuthManager();
    }

    public WxAuthManager() {
        Base64Util dispatcher = new Base64Util(0);
        this.listeners = new CopyOnWriteArrayList<>();
        this.network = new WxNetwork(dispatcher);
    }

    public final void notifyFailure(int code, String message) {
        // Comparing loopers detects the main thread; off it, CallbackTask kind 0 calls this method
        // again on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Listeners get only onAuthFailed; the code and message only carry the call across
            // threads.
            Iterator listenerIterator = this.listeners.iterator();

            while (listenerIterator.hasNext()) {
                ((AuthListener) listenerIterator.next()).onAuthFailed();
            }

        } else {
            ThreadUtils.runOnMain(new CallbackTask(code, 0, this, message));

        }
    }


    public final void notifyUserInfo(WxUserInfoBean data) {
        // Uses the same main-thread test as notifyFailure before it tells the listeners.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Iterator listenerIterator = this.listeners.iterator();

            while (listenerIterator.hasNext()) {
                ((AuthListener) listenerIterator.next()).onUserInfo(data);
            }

        } else {
            ThreadUtils.runOnMain(new CountdownTextTask(4, this, data));
        }
    }
}
