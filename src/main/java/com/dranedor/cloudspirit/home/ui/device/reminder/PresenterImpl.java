/*
 * Drives the reminder screen by loading the selected device's messages for the shown day and
 * reloading on selection, date, delete and event changes. Each load runs the model query through
 * ThreadUtils.execute and posts a copy of the result to the main thread. There mMsgInfos is
 * replaced and the view gets the list. The selected device is mInfo and the shown day is
 * mCurrentDate; a load needs both. The event listener is registered in onCreate and removed in
 * onDestroy.
 */
package com.dranedor.cloudspirit.home.ui.device.reminder;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.db.DBDeviceMsgInfo;
import com.dranedor.base.view.calendar.bean.DateBean;
import com.dranedor.cloudspirit.R;

import app.util.DateTimeUtils;
import app.util.ThreadUtils;

import common.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.client.ClientEvent;
import app.client.EventBus;
import app.client.EventHandler;

class PresenterImpl extends IReminderContract.IPresenter {
    private final IReminderContract.IView mView;
    private final IReminderContract.IModel mModel = new ModelImpl();
    private final ReminderEventAcceptListener mAcceptListener = new ReminderEventAcceptListener();
    private final List<DBDeviceMsgInfo> mMsgInfos = new ArrayList<>();
    /**
     * Formats the first date label in onCreate; yyyy-MM-dd gives the same shape as the
     * %d-%02d-%02d string that refreshDateMessage builds.
     */
    public SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    private List<String> mVideoDates = new ArrayList<>();
    /**
     * Year, month and day of the shown day at indexes 0 to 2; set to today in onCreate and
     * overwritten in place by refreshDateMessage.
     */
    private int[] mCurrentDate;

    public PresenterImpl(IReminderContract.IView view) {
        mView = view;
    }

    @Override
    public int[] getCurrentDate() {
        return mCurrentDate;
    }

    @Override
    public List<String> getHasVideoDates() {
       return mVideoDates;
    }

    @Override
    public void onDeviceMessageItemClick(DBDeviceMsgInfo item) {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        EventBus.Holder.INSTANCE.addListener(mAcceptListener);
        if (mInfo != null) {
            Log.d(TAG, "onCreate: mInfo=" + mInfo);
            String currentDate = displayFormat.format(System.currentTimeMillis());
            mView.showSelectData(currentDate);
            // Must be set before refreshPageData, whose worker converts it to milliseconds for the
            // query.
            mCurrentDate = ViewUtils.todayDate();
            refreshPageData();
            mView.showDeviceInfoList(mModel.getLocalDeviceInfoList());
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        EventBus.Holder.INSTANCE.removeListener(mAcceptListener);
    }

    @Override
    public void onSpinnerItemClick(DBDeviceInfo info) {
        mInfo = info;
        refreshPageData();
    }

    @Override
    public void onItemDelete(List<DBDeviceMsgInfo> deleteInfos) {
        // An empty selection skips both the model call and a needless reload.
        if (deleteInfos.isEmpty()) {
            return;
        }
        mModel.deleteItems(deleteInfos);
        refreshPageData();
    }

    @Override
    public void onReadAllMessageInfo() {
        // Marks only the messages of the last loaded day as read, and the shown list is not
        // reloaded afterwards.
        mModel.setLocalDeviceMsgInfoListRead(mMsgInfos);
        mView.showToast(R.string.public_hint_all_msginfo_read);
    }

    @Override
    public void refreshDateMessage(DateBean dateBean) {
        // Captured before the worker starts, so the query uses the device selected at call time
        // even if mInfo changes meanwhile.
        final DBDeviceInfo selectOfSpDeviceInfo = mInfo;
        Log.d(TAG, "mInfo=" + mInfo);
        if (selectOfSpDeviceInfo == null) {
            return;
        }
        int[] solar = dateBean.getSolar();
        // Copied into the existing array rather than replacing it, so callers holding the array
        // from getCurrentDate see the new day. For example, solar month 3 and day 5 are shown as
        // year-03-05.
        mCurrentDate[0] = solar[0];
        mCurrentDate[1] = solar[1];
        mCurrentDate[2] = solar[2];
        mView.showSelectData(String.format(Locale.getDefault(),
                "%d-%02d-%02d", mCurrentDate[0], mCurrentDate[1], mCurrentDate[2]));
        final long date = DateTimeUtils.toMillis(mCurrentDate);
        // Query on a worker thread, then show the result on the main thread
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                final List<DBDeviceMsgInfo> buffList = new ArrayList<>(mModel.getLocalDeviceMsgInfoList(selectOfSpDeviceInfo, date));
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // kept as the shown list, which mark-all-read marks
                        mMsgInfos.clear();
                        mMsgInfos.addAll(buffList);
                        mView.showDeviceMessageList(buffList);
                    }
                });
            }
        });
    }

    public void refreshPageData() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Unlike refreshDateMessage, this reads mInfo and mCurrentDate on the worker when
                // it runs, so a queued reload picks up the latest selection.
                if (mInfo != null) {
                    final long date = DateTimeUtils.toMillis(mCurrentDate);
                    final List<DBDeviceMsgInfo> buffList = new ArrayList<>(mModel.getLocalDeviceMsgInfoList(mInfo, date));
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // kept as the shown list, which mark-all-read marks
                        mMsgInfos.clear();
                        mMsgInfos.addAll(buffList);
                        mView.showDeviceMessageList(buffList);
                        }
                    });
                }
            }
        });
    }

    public class ReminderEventAcceptListener implements EventHandler {
        private ReminderEventAcceptListener() {
        }

        @Override
        public void onEvent(final ClientEvent event) {
            ClientEvent e = event;
            switch (e.type) {
                // Only event type 10 reloads the current page; every other type is ignored.
                case 10:
                    refreshPageData();
                    break;

            }
        }
    }
}
