/*
 * Carries device network-setup choices across a Parcel: a selection key, the AP name and password,
 * a Wi-Fi flag, a security type and a frequency. Writing and both reading paths use the same field
 * order, so a bean written by writeToParcel is rebuilt field for field by the Creator or by
 * readFromParcel.
 */
package com.dranedor.cloudspirit.home.ui.device;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceConfigBean implements Parcelable {
    public static final String KEY = "DEVICE_CONFIG_BEAN";

    /*蓝牙配网-配置方式*/
    public String mConfigSelectTypeKey;

    /*AP配网*/
    /*ssid*/
    public String mConfigApName;
    public String mConfigApPwd;

    /*扫码配网*/
    public boolean mIsWiFi;
    public String mSecretType;
    public String mFrequency;





    /**
     * The Creator rebuilds a bean through the Parcel constructor; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<DeviceConfigBean> CREATOR = new Creator<DeviceConfigBean>() {
        @Override
        public DeviceConfigBean createFromParcel(Parcel in) {
            return new DeviceConfigBean(in);
        }

        @Override
        public DeviceConfigBean[] newArray(int size) {
            return new DeviceConfigBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, one byte, two strings.
     * Changing one order without the other would shift every later field.
     */
    public void readFromParcel(Parcel source) {
        mConfigSelectTypeKey = source.readString();
        mConfigApName = source.readString();
        mConfigApPwd = source.readString();

        mIsWiFi = source.readByte() != 0;
        mSecretType = source.readString();
        mFrequency = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mConfigSelectTypeKey);
        dest.writeString(mConfigApName);
        dest.writeString(mConfigApPwd);

        // The boolean is stored as one byte, 1 for true and 0 for false. Readers treat any
        // non-zero byte as true.
        dest.writeByte((byte) (mIsWiFi ? 1 : 0));
        dest.writeString(mSecretType);
        dest.writeString(mFrequency);
    }


    public DeviceConfigBean(){

    }
    /**
     * Mirrors readFromParcel field for field, so a change to the parcel layout must be made here,
     * in readFromParcel and in writeToParcel together.
     */
    public DeviceConfigBean(Parcel in) {
        this.mConfigSelectTypeKey = in.readString();
        this.mConfigApName = in.readString();
        this.mConfigApPwd = in.readString();

        this.mIsWiFi = in.readByte() != 0;
        this.mSecretType = in.readString();
        this.mFrequency = in.readString();
    }
}
