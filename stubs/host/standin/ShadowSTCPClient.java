/*
 * Robolectric shadow standing in for the native STCP client library (libwmtnetjni) behind
 * com.privaria.cloud.STCPClient: start and stop report connection events, send hands each frame
 * to the in-process CloudStandIn, and its replies and pushes arrive through the real
 * onPackageArrived, on the stand-in's thread as native callbacks would.
 */
package standin;

import com.privaria.cloud.STCPClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;

@Implements(value = STCPClient.class, isInAndroidSdk = false)
public class ShadowSTCPClient {
    @RealObject
    private STCPClient real;
    private boolean started;
    private volatile boolean connected;
    /** The logged-in account of this connection, null before a login succeeds. */
    volatile CloudStandIn.Account account;
    public final List<String> serverAddresses = new ArrayList<>();

    @Implementation
    protected long create() {
        return 1;
    }

    @Implementation
    protected int setLoggerLevel(String level) {
        return 0;
    }

    @Implementation
    protected synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        CloudStandIn.INSTANCE.post(() -> {
            real.onConnEvent(1, 0);
            connected = true;
            real.onConnEvent(2, 0);
        });
    }

    @Implementation
    protected synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        // closed at once, as the native client is: a send after stop is refused
        connected = false;
        account = null;
        CloudStandIn.INSTANCE.post(() -> real.onConnEvent(0, 0));
    }

    @Implementation
    protected boolean isConnected() {
        return connected;
    }

    @Implementation
    protected int send(String msg) {
        if (!connected) {
            return -1;
        }
        CloudStandIn.INSTANCE.receive(this, msg);
        return msg.length();
    }

    @Implementation
    protected String getKey() {
        return "";
    }

    @Implementation
    protected boolean isApMode() {
        return false;
    }

    @Implementation
    protected String getHostIP(String host) {
        return host;
    }

    @Implementation
    protected void addServerAddress(String ip, int port) {
        synchronized (serverAddresses) {
            if (!serverAddresses.contains(ip + ":" + port)) {
                serverAddresses.add(ip + ":" + port);
            }
        }
    }

    @Implementation
    protected String getP2PPublicAddr() {
        return "";
    }

    @Implementation
    protected int getP2PNatType() {
        return 0;
    }

    void deliver(String text) {
        if (connected) {
            real.onPackageArrived(text, text.length());
        }
    }
}
