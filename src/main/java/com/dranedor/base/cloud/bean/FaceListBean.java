/*
 * Plain holder of public fields; result and ret may be null.
 */
package com.dranedor.base.cloud.bean;

import androidx.annotation.Keep;

@Keep
public class FaceListBean {
    public String f;

    public String peer;

    public String msg;

    public Integer result;

    public Integer ret;

    public String face;
}
