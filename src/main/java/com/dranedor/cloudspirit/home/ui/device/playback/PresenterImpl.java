package com.dranedor.cloudspirit.home.ui.device.playback;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.media.tool.GLMediaPlayer;
import com.dranedor.base.cloud.P2PMsg;
import com.dranedor.base.db.DBVideoInfo;
import com.dranedor.base.view.calendar.bean.DateBean;
import com.dranedor.cloudspirit.R;

import app.client.ClientEvent;
import app.client.ClientRepository;
import app.client.DateListCallback;
import app.client.EventBus;
import app.client.VideoListCallback;
import app.util.ResultCallback;
import app.util.ThreadUtils;
import time.DateParser;
import common.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the playback screen that also receives P2P network status changes. Every view call
 * casts to PlaybackFragment, so the view passed in must be one.
 */
public class PresenterImpl extends IPlaybackContract.IPresenter implements P2PMsg.NetStatusListener {
	private static final String TAG = "IPlaybackContract";

	public final PlaybackView view;

	public PresenterImpl(PlaybackView view) {
		this.view = view;
	}

	public final ViewUtils dataManager = new ViewUtils();
	public String playId;

	/**
	 * Gates the start-of-play event: when false, a type 100 event with flag 0 is dropped. It is
	 * set by resume, buffering and video selection, and cleared by pause.
	 */
	public boolean isActive = false ;
	@Override
	public void onResume2(){
		isActive = true ;
	}

	@Override
	public void onStart2(){
	}
	@Override
	public void onBuffering() {
		Log.d(TAG, "onBuffering: ");

		isActive = true ;
		((PlaybackFragment)view).hideLoading();
	}
	@Override
	public void onNetStatusChanged(int netStatus) {
		Log.d(TAG, "onP2PMsgNetStatusChanged: " + netStatus);
		// Status 3 releases the P2P channel; every other status, 2 included, leaves it alone.
		switch (netStatus) {
			case 2:
				break;
			case 3:
				P2PMsg.release();
				break;
		}
	}

	/*播放完成*/
	@Override
	public void onPlaybackComplete() {
		Log.d(TAG, "onPlaybackComplete: ");
	}

	/*播放加载完成  开始画面播放了*/
	@Override
	public void onLoadingFinished() {
	}

	@Override
	public void onPlaybackStart(){
	}


	@Override
	public void onFullScreenClick(){
	}
	@Override
	public void onBackClick(){
	}
	@Override
	public void onSpeedChange(){
	}
	@Override
	public void onVolumeChange(){
	}
	@Override
	public void onSnapshotClick(){
	}
	@Override
	public void onRecordClick(){
	}

	@Override
	public void onProgressChanged(int progress){
	}


	/** A single tap on the player. */
	@Override
	public void onClick() {
		onPlayPauseClick();
	}

