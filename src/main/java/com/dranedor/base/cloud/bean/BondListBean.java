/*
 * Carries a device list through an Android Parcel. The outer bean writes f, but and a list of
 * ListBean entries, and each entry writes its fourteen fields in a fixed order. Reading goes
 * through the CREATOR objects, which call the Parcel constructors, so the write and read sequences
 * in each class must stay identical. Integer fields go through writeValue and readValue, which
 * keep null distinct from 0.
 */
package com.dranedor.base.cloud.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BondListBean implements Parcelable {
    public String f;

    public Integer but;

    public List<ListBean> list;

    /**
     * Reads f, but and list in the order writeToParcel writes them. createTypedArrayList rebuilds
     * each entry through ListBean.CREATOR, and a null list written by writeTypedList comes back as
     * null.
     */
    public BondListBean(Parcel parcel) {
        f = parcel.readString();
        but = (Integer) parcel.readValue(Integer.class.getClassLoader());
        list = parcel.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * Not part of the Parcelable interface; it refills this existing object in the same order as
     * the constructor.
     */
    public void readFromParcel(Parcel parcel) {
        f = parcel.readString();
        but = (Integer) parcel.readValue(Integer.class.getClassLoader());
        list = parcel.createTypedArrayList(ListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.f);
        parcel.writeValue(this.but);
        // Each entry is written by ListBean.writeToParcel, so that method must match what
        // ListBean.CREATOR reads.
        parcel.writeTypedList(this.list);
    }

    public BondListBean() {
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public static class ListBean implements Parcelable {
        public String deviceid;

        public String sn;

        public String mac;

        public String mod;

        public String man;

        public Integer fw;

        public Integer ut;

        public Integer mcu;

        public Integer lock;

        public String plat;

        public String prod;

        public String cat;
 
        public Integer usertype;
        
        public Integer feature;

        /**
         * Strings and Integers are read alternately in the write order: five strings, four
         * Integers, three strings, then two Integers. A new field has to go in at the same
         * position here, in readFromParcel and in writeToParcel.
         */
        public ListBean(Parcel parcel) {
            deviceid = parcel.readString();
            sn = parcel.readString();
            mac = parcel.readString();
            mod = parcel.readString();
            man = parcel.readString();
            // readValue returns null when null was written, so after the cast an absent fw stays
            // null rather than becoming 0.
            fw = (Integer) parcel.readValue(Integer.class.getClassLoader());
            ut = (Integer) parcel.readValue(Integer.class.getClassLoader());
            mcu = (Integer) parcel.readValue(Integer.class.getClassLoader());
            lock = (Integer) parcel.readValue(Integer.class.getClassLoader());
            plat = parcel.readString();
            prod = parcel.readString();
            cat = parcel.readString();
            usertype = (Integer) parcel.readValue(Integer.class.getClassLoader());
            feature = (Integer) parcel.readValue(Integer.class.getClassLoader());
        }

        public void readFromParcel(Parcel parcel) {
            deviceid = parcel.readString();
            sn = parcel.readString();
            mac = parcel.readString();
            mod = parcel.readString();
            man = parcel.readString();
            fw = (Integer) parcel.readValue(Integer.class.getClassLoader());
            ut = (Integer) parcel.readValue(Integer.class.getClassLoader());
            mcu = (Integer) parcel.readValue(Integer.class.getClassLoader());
            lock = (Integer) parcel.readValue(Integer.class.getClassLoader());
            plat = parcel.readString();
            prod = parcel.readString();
            cat = parcel.readString();
            usertype = (Integer) parcel.readValue(Integer.class.getClassLoader());
            feature = (Integer) parcel.readValue(Integer.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.deviceid);
            parcel.writeString(this.sn);
            parcel.writeString(this.mac);
            parcel.writeString(this.mod);
            parcel.writeString(this.man);
            parcel.writeValue(this.fw);
            parcel.writeValue(this.ut);
            parcel.writeValue(this.mcu);
            parcel.writeValue(this.lock);
            parcel.writeString(this.plat);
            parcel.writeString(this.prod);
            parcel.writeString(this.cat);
            parcel.writeValue(this.usertype);
            parcel.writeValue(this.feature);
        }

        public ListBean() {
        }

        /**
         * Android looks up this public static CREATOR field to rebuild ListBean objects, including
         * the entries inside BondListBean's list.
         */
        public static final Creator<ListBean> CREATOR = new ListBeanCreator();

        public static final class ListBeanCreator implements Creator<ListBean> {
            @Override
            public ListBean createFromParcel(Parcel parcel) {
                return new ListBean(parcel);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Android uses this to rebuild a BondListBean through the Parcel constructor; newArray only
     * allocates an empty array.
     */
    public static final Creator<BondListBean> CREATOR = new BondListBeanCreator();

    public static final class BondListBeanCreator implements Creator<BondListBean> {
        @Override
        public BondListBean createFromParcel(Parcel parcel) {
            return new BondListBean(parcel);
        }

        @Override
        public BondListBean[] newArray(int size) {
            return new BondListBean[size];
        }
    }
}
