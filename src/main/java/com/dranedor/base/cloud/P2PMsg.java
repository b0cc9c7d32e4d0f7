/*
 * Java side of a native P2P message channel from the "p2pmsg" library. connect sets the status
 * listener, then creates and runs the channel. send tags each message with an increasing sequence
 * id and, if the native send succeeds, keeps the callback under that id. The private onMsgRecved
 * and onNetStatus have no Java callers and form the receive path from the native side. Responses
 * are matched to callbacks by sequence id and run on a worker HandlerThread, which is created the
 * first time status 2 arrives. Stored callbacks are removed after 60 seconds or on release.
 */
package com.dranedor.base.cloud;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 对接P2P的消息交流通道
 */
public class P2PMsg {

    private static final String TAG = "VEyes_P2PMsg";

    /**
     * How long, in milliseconds, a stored callback stays in sCallbacks after its send.
     */
    private static final long TIMEOUT_REMOVE_CALLBACK = 60*1000;
    /**
     * Flag bit that marks a received message as a response to an earlier send.
     */
    private static final int P2PMSG_RESPONSE = 0x8000;

    public int msgid;
    public int arg1;
    public int arg2;
    public byte[] binary;
    public String text;

    public static interface NetStatusListener{
        public void onNetStatusChanged(int status);
    }

    public static interface MsgCallback{
        public void onMessage(P2PMsg msg);
    }

    public P2PMsg(int msgid, int arg1, int arg2, byte[] binary) {
        this.msgid = msgid;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.binary = binary;
        this.text = "";
    }

    public P2PMsg(int msgid, int arg1, int arg2, String text) {
        this.msgid = msgid;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.binary = null;
        this.text = text;
    }

    /**
     * Returns null for a null array and stops at the array end even if len goes past it; for
     * example, bytes 0x0A and 0xFF give "0AFF".
     */
    private static String bytes2HexString(byte[] b, int off, int len) {
        String ret = "";
        if (b == null) {
            return null;
        }
        for (int i = off; i < off+len && i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
        }

        return ret;
    }

    @Override
    public String toString() {
        // At most the first 8 binary bytes are shown in hex.
        String out = String.format("P2PMsg: msgid=0x%04x, arg1=%d, arg2=%d, payload", msgid, arg1, arg2);
        if(binary != null)
            out += " [binary.len=" + binary.length + "] " + bytes2HexString(binary, 0, 8);
        if(text != null && !text.isEmpty())
            out += " [text.len=" + text.length() + "] " + text;
        return out;
    }

    private static AtomicInteger sSeqID = new AtomicInteger();
    private static final Map<Integer, MsgCallback> sCallbacks = new ConcurrentHashMap<>();
    private static final Object sLock = new Object();
    private static HandlerThread sWorkThread = null;
    private static Handler sWorkHandler = null;
    private static NetStatusListener sNetStatusListener;

    static{
        System.loadLibrary("p2pmsg");
    }

    private static void onMsgRecved(int msgid, int seqid, int arg1, int arg2, int datatype, byte[] payload){
        Log.v(TAG, "onMsgRecved msgid=" + msgid + " seqid=" + seqid);
        // Only responses are handled, and other incoming messages are dropped. The flag is
        // removed, so 0x8011 is reported as 0x11. A reply is also dropped when its callback is
        // gone or the worker thread does not exist yet. The callback is not removed on delivery,
        // so each later reply with the same seqid reaches it until the timeout removes it.
        if((msgid & P2PMSG_RESPONSE) > 0){
            msgid -= P2PMSG_RESPONSE;
            MsgCallback callback = sCallbacks.get(seqid);
            if(callback != null && sWorkHandler != null) {
                P2PMsg msg;
                // Datatype 0 is text. The trailing 0 byte that the text send appends is removed
                // before building the String.
                if(datatype == 0) {//text
                    int max = payload.length;
                    if (payload[payload.length - 1] == 0) { //减去最后的0
                        max--;
                    }
                    msg = new P2PMsg(msgid, arg1, arg2, new String(payload, 0, max));
                } else {
                    msg = new P2PMsg(msgid, arg1, arg2, payload);
                }

                sWorkHandler.post(() -> callback.onMessage(msg));
            }
        }
    }

    private static void onNetStatus(int status, int extra){
        Log.v(TAG, "onNetStatus status=" + status + " extra=" + extra);

        // The worker thread is created only when status is 2. Before that, status changes reach no
        // listener and send schedules no callback timeouts.
        if(sWorkHandler == null && status == 2) {
            sWorkThread = new HandlerThread("p2pmsg work");
            sWorkThread.start();
            sWorkHandler = new Handler(sWorkThread.getLooper());
        }

        if(sWorkHandler != null) {
            sWorkHandler.post(() -> {
                // The listener call holds sLock, so connect or release cannot swap or clear the
                // listener while it runs.
                synchronized (sLock) {
                    if (sNetStatusListener != null) {
                        sNetStatusListener.onNetStatusChanged(status);
                    }
                }
            });
        }
    }

    /**
     * The listener is set under the same lock before the channel is created, and release clears it
     * under that lock.
     */
    public static void connect(String uid, NetStatusListener listener){
        synchronized (sLock) {
            sNetStatusListener = listener;
            p2pMsgChannelCreate(uid);
            p2pMsgChannelRun();
        }
    }

    public static int send(int msgid, int arg1, int arg2, int datatype, byte[] payload, int payloadlen, MsgCallback callback){
        // The sequence id advances even when the native send fails.
        int seq = sSeqID.incrementAndGet();
        int ret = p2pMsgChannelSend(msgid, seq, arg1, arg2, datatype, payload, payloadlen);
        // A callback is stored only for a positive native result. If the worker handler does not
        // exist yet, no timeout is scheduled, and the entry stays until release.
        if(ret > 0 && callback != null){
            sCallbacks.put(seq, callback);
            timeoutRemoveCallback(seq);
        }
        return ret;
    }

    public static int send(int msgid, int arg1, int arg2, String text, MsgCallback callback){
        // The text is sent as UTF-8 with a trailing 0 byte, using datatype 0; the full length
        // including that byte is passed as payloadlen.
        byte[] payload = (text + '\0').getBytes(StandardCharsets.UTF_8);
        return send(msgid, arg1, arg2, 0, payload, payload.length ,callback);
    }

    private static void timeoutRemoveCallback(final int seqId){
        // 放在工作Handler中删除
        if(sWorkHandler != null) {
            sWorkHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sCallbacks.remove(seqId);
                    Log.d(TAG, "run: sCallbacks.remove seqId:" + seqId);
                }
            }, TIMEOUT_REMOVE_CALLBACK);
        }
    }

    public static int fileRead(String filename, MsgCallback callback){
        // File read request: message id 0x11, arg2 -1, with the filename as text. The reply comes
        // back flagged as 0x8011 and reaches the callback as 0x11.
        return send(0x11, 0, -1, filename, callback);
    }

    /**
     * Clears the listener and every pending callback, then frees the native channel. The worker
     * thread and its handler are left as they are.
     */
    public static void release(){
        synchronized (sLock) {
            sNetStatusListener = null;
            sCallbacks.clear();
            p2pMsgChannelFree();
        }
    }

    private static native void p2pMsgChannelCreate(String uid);
    private static native void p2pMsgChannelRun();
    private static native int p2pMsgChannelSend(int msgid, int sequence, int arg1, int arg2, int datatype, byte[] binary, int binarylen);
    private static native int p2pMsgChannelFree();
}
