/*
 * Robolectric shadow standing in for the native P2P message channel (libp2pmsg) behind
 * com.dranedor.base.cloud.P2PMsg: running the channel reports it connected, and a file read
 * (message 0x11) is answered, on the cloud stand-in's thread, with one JPEG frame for the file.
 */
package standin;

import com.dranedor.base.cloud.P2PMsg;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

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

    /** Accepts every message; a file read gets the file as one last chunk (arg1 -1). */
    @Implementation
    protected static int p2pMsgChannelSend(int msgid, int sequence, int arg1, int arg2, int datatype, byte[] binary, int binarylen) {
        if (msgid == FILE_READ) {
            byte[] jpeg = ShadowGLMediaPlayer.jpegFrame();
            CloudStandIn.INSTANCE.post(() -> ReflectionHelpers.callStaticMethod(P2PMsg.class, "onMsgRecved",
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
}
