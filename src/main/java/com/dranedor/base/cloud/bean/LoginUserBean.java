/*
 * Keeps one user record in MMKV under the single key cloud_config_login_user, stored as a
 * Parcelable. Every save and restore therefore runs through writeToParcel and the parcel
 * constructor. The static encode, decode, clean and reset methods write or read that key, and
 * updateUserId writes the whole bean back when the id changes.
 */
package com.dranedor.base.cloud.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.tencent.mmkv.MMKV;

import common.ViewUtils;

@Keep
public final class LoginUserBean implements Parcelable {

    private final static String TAG = "LoginUserBean";

    public final static String appname = "ysjl";

    public String phone;// 手机号

    public String openid;// 微信登录的

    public String unionid;

    public String nickname;

    public String password;

    public String imageurl;

    /**
     * A primitive int, so an absent id reads as 0, which updateUserId treats as no id.
     */
    public int userid;

    @Override
    public String toString() {
        return "phone:" + this.phone + ", nickname:" + this.nickname + ", imageurl:" + this.imageurl;
    }

    /**
     * Persists only on a real change. With a stored 0, updateUserId(42) sets and writes the bean,
     * a second call with 42 writes nothing, and updateUserId(0) is ignored, so the id cannot be
     * cleared here.
     */
    public void updateUserId(int userid) {
        if (userid != 0 && this.userid != userid) {
            this.userid = userid;
            MMKV.defaultMMKV().encode("cloud_config_login_user", this);
        }
    }

    public static void encode(LoginUserBean userBean) {
        // toString() leaves out the password
        ViewUtils.w(TAG, "encode: ", String.valueOf(userBean));
        MMKV.defaultMMKV().encode("cloud_config_login_user", userBean);
    }

    public static LoginUserBean decode() {
        return MMKV.defaultMMKV().decodeParcelable("cloud_config_login_user", LoginUserBean.class);
    }

    /**
     * Stores a bean with null strings and userid 0, without calling ViewUtils.w; reset instead
     * stores empty strings and goes through encode.
     */
    public static void clean() {
        MMKV.defaultMMKV().encode("cloud_config_login_user", new LoginUserBean());
    }

    public static void reset() {
        LoginUserBean bean = new LoginUserBean();
        bean.phone = "";
        bean.openid = "";
        bean.unionid = "";
        bean.nickname = "";
        bean.password = "";
        bean.imageurl = "";
        bean.userid = 0;
        encode(bean);
    }

    public LoginUserBean() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; reordering one side alone
     * corrupts every stored record.
     */
    public LoginUserBean(Parcel parcel) {
        phone = parcel.readString();
        openid = parcel.readString();
        unionid = parcel.readString();
        nickname = parcel.readString();
        password = parcel.readString();
        imageurl = parcel.readString();
        userid = parcel.readInt();
    }

    /**
     * Same read order as the parcel constructor, but it fills this existing object.
     */
    public void readFromParcel(Parcel parcel) {
        phone = parcel.readString();
        openid = parcel.readString();
        unionid = parcel.readString();
        nickname = parcel.readString();
        password = parcel.readString();
        imageurl = parcel.readString();
        userid = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.phone);
        parcel.writeString(this.openid);
        parcel.writeString(this.unionid);
        parcel.writeString(this.nickname);
        parcel.writeString(this.password);
        parcel.writeString(this.imageurl);
        parcel.writeInt(this.userid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginUserBean> CREATOR = new LoginUserBeanCreator();

    public static final class LoginUserBeanCreator implements Creator<LoginUserBean> {
        @Override
        public LoginUserBean createFromParcel(Parcel parcel) {
            return new LoginUserBean(parcel);
        }

        @Override
        public LoginUserBean[] newArray(int size) {
            return new LoginUserBean[size];
        }
    }
}
