package com.dranedor.cloudspirit.home.ui.device.playback;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every item gets left and top spacing; only the last of three columns also gets right spacing.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	public int spanCount = 3;
	public int topSpacing;
	public int sideSpacing;

	public SpacingItemDecoration(int topSpacing, int sideSpacing) {
		this.topSpacing = topSpacing;
		this.sideSpacing = sideSpacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// With no holder the position is -1, so the column is -1 and no right spacing is added.
		RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
		int adapterPosition = holder != null ?
				holder.getAdapterPosition() : -1;

		int index = adapterPosition;
		int column = index % spanCount;
		int left = outRect.left = sideSpacing;
		if (column == spanCount - 1) {
			outRect.right = left;
		}
		outRect.top = topSpacing;
	}
}
