/*
 * Public field holder with a nested OssBean in field oss. The Boolean fields are boxed, so each
 * can be null as well as true or false.
 */
package com.dranedor.base.cloud.bean;

import androidx.annotation.Keep;

@Keep
public class UserLoginBean {

    public Integer cookie;

    public Integer id;

    public String key;

    public OssBean oss;

    public Integer ret;

    public Integer time;

    public String f;

    public Boolean wechatmppushenabled;

    /**
     * 是否有关注公众号
     */
    public Boolean wechatmpsubscriber;

    @Keep
    public static class OssBean {
        public String kid;

        public Integer netline;

        public String ksec;
    }
}
