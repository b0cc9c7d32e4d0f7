/*
 * Diffs list rows by their name strings. A row counts as the same item, and as unchanged, only
 * when its string is equal, with null equal to null.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.list;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

public final class KeyCardDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return TextUtils.equals((String) oldItem, (String) newItem);
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return TextUtils.equals((String) oldItem, (String) newItem);
    }
}
