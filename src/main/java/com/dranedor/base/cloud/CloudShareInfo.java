/*
 * Plain holder for one share record about a friend and a device. fromJson fills it from a flat
 * JSON object, and the getters and setters only read and store the fields.
 */
package com.dranedor.base.cloud;

import org.json.JSONObject;

public class CloudShareInfo {
    public static final String TIME = "time";
    public static final String TYPE = "type";
    public static final String FRIENDNAME = "friendname";
    public static final String FRIENDUUID = "frienduuid";
    public static final String FRIENDIMG = "friendimg";
    public static final String DEVICESN = "devicesn";
    public static final String DEVICEID = "deviceid";
    public static final String MSGIDX = "msgidx";

    private String friendname;
    private String frienduuid;
    private String friendimg;
    private String deviceid;
    private String devicesn;
    private long msgidx;
    private int time;
    private int type;

    /**
     * opt accessors return defaults instead of throwing: a missing "friendname" gives "", and a
     * "type" of "abc" gives 0. So the catch only covers runtime failures such as a null
     * jsonObject, and the method then returns null.
     */
    public static CloudShareInfo fromJson(JSONObject jsonObject) {
        try {
            CloudShareInfo info = new CloudShareInfo();
            info.setFriendname(jsonObject.optString(FRIENDNAME));//名字
            info.setFrienduuid(jsonObject.optString(FRIENDUUID));//友人id
            info.setDevicesn(jsonObject.optString(DEVICESN));//设备sn
            info.setDeviceid(jsonObject.optString(DEVICEID));//设备id
            // time and type are read as int, while msgidx keeps the full long range.
            info.setTime(jsonObject.optInt(TIME));
            info.setType(jsonObject.optInt(TYPE));
            info.setFriendimg(jsonObject.optString(FRIENDIMG));//头像
            info.setMsgidx(jsonObject.optLong(MSGIDX));//平台消息id
            return info;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getDevicesn() {
        return devicesn;
    }

    public String getFriendimg() {
        return friendimg;
    }

    public String getFriendname() {
        return friendname;
    }

    public String getFrienduuid() {
        return frienduuid;
    }

    public long getMsgidx() {
        return msgidx;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setDevicesn(String devicesn) {
        this.devicesn = devicesn;
    }

    public void setFriendimg(String friendimg) {
        this.friendimg = friendimg;
    }

    public void setFriendname(String friendname) {
        this.friendname = friendname;
    }

    public void setFrienduuid(String frienduuid) {
        this.frienduuid = frienduuid;
    }

    public void setMsgidx(long msgidx) {
        this.msgidx = msgidx;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
