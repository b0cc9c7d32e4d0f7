/*
 * Carries a WeChat user's profile fields and flattens them into an Android Parcel and back, so the
 * object can be passed in Intents or Bundles. writeToParcel writes the fields in a fixed order and
 * the Parcel constructor reads them back in that same order, because a Parcel is read by position
 * and not by name.
 */
package com.belrolix.lock.wxapi;

import android.os.Parcel;
import android.os.Parcelable;

/** The WeChat user's profile, as the userinfo call returns it. */
public class WxUserInfoBean implements Parcelable {
    public String openid;
    public String nickname;
    /**
     * Boxed so that it can be null, which is why it goes through writeValue and readValue rather
     * than writeInt.
     */
    public Integer sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public String unionid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openid);
        dest.writeString(this.nickname);
        // writeValue stores a type tag before the value, so a null sex survives the round trip;
        // readValue reads that tag back.
        dest.writeValue(this.sex);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeString(this.headimgurl);
        dest.writeString(this.unionid);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so a new field must be added at
     * the same position in both methods.
     */
    public WxUserInfoBean(Parcel in) {
        this.openid = in.readString();
        this.nickname = in.readString();
        this.sex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.province = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.headimgurl = in.readString();
        this.unionid = in.readString();
    }

    /**
     * Parcel and Bundle look up this static field by its name to rebuild instances, as the
     * Parcelable contract requires.
     */
    public static final Parcelable.Creator<WxUserInfoBean> CREATOR = new Parcelable.Creator<WxUserInfoBean>() {
        @Override
        public final WxUserInfoBean createFromParcel(Parcel source) {
            return new WxUserInfoBean(source);
        }

        @Override
        public final WxUserInfoBean[] newArray(int size) {
            return new WxUserInfoBean[size];
        }
    };

    public WxUserInfoBean() {
    }
}
