/*
 * Binds a text-button row whose title, value and button label come from the item, with the
 * background alternating by position. Only the right button, not the whole row, reports taps to
 * TextListener.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import android.view.View;

import androidx.annotation.NonNull;

import bindings.SettingItemTextButtonBinding;
import com.dranedor.cloudspirit.R;
import androidx.core.content.ContextCompat;

// 文本按钮模式的布局
public final class TextViewHolder extends ItemBinder {
    public final SettingItemTextButtonBinding binding;
    public final TextListener listener;

    public TextViewHolder(@NonNull SettingItemTextButtonBinding binding, TextListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bind(int position, SettingItemBean item) {
        int backgroundRes;
        // Odd positions use the interval color and even ones white, so position 1 is tinted and
        // position 2 is white.
        if (position % 2 != 0) {
            backgroundRes = R.color.public_item_interval_background;
        } else {
            backgroundRes = R.color.white;
        }
        binding.background.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), backgroundRes));
        binding.title.setText(item.mShowTitle);
        binding.value.setText(item.mShowValue);
        binding.rightButton.setText(item.mButtonText);
        // Set on each bind so that the click passes the bean currently shown, not one from an
        // earlier bind.
        binding.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTextClick(item);
            }
        });
    }

}
