/*
 * Serializable holder of public fields; each boxed Integer stays null when not filled.
 */
package com.dranedor.base.cloud.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class KeyRelayBean implements Serializable {

    public String peer;

    public String msg;

    public Integer result;

    public Integer ret;

    public Integer state;

    public Integer percent;

    public Integer level;

    public Integer openpush;

    public String f;

}
