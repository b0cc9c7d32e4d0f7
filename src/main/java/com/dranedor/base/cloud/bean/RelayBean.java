/*
 * Plain holder of public fields; the Integer fields may be null.
 */
package com.dranedor.base.cloud.bean;

import androidx.annotation.Keep;

@Keep
public class RelayBean {

    public String peer;

    public String msg;

    public Integer result;

    public Integer added;

    public Integer del;

    public Integer ret;

    public String pwd;

    public String f;
}
