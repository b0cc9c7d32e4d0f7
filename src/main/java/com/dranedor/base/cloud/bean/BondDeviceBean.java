/*
 * Plain data holder with public boxed fields, so each may be null; @Keep marks it for shrinkers.
 */
package com.dranedor.base.cloud.bean;

import androidx.annotation.Keep;

@Keep
public class BondDeviceBean {

    public String deviceid;

    public Integer cookie;

    public Integer bondstatus;

    public Integer bondtype;

    public Integer time;

    public String f;

    public Integer ret;
}
