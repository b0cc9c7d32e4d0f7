package com.dranedor.cloudspirit.home.ui.device.playback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.google.android.material.card.MaterialCardView;
import com.jakewharton.disklrucache.DiskLruCache;
import com.media.tool.ThumbnailCacheManager;
import com.dranedor.base.cloud.P2PMsg;
import com.dranedor.base.db.DBVideoInfo;
import com.dranedor.cloudspirit.R;

import databinding.ItemVideoListBinding;
import listener.DateSelectListener;
import time.DateParser;
import common.ViewUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Lists one day's videos. Items are diffed by name only.
 */
public final class VideoListAdapter extends ListAdapter<DBVideoInfo, VideoInfoViewHolder> {
	@NonNull
	public final DateSelectListener<DBVideoInfo> clickListener;

	public VideoListAdapter(@NonNull DateSelectListener<DBVideoInfo> clickListener) {
		// Because items match on name alone, a change to mTempSelected does not rebind a row
		// through the diff; selection changes rely on notifyDataSetChanged.
		super(new VideoInfoDiffCallback(0));
		this.clickListener = clickListener;
	}

	@NonNull
	@Override
	public VideoInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, null, false);
		// missingId follows each lookup, so the exception names the first view that is missing.
		int missingId = R.id.reminder_item_video_time;
		TextView reminderTime = (TextView) ViewUtils.findChildViewById(R.id.reminder_item_video_time, view);
		if (reminderTime != null) {
			MaterialCardView card = (MaterialCardView) view;
			missingId = R.id.video_item_pic;
			ImageView picture = (ImageView) ViewUtils.findChildViewById(R.id.video_item_pic, view);
			if (picture != null) {
				missingId = R.id.video_item_time;
				TextView videoTime = (TextView) ViewUtils.findChildViewById(R.id.video_item_time, view);
				if (videoTime != null) {
					// The card is passed both as the root view and as the card view.
					return new VideoInfoViewHolder(new ItemVideoListBinding(card, reminderTime, card, picture, videoTime), clickListener);
				}
			}
		}
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public void onBindViewHolder(@NonNull VideoInfoViewHolder holder, int position) {
		DBVideoInfo item = getItem(position);
		Date date = DateParser.parse(item.name);
		if (date != null) {
			long seconds = date.getTime() / 1000L;
		}
		// The title uses the digits before the first dash, read as yyyyMMddHHmmss and shown as
		// HH:mm; for example "20240307123000-..." becomes "12:30". If parsing fails, the full name
		// is shown.
		String fileName = item.name.split("-")[0] + ".";
		byte[] thumbnail = null;
		String timeText;
		try {
			String digits = fileName.substring(0, fileName.indexOf('.')).replaceAll("[^0-9]", "");
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			Date parsed = format.parse(digits);
			format.applyPattern("HH:mm");
			timeText = format.format(parsed);
		} catch (Exception e) {
			e.printStackTrace();
			timeText = null;
		}
		if (timeText != null) {
			holder.binding.titleText.setText(timeText);
		} else {
			holder.binding.titleText.setText(item.name);
		}
		// The thumbnail name swaps the extension for .jpg, and the cache key adds the device id:
		// device "d1" with "x.mp4" gives "d1-x.jpg". A name with no dot, or one starting with a
		// dot, gets no thumbnail.
		int lastIndexOf = item.name.lastIndexOf('.');
		if (lastIndexOf > 0) {
			String thumbName = item.name.substring(0, lastIndexOf) + ".jpg";
			String cacheKey = item.deviceid + "-" + thumbName;
			ThumbnailCacheManager thumbnails = ThumbnailCacheManager.getInstance();
			Log.i("ThumbnailCacheManager", "getByteByKey:key = " + cacheKey);
			// Look for the thumbnail in the disk cache first
			FileInputStream stream = null;
			// The disk cache is read first, in a single read sized by available(). On a miss, the
			// file is requested over P2P and cached when it arrives.
			try {
				DiskLruCache.Snapshot snapshot = thumbnails.cache.get(ThumbnailCacheManager.toKey(cacheKey));
				if (snapshot != null) {
					stream = (FileInputStream) snapshot.getInputStream(0);
					byte[] buffer = new byte[stream.available()];
					stream.read(buffer);
					thumbnail = buffer;
				}
			} catch (IOException e) {
				Log.i("ThumbnailCacheManager", "IOException:" + e.toString());
				e.printStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			if (thumbnail != null) {
				Log.d("PlaybackDataHolder", "onBindViewHolder: find thumb cache " + cacheKey);
				Bitmap bitmap = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
				holder.binding.imageView.setImageBitmap(bitmap);
			} else {
				// The row shows no earlier item's picture while its own is fetched.
				holder.binding.imageView.setImageDrawable(null);
				P2PMsg.fileRead(thumbName, new ThumbnailLoadCallback(holder, position, thumbName, cacheKey));
			}
		}
		holder.binding.imageView.setOnClickListener(new ViewClickListener(0, holder, item));
		// A selected item gets a 2dp stroke rounded to pixels: at density 2.75, 2.75*2+0.5 gives
		// 6px. Other items get no stroke.
		if (item.mTempSelected) {
			ItemVideoListBinding binding = holder.binding;
			binding.cardView
					.setStrokeWidth((int) (binding.rootView.getContext().getResources().getDisplayMetrics().density
					* 2.0F + 0.5F));
		} else {
			holder.binding.cardView.setStrokeWidth(0);
		}
		Log.d("PlaybackDataHolder", "onBindViewHolder: position=" + position + ", info=" + item);
	}

	public static final class VideoInfoDiffCallback extends DiffUtil.ItemCallback<DBVideoInfo> {
		public VideoInfoDiffCallback(int id) {
		}

		@Override
		public boolean areItemsTheSame(@NonNull DBVideoInfo oldItem, @NonNull DBVideoInfo newItem) {
			// Identity and content are both decided by name alone.
			return oldItem.name.equals(newItem.name);
		}

		@Override
		public boolean areContentsTheSame(@NonNull DBVideoInfo oldItem, @NonNull DBVideoInfo newItem) {
			return oldItem.name.equals(newItem.name);
		}
	}
}
