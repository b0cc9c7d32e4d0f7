/*
 * Holds a nullable Integer ret and a String err.
 */
package com.dranedor.base.cloud.bean;

import androidx.annotation.Keep;

@Keep
public class VerifyCodeBean {

    public Integer ret;

    public String err;
}
