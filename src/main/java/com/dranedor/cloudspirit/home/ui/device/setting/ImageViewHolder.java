/*
 * Binds a settings row that shows a title and an image, with the row background alternating by
 * adapter position.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;


import androidx.annotation.NonNull;

import bindings.ImageItemBinding;
import com.dranedor.cloudspirit.R;
import androidx.core.content.ContextCompat;

public final class ImageViewHolder extends ItemBinder {
    public final ImageItemBinding binding;

    public ImageViewHolder(@NonNull ImageItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(int position, SettingItemBean item) {
        int backgroundRes;
        if (position % 2 != 0) {
            backgroundRes = R.color.public_item_interval_background;
        } else {
            backgroundRes = R.color.white;
        }
        // Odd positions get the interval color and even ones get white, so position 3 is tinted
        // and position 4 is white. The color is resolved through the row's own context.
        binding.background.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), backgroundRes));
        binding.title.setText(item.mShowTitle);
        binding.image.setImageResource(item.mImage);
    }
}
