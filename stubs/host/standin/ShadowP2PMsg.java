/*
 * Robolectric shadow standing in for the native P2P message channel (libp2pmsg) behind
 * com.dranedor.base.cloud.P2PMsg: running the channel reports it connected, and a file read
 * (message 0x11) is answered, on the cloud stand-in's thread, with one JPEG frame for the file,
 * once the send has returned (as from a remote device, the reply comes after P2PMsg has kept its
 * callback).
 */
package standin;

import com.dranedor.base.cloud.P2PMsg;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(value = P2PMsg.class, isInAndroidSdk = false)
public class ShadowP2PMsg {
    private static final int FILE_READ = 0x11;
    private static final int RESPONSE = 0x8000;

    @Implementation
    protected static void p2pMsgChannelCreate(String uid) {
    }

    /** The channel is up: net status 2. */
    @Implementation
    protected static void p2pMsgChannelRun() {
        CloudStandIn.INSTANCE.post(() -> ReflectionHelpers.callStaticMethod(P2PMsg.class, "onNetStatus",
                ClassParameter.from(int.class, 2), ClassParameter.from(int.class, 0)));
    }

    /** The reply to the send that this thread is making, posted once the send returns. */
    private static final ThreadLocal<Runnable> REPLY = new ThreadLocal<>();

    @Implementation
    protected static int send(int msgid, int arg1, int arg2, int datatype, byte[] payload, int payloadlen, P2PMsg.MsgCallback callback) {
        int ret = reflector(P2PMsgReflector.class).send(msgid, arg1, arg2, datatype, payload, payloadlen, callback);
        Runnable reply = REPLY.get();
        REPLY.remove();
        if (reply != null) {
            CloudStandIn.INSTANCE.post(reply);
        }
        return ret;
    }

    /** Accepts every message; a file read gets the file as one last chunk (arg1 -1). */
    @Implementation
    protected static int p2pMsgChannelSend(int msgid, int sequence, int arg1, int arg2, int datatype, byte[] binary, int binarylen) {
        if (msgid == FILE_READ) {
            byte[] jpeg = ShadowGLMediaPlayer.jpegFrame();
            REPLY.set(() -> ReflectionHelpers.callStaticMethod(P2PMsg.class, "onMsgRecved",
                    ClassParameter.from(int.class, msgid | RESPONSE), ClassParameter.from(int.class, sequence),
                    ClassParameter.from(int.class, -1), ClassParameter.from(int.class, 0),
                    ClassParameter.from(int.class, 1), ClassParameter.from(byte[].class, jpeg)));
        }
        return binarylen;
    }

    @Implementation
    protected static int p2pMsgChannelFree() {
        return 0;
    }

    @ForType(P2PMsg.class)
    interface P2PMsgReflector {
        @Static
        @Direct
        int send(int msgid, int arg1, int arg2, int datatype, byte[] payload, int payloadlen, P2PMsg.MsgCallback callback);
    }
}
