/*
 * Holds the OAuth token reply; its field names match the JSON keys. It is Parcelable so that MMKV
 * can store it and rebuild it.
 */
package com.belrolix.lock.wxapi;

import android.os.Parcel;
import android.os.Parcelable;

public class WxAccessTokenBean implements Parcelable {
    public String access_token; // 接口调用凭证
    /**
     * A boxed Integer, so a missing expires_in stays null rather than 0; writeValue and readValue
     * keep that null in the parcel.
     */
    public Integer expires_in; // access_token 接口调用凭证超时时间
    public String refresh_token; // 用户刷新 access_token
    public String openid; // 授权用户的唯一标识
    public String scope; // 用户授予的权限
    public String unionid;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other shifts every later field.
     */
    public void readFromParcel(Parcel in) {
        this.access_token = in.readString();
        this.expires_in = (Integer) in.readValue(Integer.class.getClassLoader());
        this.refresh_token = in.readString();
        this.openid = in.readString();
        this.scope = in.readString();
        this.unionid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.access_token);
        dest.writeValue(this.expires_in);
        dest.writeString(this.refresh_token);
        dest.writeString(this.openid);
        dest.writeString(this.scope);
        dest.writeString(this.unionid);
    }

    /**
     * Repeats readFromParcel's reads in the same order; CREATOR calls this constructor when it
     * unparcels a bean.
     */
    public WxAccessTokenBean(Parcel in) {
        this.access_token = in.readString();
        this.expires_in = (Integer) in.readValue(Integer.class.getClassLoader());
        this.refresh_token = in.readString();
        this.openid = in.readString();
        this.scope = in.readString();
        this.unionid = in.readString();
    }

    /**
     * Required by Parcelable; MMKV needs it to rebuild the bean stored under the token key.
     */
    public static final Parcelable.Creator<WxAccessTokenBean> CREATOR = new Parcelable.Creator<WxAccessTokenBean>() {
        @Override
        public final WxAccessTokenBean createFromParcel(Parcel source) {
            return new WxAccessTokenBean(source);
        }

        @Override
        public final WxAccessTokenBean[] newArray(int size) {
            return new WxAccessTokenBean[size];
        }
    };

    /**
     * Leaves every field null until it is set.
     */
    public WxAccessTokenBean() {
    }
}
