/*
 * Holds the fields parsed from a message's content JSON; DBDeviceMsgInfo.save copies its key,
 * media, type and time fields, and time may be null.
 */
package com.dranedor.base.db;

public class DeviceMsgDataBean {
    public String aeskey;
    public String extra;
    public String img;
    public String oip;
    public String type;
    public String video;
    public Integer time;
    public int msgidx;
    public String lasttime;
    public String username;
    public String category;
    public int downflag;
}
