/*
 * Stores device messages as database rows keyed by a unique msgidx. save parses the message JSON,
 * then parses its content string as a DeviceMsgDataBean. It copies the key, media, type and time
 * fields onto the record, formats the seconds time into lasttime, blanks content and upserts by
 * msgidx.
 */
package com.dranedor.base.db;

import app.util.DateFormats;
import app.util.JsonUtils;

import java.util.Date;

import org.json.JSONObject;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DBDeviceMsgInfo extends LitePalSupport {
    public static final String MSGIDX_WHERE = "msgidx=?";
    public static final String DEVICE_ID_WHERE = "deviceid=?";
    public static final String DEVICE_ID_AND_TIME_WHERE = "deviceid=? and lasttime=?";
    public static final String DEVICE_TYPE_WHERE = "type=?";
    /**
     * Combines a type with the stored mIsRead flag, which is persisted because it is not ignored.
     */
    public static final String TYPE_AND_READ = "type=? and mIsRead=?";
    public static final String MSGIDX_ORDER = "msgidx desc";
    public static final String EVENT_DOORBELL = "event_doorbell";
    /* ----------本地字段---------- */
    @Column(ignore = true)
    public boolean mTempSelected;

    /* ----------网络接口的字段---------- */
    @Column(unique = true)
    public int msgidx;
    public String msgtype;
    public String username;
    public Integer time;
    public String lasttime;
    public String deviceid;
    public int downflag;
    public int doorflag;
    public String img;
    public String video;
    public String category;
    public String content;
    public String type;
    public String oip;
    public String aeskey;
    public String ksec;
    public String kid;
    public String extra;
    public int flag;

    public boolean mIsRead = false;
    /* ----------本地字段---------- */
    public String mImageDecodePath;


    /**
     * content.time must be non-null because the long cast unboxes it; it is in seconds, so it is
     * multiplied by 1000 before building the Date.
     */
    public static DBDeviceMsgInfo save(JSONObject json) {
        DBDeviceMsgInfo msgInfo = JsonUtils.fromJson(DBDeviceMsgInfo.class, String.valueOf(json));
        DeviceMsgDataBean content = JsonUtils.fromJson(DeviceMsgDataBean.class, msgInfo.content);
        msgInfo.aeskey = content.aeskey;
        msgInfo.extra = content.extra;
        msgInfo.img = content.img;
        msgInfo.oip = content.oip;
        msgInfo.type = content.type;
        msgInfo.video = content.video;
        msgInfo.time = content.time;

        msgInfo.lasttime = DateFormats.dateFormat.format(new Date((long) content.time * 1000));
        // The raw content JSON is not kept once its fields have been copied onto the record.
        msgInfo.content = "";
        msgInfo.saveByCurrentMsgidx();
        return msgInfo;
    }

    /**
     * msgidx is passed as a string argument for the where clause.
     */
    public void saveByCurrentMsgidx() {
        saveOrUpdate(MSGIDX_WHERE, msgidx + "");
    }

    @Override
    public String toString() {
        return "[" +
                "msgidx:" + msgidx
                + ", deviceid:" + deviceid
                + ", msgtype:" + msgtype
                + ", img:" + img
                + ", mImageDecodePath:" + mImageDecodePath
                + ", type:" + type
                + ", time:" + time
                + ", lasttime:" + lasttime
                + "]";
    }
}
