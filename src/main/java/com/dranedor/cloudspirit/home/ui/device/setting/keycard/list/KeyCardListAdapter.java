/*
 * Shows key-card names as rows. Submitted string lists are diffed by KeyCardDiffCallback, each row
 * gets a KeyCardHolder built from an inflated item layout, and binding hands the row's string to
 * that holder. The presenter wrapper given at construction is passed to every holder so that row
 * clicks reach the presenter.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.client.ClientEventCallback;
import common.ViewUtils;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import databinding.KeyCardItemBinding;

public final class KeyCardListAdapter extends ListAdapter {

    public final ClientEventCallback presenterHolder;

    public KeyCardListAdapter(ClientEventCallback presenterHolder) {
        super(new KeyCardDiffCallback());
        this.presenterHolder = presenterHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseKeyCardHolder) holder).bindItem(position, (String) getItem(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_keycard_list_item, null, false);
        // missingId always names the next view to be looked up, so when a lookup returns null the
        // exception names that view. For example, a layout lacking item_title throws naming
        // item_title.
        int missingId = R.id.item_background;
        View background = ViewUtils.findChildViewById(R.id.item_background, itemView);
        if (background != null) {
            missingId = R.id.item_icon_in;
            ImageView iconIn = (ImageView) ViewUtils.findChildViewById(R.id.item_icon_in, itemView);
            if (iconIn != null) {
                missingId = R.id.item_title;
                TextView title = (TextView) ViewUtils.findChildViewById(R.id.item_title, itemView);
                if (title != null) {
                    KeyCardItemBinding binding = new KeyCardItemBinding((PercentConstraintLayout) itemView,
                            background, iconIn, title, 1);
                    return new KeyCardHolder(binding, presenterHolder);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
