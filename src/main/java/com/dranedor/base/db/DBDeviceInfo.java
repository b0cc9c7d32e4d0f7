/*
 * Stores one device as a database row keyed by its unique deviceid, and lets it travel between
 * Android components as a Parcelable. Server JSON is parsed into an instance, and save either
 * merges a few status fields into the existing row or inserts the new one. writeToParcel, the
 * Parcel constructor and readFromParcel must share one field order, so a field added to one must
 * be added to all three at the same position. Helper methods derive a version string from mcu, a
 * device type from cat and a rounded battery level from percent, and edit the '&'-terminated tags
 * list.
 */
package com.dranedor.base.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.collection.ArraySet;
import device.DeviceType;
import app.util.JsonUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DBDeviceInfo extends LitePalSupport implements Parcelable {
    public static final String FEATURES_BATTERY = "battery";
    public static final String TAG = "DBDeviceInfo";
    public static final String DEVICEID_WHERE = "deviceid=?";
    /**
     * Android locates this through the public static CREATOR field when unparceling; it delegates
     * to the Parcel constructor.
     */
    public static final Creator<DBDeviceInfo> CREATOR = new DeviceInfoCreator();

    /**
     * Unique key; saveByDeviceId and save both match rows on this column.
     */
    @Column(unique = true)
    public String deviceid;
    public String sn;
    public String imei;
    public String iccid;
    public String mac;
    public String mod;
    public String man;
    public String plat;
    public String prod;
    public String cat;
    public int lock;
    public int usertype;
    public String ap_ssid;
    public String ap_ip;
    public String dname;
    public int loginreason;
    public int fw;
    public int mcu;
    public int feature;
    public String features;
    public long ut;
    public long time;
    public int disable;
    public int status;
    public int percent;
    public int batterypercent;
    public int lastlowbatt;
    public int expiretime;
    public int workmode;
    public int battery;

    /**
     * Holds entries each followed by '&', for example "1&3&"; getTempTags builds and reads this
     * format.
     */
    @Column(defaultValue = "")
    public String tags;
    public String mLocalLastFrame;
    public long mLocalLastFrameUpdateTime = 0;

    public DBDeviceInfo() {
    }

    /**
     * Looks up any stored row with the same deviceid. When one exists, only status, time,
     * loginreason, disable and batterypercent are copied onto it, and all other stored fields keep
     * their old values. Either way the freshly parsed instance is returned, not the stored row.
     */
    public static DBDeviceInfo save(JSONObject json) {
        DBDeviceInfo newInfo = JsonUtils.fromJson(DBDeviceInfo.class, String.valueOf(json));
        DBDeviceInfo oldInfo = LitePal.where(DEVICEID_WHERE, newInfo.deviceid).findFirst(DBDeviceInfo.class);
        if (oldInfo != null) {
            oldInfo.status = newInfo.status;
            oldInfo.time = newInfo.time;
            oldInfo.loginreason = newInfo.loginreason;
            oldInfo.disable = newInfo.disable;
            oldInfo.batterypercent = newInfo.batterypercent;
            oldInfo.saveByDeviceId();
        } else {
            newInfo.saveByDeviceId();
        }
        return newInfo;
    }

    /**
     * Upserts each element by its own deviceid, one at a time.
     */
    public static void saveList(List<DBDeviceInfo> deviceInfos) {
        for (DBDeviceInfo deviceInfo : deviceInfos) {
            deviceInfo.saveByDeviceId();
        }
    }

    /**
     * Splits mcu into decimal digits: mcu=123 gives ext 1, major 2, minor 3, "1.2.3"; mcu=1234
     * gives ext 12, major 3, minor 4, "12.3.4".
     */
    public String version2String() {
        int ext = mcu / 100;
        int major = (mcu - ext * 100) / 10;
        int minor = (mcu) % 10;
        return String.format("%d.%d.%d", ext, major, minor);
    }

    /**
     * Matching is case-sensitive; a null, empty or unknown cat falls back to LOCK.
     */
    public DeviceType getDeviceTypeFromCat() {
        DeviceType type = DeviceType.LOCK;
        if (TextUtils.isEmpty(cat)) {
            return type;
        }
        switch (cat) {
            case "lock":
                type = DeviceType.LOCK;
                break;
            case "":
                type = DeviceType.LOCK;
                break;
            case "batcam":
                type = DeviceType.BATCAM;
                break;
            case "panocam":
                type = DeviceType.PANOCAM;
                break;
            case "doorbell":
                type = DeviceType.DOOR_BELL;
                break;
            case "ipcam":
                return DeviceType.IPCAM;
        }
        return type;
    }

    /**
     * True only when cat is exactly "ipcam".
     */
    public boolean isIpc() {
        DeviceType deviceTypeFromCat = getDeviceTypeFromCat();
        return deviceTypeFromCat == DeviceType.IPCAM;
    }

    /**
     * Builds a new tags string and does not change the tags field. On removal, split drops the
     * trailing empty piece and ArraySet drops duplicates, so "1&3&" with index 3 gives "1&";
     * ArraySet may also change the order of entries. On adding, index is appended without a
     * duplicate check, so "1&" with index 1 gives "1&1&".
     */
    public String getTempTags(boolean isRemoveTag, int index) {
        if (isRemoveTag) {
            if (TextUtils.isEmpty(tags)) {
                return "";
            }
            ArraySet<String> allTagArr = new ArraySet<>();
            allTagArr.addAll(Arrays.asList(tags.split("&")));
            allTagArr.remove(String.valueOf(index));
            StringBuilder newTags = new StringBuilder(10);
            for (String tag : allTagArr) {
                newTags.append(tag).append("&");
            }
            return newTags.toString();
        } else {
            if (TextUtils.isEmpty(tags)) {
                return new StringBuilder().append(index).append("&").toString();
            } else {
                return new StringBuilder().append(tags).append(index).append("&").toString();
            }
        }
    }

    /**
     * Reads fields in the same order as writeToParcel, overwriting this instance in place.
     */
    public void readFromParcel(Parcel in) {
        deviceid = in.readString();
        sn = in.readString();
        imei = in.readString();
        iccid = in.readString();
        mac = in.readString();
        mod = in.readString();
        man = in.readString();
        dname = in.readString();
        fw = in.readInt();
        ut = in.readLong();
        mcu = in.readInt();
        lock = in.readInt();
        plat = in.readString();
        prod = in.readString();
        cat = in.readString();
        usertype = in.readInt();
        feature = in.readInt();
        features = in.readString();
        status = in.readInt();
        time = in.readLong();
        loginreason = in.readInt();
        disable = in.readInt();
        percent = in.readInt();
        batterypercent = in.readInt();
        lastlowbatt = in.readInt();
        ap_ssid = in.readString();
        ap_ip = in.readString();
        expiretime = in.readInt();
        workmode = in.readInt();
        battery = in.readInt();
        mLocalLastFrame = in.readString();
        mLocalLastFrameUpdateTime = in.readLong();
        tags = in.readString();
    }

    /**
     * LitePal updates the rows whose deviceid matches and inserts this object if none match.
     */
    public void saveByDeviceId() {
        saveOrUpdate(DEVICEID_WHERE, deviceid);
    }

    @Override
    public String toString() {
        return "[deviceid:" + deviceid + ", sn:" + sn + ", imei:" + imei + ", iccid:" + iccid + ", mac:" + mac + ", dname:" + dname
                + ", status:" + status + ", cat:" + cat + ", features:" + features + ", batterypercent:" + batterypercent + "]";
    }

    /**
     * Divides percent by ten and rounds half up via the float's decimal string: percent 85 gives
     * 8.5, then 9; percent 84 gives 8.4, then 8.
     */
    public int getRoundPercentBattery() {
        float percentFactor = (float) percent / 10f;
        return new BigDecimal(percentFactor + "").setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /**
     * Field order must mirror writeToParcel exactly, or later fields receive the wrong values.
     */
    public DBDeviceInfo(Parcel in) {
        deviceid = in.readString();
        sn = in.readString();
        imei = in.readString();
        iccid = in.readString();
        mac = in.readString();
        mod = in.readString();
        man = in.readString();
        dname = in.readString();
        fw = in.readInt();
        ut = in.readLong();
        mcu = in.readInt();
        lock = in.readInt();
        plat = in.readString();
        prod = in.readString();
        cat = in.readString();
        usertype = in.readInt();
        feature = in.readInt();
        features = in.readString();
        status = in.readInt();
        time = in.readLong();
        loginreason = in.readInt();
        disable = in.readInt();
        percent = in.readInt();
        batterypercent = in.readInt();
        lastlowbatt = in.readInt();
        ap_ssid = in.readString();
        ap_ip = in.readString();
        expiretime = in.readInt();
        workmode = in.readInt();
        battery = in.readInt();
        mLocalLastFrame = in.readString();
        mLocalLastFrameUpdateTime = in.readLong();
        tags = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the wire order that both readers follow.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceid);
        dest.writeString(sn);
        dest.writeString(imei);
        dest.writeString(iccid);
        dest.writeString(mac);
        dest.writeString(mod);
        dest.writeString(man);
        dest.writeString(dname);
        dest.writeInt(fw);
        dest.writeLong(ut);
        dest.writeInt(mcu);
        dest.writeInt(lock);
        dest.writeString(plat);
        dest.writeString(prod);
        dest.writeString(cat);
        dest.writeInt(usertype);
        dest.writeInt(feature);
        dest.writeString(features);
        dest.writeInt(status);
        dest.writeLong(time);
        dest.writeInt(loginreason);
        dest.writeInt(disable);
        dest.writeInt(percent);
        dest.writeInt(batterypercent);
        dest.writeInt(lastlowbatt);
        dest.writeString(ap_ssid);
        dest.writeString(ap_ip);
        dest.writeInt(expiretime);
        dest.writeInt(workmode);
        dest.writeInt(battery);
        dest.writeString(mLocalLastFrame);
        dest.writeLong(mLocalLastFrameUpdateTime);
        dest.writeString(tags);
    }

    public static final class DeviceInfoCreator implements Creator<DBDeviceInfo> {
        @Override
        public DBDeviceInfo createFromParcel(Parcel in) {
            return new DBDeviceInfo(in);
        }

        @Override
        public DBDeviceInfo[] newArray(int size) {
            return new DBDeviceInfo[size];
        }
    }
}
