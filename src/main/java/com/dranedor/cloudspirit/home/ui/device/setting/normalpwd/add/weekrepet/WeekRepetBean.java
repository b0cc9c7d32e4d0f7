/*
 * Parcelable pair of a weekday value and its selected flag, so a list of days can be passed in a
 * Bundle or Intent. writeToParcel and readFromParcel must handle fields in the same order, and
 * CREATOR rebuilds objects through the Parcel constructor.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.normalpwd.add.weekrepet;

import android.os.Parcel;
import android.os.Parcelable;

class WeekRepetBean implements Parcelable {
    public int weekName;

    public boolean isSelect;

    public WeekRepetBean(int weekName, boolean isSelect) {
        this.weekName = weekName;
        this.isSelect = isSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int is written before the flag, matching the read order in readFromParcel.
        dest.writeInt(weekName);
        // The boolean goes out as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    public WeekRepetBean(Parcel parcel) {
        readFromParcel(parcel);
    }

    public void readFromParcel(Parcel source) {
        weekName = source.readInt();
        // Any nonzero byte reads back as selected, so the byte 1 written above becomes true.
        isSelect = source.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<WeekRepetBean> CREATOR = new WeekRepetCreator();

    public static final class WeekRepetCreator implements Parcelable.Creator<WeekRepetBean> {
        @Override
        public WeekRepetBean createFromParcel(Parcel source) {
            return new WeekRepetBean(source);
        }

        @Override
        public WeekRepetBean[] newArray(int size) {
            return new WeekRepetBean[size];
        }
    }
}
