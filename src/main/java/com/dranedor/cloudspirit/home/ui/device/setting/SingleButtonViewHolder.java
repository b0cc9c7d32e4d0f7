/*
 * Binds a settings row made of one button, which shows the item's title and reports taps to
 * SingleButtonListener with that item.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.dranedor.base.view.PercentConstraintLayout;

// 单按钮样式的ViewHolder
public final class SingleButtonViewHolder extends ItemBinder {
    public final androidx.appcompat.widget.h_2 binding;
    public final SingleButtonListener listener;

    public SingleButtonViewHolder(@NonNull androidx.appcompat.widget.h_2 binding, SingleButtonListener listener) {
        super((PercentConstraintLayout) binding.b);
        this.binding = binding;
        this.listener = listener;

    }

    @Override
    public void bind(int position, SettingItemBean item) {
        ((Button) binding.c).setText(item.mShowTitle);
        ((Button) binding.c).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSingleButtonClick(item);
            }
        });
    }

}
