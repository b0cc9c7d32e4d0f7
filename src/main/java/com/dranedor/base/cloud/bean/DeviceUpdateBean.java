/*
 * Plain holder of public fields; the Integer fields may be null.
 */
package com.dranedor.base.cloud.bean;

import androidx.annotation.Keep;

@Keep
public class DeviceUpdateBean {

    public String deviceid;

    public Integer cookie;

    public String tags;

    public String nick;

    public Integer ret;

    public String f;
}
