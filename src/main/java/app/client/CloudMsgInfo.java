package app.client;

/** A cloud lock message as CloudLockInfo.fromJson reads it: the outer ids and the content's fields. */
public class CloudMsgInfo {
    public String deviceid;
    public long msgidx;
    public long time;
    public String type;
    public String img;
    public String aeskey;
    public int flag;
    public String video;
    public String lasttime;
}
