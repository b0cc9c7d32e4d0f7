package com.dranedor.cloudspirit.home.ui.device.playback;

import android.view.View;

import app.dialog2.ConfirmDialog;
import com.dranedor.base.db.DBFriendInfo;
import com.dranedor.base.db.DBVideoInfo;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.preview.IpcPreviewActivity;
import com.dranedor.cloudspirit.home.ui.device.setting.sharer.SharerDeleteListener;
import com.dranedor.cloudspirit.home.ui.device.setting.sharer.SharerHolder;
import com.dranedor.cloudspirit.home.ui.device.setting.sharer.SharerManagerActivity;

import listener.DateSelectListener;

/**
 * One listener serves three screens. type decides how target and payload are cast: 0 is a video
 * holder with a video, 1 is a preview activity with a view, anything else is a sharer holder with
 * a friend. A mismatched pair throws ClassCastException on click.
 */
public final class ViewClickListener implements View.OnClickListener {
	public final int type;
	public final Object target;
	public final Object payload;

	public ViewClickListener(int type, Object target, Object payload) {
		this.type = type;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public void onClick(View view) {
		switch (type) {
			case 0:{
				VideoInfoViewHolder holder = (VideoInfoViewHolder) target;
				DBVideoInfo info = (DBVideoInfo) payload;
				DateSelectListener<DBVideoInfo> listener = holder.listener;
				if (listener != null) {
					listener.onSelect(info);
				}
				break;
			}
			case 1:{
				IpcPreviewActivity activity = (IpcPreviewActivity) target;
				View v = (View) payload;
				activity.setEditMode(v, false);
				break;
			}
			default:{
				SharerHolder holder = (SharerHolder) target;
				DBFriendInfo info = (DBFriendInfo) payload;
				SharerManagerActivity activity = holder.host.activity;
				// Shows the delete confirmation and hands the activity and friend to
				// SharerDeleteListener.
				new ConfirmDialog(R.string.public_hint_delete, R.string.hint_sharer_delete_confirm, new SharerDeleteListener(activity, info)).show(activity.getSupportFragmentManager(), "PublicConfirmDialog");
				break;
			}
		}
	}
}
