/*
 * Draws a text row of the key-card menu and routes its taps. bind sets a striped background, the
 * title text and color, and shows the icon only for TextIn items. It also attaches a click
 * listener that passes the bean to the presenter held as the click callback's target.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dranedor.cloudspirit.R;

import app.client.ClientEventCallback;
import p.SwitchItemViewHolder;

public final class TextViewHolder extends BindableViewHolder {
    public final SwitchItemViewHolder binding;
    public final ClientEventCallback clickHandler;

    public TextViewHolder(SwitchItemViewHolder binding, ClientEventCallback clickHandler) {
        super(binding.getRoot());
        this.binding = binding;
        this.clickHandler = clickHandler;
    }

    @Override
    public final void bind(int position, Object item) {
        KeyCardBean cardBean = (KeyCardBean) item;
        // Stripes follow adapter position, not group, and spacer positions count too. For example,
        // position 0 gets the interval color and position 1 gets white.
        int backgroundColor = position % 2 == 0 ? R.color.public_item_interval_background : R.color.white;
        binding.background.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), backgroundColor));
        ((TextView) binding.title).setText(cardBean.mTitle);
        // A zero title color, as on TextIn beans, falls back to public_content_text_color in the
        // next statement.
        boolean showIcon = cardBean.mShowType == ShowType.TextIn;
        ((ImageView) binding.icon).setVisibility(showIcon ? View.VISIBLE : View.GONE);
        ((TextView) binding.title).setTextColor(ContextCompat.getColor(((TextView) binding.title).getContext(), cardBean.mTitleTextColor != 0 ? cardBean.mTitleTextColor : R.color.public_content_text_color));
        // A new listener is set on every bind, so a recycled holder forwards taps for its current
        // bean.
        binding.background.setOnClickListener(new ItemClickListener(this, cardBean));
    }
}
