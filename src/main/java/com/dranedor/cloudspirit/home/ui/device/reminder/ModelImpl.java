/*
 * Reads and writes reminder data in the local LitePal database: all stored devices, one device's
 * messages (all of them or one day's), the read flag, and deletions. Each method queries on the
 * calling thread and holds no state, so onDestroy has nothing to release.
 */
package com.dranedor.cloudspirit.home.ui.device.reminder;

import android.util.Log;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.db.DBDeviceMsgInfo;

import app.util.DateFormats;

import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

class ModelImpl implements IReminderContract.IModel {
    public List<DBDeviceInfo> getLocalDeviceInfoList() {
        List<DBDeviceInfo> buffList = LitePal.findAll(DBDeviceInfo.class);
        return buffList;
    }

    public List<DBDeviceMsgInfo> getLocalDeviceMsgInfoList(DBDeviceInfo selectInfo) {
        List<DBDeviceMsgInfo> buffList = LitePal
                .where("deviceid = ?", selectInfo.deviceid)
                .order("msgidx desc")
                .find(DBDeviceMsgInfo.class);
        return buffList;
    }

    public void setLocalDeviceMsgInfoListRead(List<DBDeviceMsgInfo> buffList) {
        for (DBDeviceMsgInfo item : buffList) {
            item.mIsRead = true;
            item.saveByCurrentMsgidx();
        }
    }

    /**
     * The millisecond time becomes a DateFormats.dateFormat string that must equal the lasttime
     * column exactly, so a row matches only if its stored text has that format. Rows come highest
     * msgidx first.
     */
    public List<DBDeviceMsgInfo> getLocalDeviceMsgInfoList(DBDeviceInfo selectInfo, long time) {

        String date = DateFormats.dateFormat.format(new Date(time));
        Log.d(TAG, "getLocalDeviceMsgInfoList: date="+date);
        List<DBDeviceMsgInfo> buffList = LitePal
                .where("deviceid = ? and lasttime = ?",
                        selectInfo.deviceid,
                        date)
                .order("msgidx desc")
                .find(DBDeviceMsgInfo.class);
        return buffList;
    }

    /**
     * Deletes row by row, one database call per item; an empty list does nothing.
     */
    public void deleteItems(List<DBDeviceMsgInfo> deleteInfos) {
        for (DBDeviceMsgInfo item : deleteInfos) {
            item.delete();
        }
    }

    @Override
    public void onDestroy() {

    }
}
