/*
 * Adapts one target object to several callback interfaces, and each method casts target to the
 * type it needs. Those types are a gesture listener for swipe dispatch, a PlaybackFragment for
 * timeline scrolling, and the reminder, label and one-time-password presenters. Calling a method
 * whose cast does not fit the target throws ClassCastException.
 */
package com.media.tool;

import android.view.View;
import com.dranedor.base.db.DBDeviceMsgInfo;
import com.dranedor.base.view.ZFTimeLine;
import com.dranedor.base.view.calendar.bean.DateBean;
import com.dranedor.cloudspirit.home.ui.device.playback.PlaybackFragment;
import com.dranedor.cloudspirit.home.ui.device.reminder.IReminderContract;
import com.dranedor.cloudspirit.home.ui.device.setting.keycard.onetimepwd.IOneTimePwdConstract;
import com.dranedor.cloudspirit.home.ui.device.setting.lable.ILabelContract;

import common.ViewUtils;

import java.util.Calendar;
import java.util.Date;

public final   class PlaybackCallbackAdapter implements k5.CallbackList.Action, ZFTimeLine.TimeChangeListener, listener.DateSelectListener, app.dialog2.AlertCallback, callback.ValueCallback {

    public final Object target;

    public PlaybackCallbackAdapter(Object target) {
        super();
        this.target = target;
    }


    @Override
	public void apply(Object listener) {
        // Passes the outer player's current swipe direction to the listener.
        GLMediaPlayer.GestureListener gestureListener = (GLMediaPlayer.GestureListener)target;
        ((player.PlayerListener)listener).onSwipe(gestureListener.outer.mDirection);
    }


    /**
     * timestamp is epoch milliseconds and is used for both the label text and the day key.
     */
    public final void onTimeLineScroll(long timestamp, boolean isScrolling) {
        PlaybackFragment self = (PlaybackFragment)target;
        // Message 3 is removed and re-sent on every scroll, so it
        // fires 2 s after the last one.
        self.binding.tvSelTime.setVisibility(View.VISIBLE);
        self.handler.removeMessages(3);
        self.handler.sendEmptyMessageDelayed(3, 2000L);

        self.binding.tvSelTime.setText(ZFTimeLine.timeFormat.format(new Date(timestamp)));
        // Message 4 is cancelled on every call and re-armed for 1 s only while scrolling, so it
        // fires 1 s after the last scrolling event; a final call with isScrolling false leaves it
        // cancelled.
        self.handler.removeMessages(4);
        if (isScrolling) {
            self.selectedTime = timestamp;
            self.handler.sendEmptyMessageDelayed(4, 1000L);
        } else {

            String selectedDay = self.dateFormat.format(new Date(timestamp));
            // A day is added only once, so later stops on the same day skip the date refresh.
            if (!self.videoDayList.contains(selectedDay)) {
                ViewUtils.log("IPlaybackContract", "onZFTimeLineListener: ", "mVideoDateList.add", selectedDay);
                self.videoDayList.add(selectedDay);


                // 通知刷新天数
                Calendar selectedCalendar = Calendar.getInstance();
                selectedCalendar.setTimeInMillis(timestamp);
                DateBean selectedBean = new DateBean();
                // Calendar.MONTH is zero-based, hence the +1; a March timestamp gives 2, which is
                // passed as 3.
                selectedBean.setSolar(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH) + 1, selectedCalendar.get(Calendar.DAY_OF_MONTH));
                self.presenter.refreshDateMessage(selectedBean);
            }
        }
    }

    @Override
	public void onSelect(Object param) {
        ((IReminderContract.IPresenter)target).onDeviceMessageItemClick((DBDeviceMsgInfo)param);
    }

    @Override
	public void onValue(Object param) {
        ((ILabelContract.IPresenter)target).updateLabel((String) param);
    }

    @Override
	public void onConfirm() {
        ((IOneTimePwdConstract.IPresenter)target).onConfirm();
    }
}
