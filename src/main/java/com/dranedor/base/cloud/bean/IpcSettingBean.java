/*
 * Plain holder whose numeric fields are primitive ints, so an unset number reads as 0, never null.
 */
package com.dranedor.base.cloud.bean;

import androidx.annotation.Keep;

@Keep
public class IpcSettingBean {
    public int volume;

    public int lightmode;

    public int ytcruise;

    public int ytreverse;

    public int aialarm;

    public int videoreverse;

    public int recordmode;

    public int ytspeed;

    public String imei;

    public String iccid;

    public String f;

    public String peer;

    public String msg;

    public int ret;
}
