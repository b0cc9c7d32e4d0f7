/*
 * Plain holder of public fields, declared without @Keep.
 */
package com.dranedor.base.cloud.bean;

public class UnBondBean {
    public Integer ret;
    public Integer cookie;
    public String deviceid;
    public Integer time;
    public String f;
    public Integer type;
}
