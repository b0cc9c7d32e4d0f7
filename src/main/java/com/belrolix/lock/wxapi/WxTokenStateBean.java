/*
 * Shape of an error reply with errcode and errmsg; the parsers shown read these keys with
 * JSONObject instead.
 */
package com.belrolix.lock.wxapi;

class WxTokenStateBean {
    public Integer errcode; // 错误码
    public String errmsg; // 错误信息

    public WxTokenStateBean() {
    }
}
