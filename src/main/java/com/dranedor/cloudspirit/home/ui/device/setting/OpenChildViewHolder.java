/*
 * Binds a settings row that opens a child entry. The row shows an alternating background by
 * position, a title, an optional subtitle, value text with an optional color and a red dot. A tap
 * anywhere on the background is reported to OpenChildListener with the bound item.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import android.view.View;

import androidx.annotation.NonNull;

import bindings.OpenChildItemBinding;
import com.dranedor.cloudspirit.R;
import androidx.core.content.ContextCompat;

// OPEN_CHILD的ViewHolder，它用来显示Item里面的openchild样式的项目
public final class OpenChildViewHolder extends ItemBinder {
    public final OpenChildItemBinding binding;
    public final OpenChildListener listener;

    public OpenChildViewHolder(@NonNull OpenChildItemBinding binding, OpenChildListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bind(int position, SettingItemBean item) {
        int backgroundRes;
        if (position % 2 != 0) {
            backgroundRes = R.color.public_item_interval_background;
        } else {
            backgroundRes = R.color.white;
        }
        binding.background.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), backgroundRes));
        // The listener is set again on every bind so that a recycled holder reports the item it
        // currently shows, not the one it was created for.
        binding.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOpenChildClick(item);
            }
        });
        binding.title.setText(item.mShowTitle);
        // The subtitle is set from a resource id. A value of 0 or less clears it.
        if (item.mShowSubTitle > 0) {
            binding.subtitle.setText(item.mShowSubTitle);
        } else {
            binding.subtitle.setText("");
        }
        binding.value.setText(item.mShowValue);
        // Zero means no custom color, so the value text keeps whatever color it already has.
        if (item.mValueColor != 0) {
            binding.value.setTextColor(item.mValueColor);
        }
        // GONE is used rather than INVISIBLE, so a hidden dot takes no space in the row.
        binding.redDot.setVisibility(item.mShowRedDot ? View.VISIBLE : View.GONE);
    }
}
