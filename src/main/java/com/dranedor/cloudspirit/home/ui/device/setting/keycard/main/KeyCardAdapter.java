/*
 * Feeds the key-card menu RecyclerView from a submitted list of KeyCardBean items, using two row
 * layouts: text rows for TextIn and Text items, and blank spacer rows. getItemViewType maps each
 * bean's show type to 1 or 0. onCreateViewHolder inflates the matching layout and checks its
 * required child views. onBindViewHolder hands the item to the holder's bind. The click callback
 * given to the constructor is passed into each text holder, so taps reach whatever that callback
 * targets.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;

import app.client.ClientEventCallback;
import common.ViewUtils;
import p.SwitchItemViewHolder;

public final class KeyCardAdapter extends ListAdapter {

    public final ClientEventCallback clickHandler;

    public KeyCardAdapter(ClientEventCallback clickHandler) {
        // The diff callback ignores its constructor argument; list diffing relies only on the two
        // comparisons in KeyCardDiffCallback.
        super(new KeyCardDiffCallback(0));
        this.clickHandler = clickHandler;
    }

    @Override
    public final int getItemViewType(int position) {
        KeyCardBean cardBean = (KeyCardBean) getItem(position);
        // Text and TextIn share view type 1 because one holder draws both and hides the icon per
        // item; Space gets type 0.
        switch (cardBean.mShowType) {
            case TextIn:
            case Text:
                return 1;
            case Space:
                return 0;
        }
        // Any show type not listed above also gets the spacer layout.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BindableViewHolder) holder).bind(position, getItem(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // missingId follows each lookup in turn, so the exception names the first required child
        // that was not found.
        int missingId = R.id.item_background;
        switch (viewType) {
            case 1: {
                View view = inflater.inflate(R.layout.fragment_keycard_main_text_in, null, false);
                View background = ViewUtils.findChildViewById(R.id.item_background, view);
                if (background != null) {
                    missingId = R.id.item_icon_in;
                    ImageView icon = (ImageView) ViewUtils.findChildViewById(R.id.item_icon_in, view);
                    if (icon != null) {
                        missingId = R.id.item_title;
                        TextView title = (TextView) ViewUtils.findChildViewById(R.id.item_title, view);
                        if (title != null) {
                            return new TextViewHolder(new SwitchItemViewHolder((PercentConstraintLayout) view, background, icon, title, 3),clickHandler);
                        }
                    }
                }
                // Reached when any of the three lookups fails. For example, if item_icon_in is
                // absent, missingId already holds item_icon_in.
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
        }
        // Every view type other than 1 builds a spacer row, which only requires item_background.
        View view = inflater.inflate(R.layout.fragment_keycard_main_space, null, false);
        View background = ViewUtils.findChildViewById(R.id.item_background, view);
        if (background == null) {
            String message = "Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.item_background));
            throw new NullPointerException(message);
        }
        // The 7 passed here is the value SpaceViewHolder.layoutOf reads from field a.
        return new SpaceViewHolder(new androidx.appcompat.widget.h_2(7, (PercentConstraintLayout) view, background));
    }

    public static final class KeyCardDiffCallback extends DiffUtil.ItemCallback<KeyCardBean> {
        public KeyCardDiffCallback(int kind) {}

        @Override
        public final boolean areContentsTheSame(KeyCardBean oldItem, KeyCardBean newItem) {
            // Compares resource ids, not resolved text. Two beans match in content when they use
            // the same title string and text color resources; show type is left to
            // areItemsTheSame.
            return oldItem.mTitle == newItem.mTitle && oldItem.mTitleTextColor == newItem.mTitleTextColor;
        }

        @Override
        public final boolean areItemsTheSame(KeyCardBean oldItem, KeyCardBean newItem) {
            // Identity is card type plus show type, so every Space bean matches every other. For
            // example, the spacer after FaceAdd and the one after FingerPrintsAdd count as the
            // same item.
            return oldItem.mCardType == (newItem.mCardType) && oldItem.mShowType == (newItem.mShowType);
        }
    }

}
