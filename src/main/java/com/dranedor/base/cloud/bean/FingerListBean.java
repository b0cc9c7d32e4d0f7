/*
 * Serializable holder of public fields whose boxed Integer fields may be null.
 */
package com.dranedor.base.cloud.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FingerListBean implements Serializable {

    public String f;

    public String peer;

    public String msg;

    public Integer result;

    public Integer ret;

    public String finger;
}
