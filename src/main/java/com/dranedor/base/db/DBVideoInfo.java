/*
 * Stores video entries as database rows keyed by a unique name rather than by msgidx. save parses
 * JSON as received, including content, and upserts the row whose name matches. Where and order
 * strings cover lookups by msgidx, deviceid, time, type and name and sorting by msgidx, mtime or
 * name.
 */
package com.dranedor.base.db;

import app.util.JsonUtils;

import org.json.JSONObject;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DBVideoInfo extends LitePalSupport {
    public static final String MSGIDX_WHERE = "msgidx=?";
    public static final String DEVICE_ID_WHERE = "deviceid=?";
    public static final String DEVICE_ID_AND_TIME_WHERE = "deviceid=? and time=?";
    public static final String DEVICE_TYPE_WHERE = "type=?";
    public static final String TYPE_AND_READ = "type=? and mIsRead=?";
    public static final String MSGIDX_ORDER = "msgidx desc";
    public static final String MTIME_ORDER = "mtime desc";
    public static final String NAME_ORDER = "name desc";
    public static final String NAME_WHERE = "name=?";
    public static final String EVENT_DOORBELL = "event_doorbell";
    /* ----------本地字段---------- */
    @Column(ignore = true)
    public boolean mTempSelected;

    /* ----------网络接口的字段---------- */
    public int msgidx;
    public String msgtype;
    public String username;
    public Integer time;
    public String lasttime;
    public String deviceid;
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
    /* -------other---------- */
    @Column(unique = true)
    public String name;
    public long mtime;
    public long size;
    public int downflag;
    public int doorflag;

    public boolean mIsRead = false;
    /* ----------本地字段---------- */
    public String mImageDecodePath;

    public static DBVideoInfo save(JSONObject json) {
        DBVideoInfo msgInfo = JsonUtils.fromJson(DBVideoInfo.class, String.valueOf(json));
        msgInfo.saveByName();
        return msgInfo;
    }

    public void saveByName() {
        saveOrUpdate(NAME_WHERE, name);
    }

    /**
     * Lists only name, mtime, size and the unpersisted selection flag.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("name:").append(name)
                .append(",mtime:").append(mtime).append(", size=").append(size)
                .append(", mTempSelected:").append(mTempSelected);
        return sb.toString();
    }
}
