/*
 * Holds many public device setting fields plus three helpers that turn raw values into display
 * forms: a clamped interval, a signal level from 1 to 4 and a GMT offset string. Numeric fields
 * are boxed Integers. Of the helpers, only getWifiSignalLevel checks for null, and getPirInterval
 * also writes its clamped value back into the field.
 */
package com.dranedor.base.cloud.bean;

import androidx.annotation.Keep;

import java.math.BigDecimal;
import java.math.RoundingMode;

@Keep
public class GetDeviceInfoBean {

    public String f;

    public String peer;

    public String msg;

    public Integer ret;

    public String ip;

    public String ssid;

    public Integer rssi;

    public Integer wifi_signal_level;

    public Integer flags;

    public Integer netline;

    public Integer autolock;

    public Integer autolockms;

    public Integer sensorrot;

    public Integer irthrd;

    public Integer gain;

    public Integer motorgear;

    public Integer tamper;

    public Integer pir;

    public Integer sdsize;

    public Integer zone;

    public Integer pt_disabled;

    public Integer pirinterval;

    public String pirperiod;

    public Integer ap_ip;

    public Integer ap_ssid;

    public Integer leftdoor;

    public Integer lockreverse;

    public Integer openpush;

    public String prod;

    public Integer wakeup;

    public Integer newpir;

    public Integer lighttime;

    public Integer audio_level;

    public Integer frsize;

    /**
     * Clamps pirinterval to 3..60, stores the clamped value back in the field, then multiplies by
     * 10, so 2 gives 30 and 100 gives 600. A null pirinterval throws on unboxing.
     */
    public int getPirInterval() {
        pirinterval = Math.max(pirinterval, 3);
        pirinterval = Math.min(pirinterval, 60);
        return pirinterval * 10;
    }

    /**
     * Maps wifi_signal_level, rounded to tens, onto a signal level from 1 to 4; 1 when unknown.
     */
    public int getWifiSignalLevel() {
        if (wifi_signal_level == null) {
            return 1;
        }
        // Divides by 10 and rounds half away from zero. -55 becomes -5.5, then -6, giving 2. -45
        // becomes -5, giving 3. 35 becomes 4, giving 2. Results of 0 to 2, 11 and above, or below
        // -7 fall to 1.
        float level = wifi_signal_level / 10f;
        int newLevel = new BigDecimal("" + level).setScale(0, RoundingMode.HALF_UP).intValue();
        switch (newLevel) {
            case -7:
            case -6:
                return 2;
            case -5:
            case -4:
                return 3;
            case -3:
            case -2:
            case -1:
                return 4;
            default:
                if (newLevel > 2 && newLevel < 5) {
                    return 2;
                }
                if (newLevel > 4 && newLevel < 8) {
                    return 3;
                }
                if (newLevel > 7 && newLevel < 11) {
                    return 4;
                }
                return 1;
        }
    }

    /**
     * A zone of 0 takes the minus branch and gives "GMT-0:00".
     */
    public String getZoneString() {
        // zone is in minutes, so 480 gives "GMT+8:00" and -330 gives "GMT-5:30". A null zone throws
        // on unboxing.
        return new StringBuilder(10).append(zone > 0 ? "GMT+" : "GMT-").append(Math.abs(zone) / 60).append(":")
                .append(String.format("%02d", (Math.abs(zone) % 60))).toString();
    }

    @Deprecated
    public Integer workmode;
}