	/**
	 * Only toggles whether the controls are shown and redraws them; the player itself is not
	 * touched here.
	 */
	@Override
	public void onPlayPauseClick() {
		((PlaybackFragment)view).controlsVisible = !((PlaybackFragment)view).controlsVisible ;
		((PlaybackFragment)view).updateControls();
	}
	public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
	private SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE);
	public ArrayList dates = new ArrayList();
	public int[] selectedDate ;
	public DBVideoInfo selectedVideo;
	public int playType = 1;

	@Override
	public void onCreate(@NonNull LifecycleOwner owner) {
		Log.d(TAG, "onCreate: ");
		EventBus.Holder.INSTANCE.addListener(eventListener);
		if (mInfo != null) {
			Log.d(TAG, "onCreate: mInfo=" + mInfo);
			String currDate = dateFormat.format(System.currentTimeMillis());
			((PlaybackFragment)view).showSelectData(currDate);
			selectedDate = ViewUtils.todayDate();
			refreshDateMessage(null);

			ClientRepository.SingletonHolder.INSTANCE.rtp2pVideo(true, mInfo.deviceid, 0L, 1);
		}
	}

	@Override
	public void onDestroy(@NonNull LifecycleOwner owner) {
		// The listener is removed first so late events do not touch a destroyed view. The stop
		// call mirrors the start call in onCreate.
		EventBus.Holder.INSTANCE.removeListener(eventListener);

		if(mInfo !=null) {
			ClientRepository.SingletonHolder.INSTANCE.rtp2pVideo(false, mInfo.deviceid, 0L, 1);
		}
		P2PMsg.release();
	}
	/*pause后 ,是不会再自动播放了 ,先关闭所有数据*/
	@Override
	public void onPause(@NonNull LifecycleOwner owner) {
		// A null item sends a stop for time 0 and stops the view's playback, but only while the
		// device status is 1.
		playVideo(null, false);
		isActive = false ;
	}
	@Override
	public void onStop2(){
	}

	@Override
	public void onVideoSelected(DBVideoInfo info) {
		Log.d(TAG, "onVideoItemClick: info=" + info);
		String name = info.name;
		int time = 0;
		String[] arr = name.split("-");
		// A name with exactly three dash-separated parts must have an integer middle part, or
		// parseInt throws.
		if (arr.length == 3) {
			time = Integer.parseInt(name.split("-")[1]);
		}

		// Any running session is stopped before the new one starts. isActive is then set so the
		// following start event is accepted.
		if(isActive){
			playVideo(info, false);

		}
		playVideo(info, true);
		isActive = true ;

		// Only one item is flagged as selected: the old flag is cleared before the new one is set,
		// then the whole list is redrawn.
		if (selectedVideo != null) {
			selectedVideo.mTempSelected = false;
		}
		info.mTempSelected = true;
		selectedVideo = info;
		((PlaybackFragment)view).dateAdapter.notifyDataSetChanged();
	}

	@Override
	public void refreshDateMessage(DateBean dateBean) {
		// A null dateBean keeps the current selectedDate; otherwise year, month and day are copied
		// from solar, so selectedDate needs at least three slots.
		if (mInfo != null) {

			if (dateBean != null) {
				int[] solar = dateBean.getSolar();
				selectedDate[0] = solar[0];
				selectedDate[1] = solar[1];
				selectedDate[2] = solar[2];
			}
			((PlaybackFragment)view).showSelectData(String.format(Locale.getDefault(), "%d-%02d-%02d",
					selectedDate[0],
					selectedDate[1],
					selectedDate[2]));
			// For 2024, 3, 7 the display text is "2024-03-07" and the request date is "20240307".
			String date = String.format(Locale.getDefault(), "%d%02d%02d",
					selectedDate[0],
					selectedDate[1],
					selectedDate[2]);

			// Ask the device for the videos of the selected day
			ClientRepository manager = ClientRepository.SingletonHolder.INSTANCE;
			JSONObject videosRequest = android.support.v4.media.RequestBuilders.newRequest(manager);
			try {
				videosRequest.put("peer", mInfo.deviceid);
				videosRequest.put("msg", "getvideos");
				videosRequest.put("date", date);
				manager.sendRequest("relay", videosRequest, new VideoListCallback(manager));
			} catch (JSONException e) {
				Log.e("ClientManager", "Exception", e);
			}

			// Ask the device for the days that have videos
			ResultCallback datesCallback = new ResultCallback() {
				@Override
				public void onSuccess(Object o) {
					List list = (List) o;
					// A successful reply replaces the whole list; an error leaves the previous
					// list in place.
					dates.clear();
					dates.addAll(list);
				}

				@Override
				public void onError(int code, String msg) {
				}
			};
			JSONObject datesRequest = android.support.v4.media.RequestBuilders.newRequest(manager);
			try {
				datesRequest.put("peer", mInfo.deviceid);
				datesRequest.put("msg", "getdates");
				manager.sendRequest("relay", datesRequest, new DateListCallback(datesCallback));
			} catch (JSONException e) {
				Log.e("ClientManager", "Exception", e);
			}
		}
	}
	public final PresenterImpl.EventListener eventListener = new PresenterImpl.EventListener();
	/**
	 * Handles event types 100 and 110; all other types are ignored.
	 */
	public final class EventListener implements app.client.EventHandler {
		@Override
		public void onEvent(ClientEvent event) {
			switch (event.type) {
				case 100: {
					JSONObject json = event.payload;
					int reverseStart = json.optInt("start", 0);
					int reverseFlag = json.optInt("flag", 0);
					// If start is 0, nothing happens. With a positive flag, the whole payload
					// opens a P2P connection; otherwise the player starts, provided the screen is
					// active.
					if (reverseFlag > 0) {
						if (reverseStart != 0) {
							P2PMsg.connect(json.toString(), PresenterImpl.this);
						}
					} else {
						if (reverseStart != 0) {


							if(!isActive)return;

							playId = json.optString("playid");
							PlaybackFragment fragment = (PlaybackFragment) view;
							Log.d(TAG, "startPlay: ");
							fragment.binding.pauseBtn.setImageResource(R.drawable.ic_playback_pause);
							GLMediaPlayer player = fragment.binding.previewVideoPlayer;
							PresenterImpl presenter = (PresenterImpl) fragment.presenter;
							StringBuilder builder = new StringBuilder(10);
							builder.append("url://");
							builder.append("did=");
							builder.append(presenter.mInfo.deviceid);
							if (!TextUtils.isEmpty(presenter.playId)) {
								builder.append("//playid=");
								builder.append(presenter.playId);
							}
							// The second argument is true for any playType other than 1.
							player.setDataSource(builder.toString(), ((PresenterImpl) fragment.presenter).playType != 1);
							fragment.binding.previewVideoPlayer.start();
							fragment.binding.previewVideoPlayer.onMode(1);
							fragment.binding.previewVideoPlayer.setVR(false);
							fragment.isPlaying = true;
							fragment.handler.sendEmptyMessage(1);
							fragment.controlsVisible = true;
							fragment.updateControls();

						}

					}
					break;
				}
				case 110: {
					// Video info is loaded on a background thread, not on the event thread.
					ThreadUtils.execute(new VideoInfoLoader(PresenterImpl.this));
					break;
				}
			}
		}
	}
	/**
	 * Does nothing unless the device status is 1. The video time is the name's date in epoch
	 * seconds, or 0 for a null item. Any exception, including a name that does not parse, is
	 * logged and swallowed.
	 */
	public void playVideo(DBVideoInfo item, boolean starred) {
		if (mInfo != null && mInfo.status == 1) {
			try {
				long videoTime = 0;
				if (item != null) {
					Date date = DateParser.parse(item.name);
					videoTime = date.getTime() / 1000 ;
				}
				ClientRepository.SingletonHolder.INSTANCE.rtp2pVideo(starred, mInfo.deviceid, videoTime, 0);
				if (starred) {
					((PlaybackFragment)view).showLoading();
				} else {
					((PlaybackFragment)view).stopPlayback();
				}
			} catch (Exception ex) {
				Log.e(TAG, "rtp2pVideo: ", ex);
			}
		}
	}

}
