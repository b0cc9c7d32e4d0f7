/*
 * Declares the MVP contract for the reminder screen. The model reads, marks and deletes stored
 * device messages. The view shows device and message lists, the selected date, loading state and
 * toasts. The presenter turns spinner, date, delete and read-all actions into model calls. All
 * three inherit TAG from IParams, so their log lines share one tag.
 */
package com.dranedor.cloudspirit.home.ui.device.reminder;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.db.DBDeviceMsgInfo;
import com.dranedor.base.view.calendar.bean.DateBean;

import java.util.List;

import mvp.BaseView;

public interface IReminderContract {
    interface IParams {
        String TAG = "IReminderContract";
    }

    interface IModel extends IParams {
        List<DBDeviceInfo> getLocalDeviceInfoList();

        List<DBDeviceMsgInfo> getLocalDeviceMsgInfoList(DBDeviceInfo value);

        /**
         * In ModelImpl this sets the read flag on each given item and saves it one by one; nothing
         * is reloaded afterwards.
         */
        void setLocalDeviceMsgInfoListRead(List<DBDeviceMsgInfo> buffList);

        List<DBDeviceMsgInfo> getLocalDeviceMsgInfoList(DBDeviceInfo value, long time);

        void deleteItems(List<DBDeviceMsgInfo> items);

        void onDestroy();
    }

    interface IView extends BaseView, IParams {
        void showDeviceInfoList(List<DBDeviceInfo> infos);

        void showDeviceMessageList(List<DBDeviceMsgInfo> infos);

        DBDeviceInfo getSelectDeviceInfo();

        @Override
        void hideLoading();

        @Override
        void showLoading();

        void showSelectData(String selectDateStr);

        void showToast(String txt);

        @Override
        void showToast(int msgRes);

        void showToast(int msgRes, String suffix);
    }

    abstract class IPresenter extends com.dranedor.base.mvp.IContract.IPresenter implements IParams {
        public abstract void onDeviceMessageItemClick(DBDeviceMsgInfo item);

        public abstract void onSpinnerItemClick(DBDeviceInfo item);

        /**
         * PresenterImpl returns its live three-element year, month, day array, which
         * refreshDateMessage overwrites in place.
         */
        public abstract int[] getCurrentDate();

        public abstract List<String> getHasVideoDates();

        public abstract void onItemDelete(List<DBDeviceMsgInfo> deleteInfos);

        public abstract void onReadAllMessageInfo();

        public abstract void refreshDateMessage(DateBean dateBean);
    }

}
