/*
 * RecyclerView adapter for a row of label chips, built on ListAdapter so that each submitted label
 * list is diffed by LabelDiffCallback. It keeps one selected index, which onBindViewHolder uses to
 * mark the matching TextView as selected. Each holder gets a LabelSelectListener over this
 * adapter. A tap goes through LabelClickListener to that listener, which moves the selection,
 * refreshes the two affected rows and then tells the listener given to the constructor.
 */
package com.dranedor.cloudspirit.home.ui.device.manager;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.db.DBLableInfo;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;

import common.ViewUtils;
import titlebar.TitleBarBinding;

public final class LabelAdapter extends ListAdapter<DBLableInfo, RecyclerView.ViewHolder> {
    public final OnLabelSelectedListener listener;
    /**
     * Index of the highlighted row, starting at 0 so the first label is selected. It is not
     * clamped to the list size, so if the list shrinks below it, no row is drawn selected.
     */
    public int selectedPosition = 0;

    public static final class LabelDiffCallback extends DiffUtil.ItemCallback<DBLableInfo> {
        /**
         * The int argument is not used.
         */
        public LabelDiffCallback(int i) {
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areContentsTheSame(DBLableInfo oldItem, DBLableInfo newItem) {
            // Rows with an equal localId are rebound only if the name or union id changed;
            // TextUtils.equals counts two nulls as equal.
            return TextUtils.equals(oldItem.localLableName, newItem.localLableName) && TextUtils.equals(oldItem.localLableUnionid, newItem.localLableUnionid);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areItemsTheSame(DBLableInfo oldItem, DBLableInfo newItem) {
            // Row identity is localId, so a label whose name changes keeps its row and is only
            // rebound.
            return oldItem.localId == newItem.localId;
        }
    }

    public LabelAdapter(PresenterSelectListener presenterSelectListener) {
        super(new LabelDiffCallback(0));
        this.listener = presenterSelectListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LabelViewHolder labelViewHolder = (LabelViewHolder) viewHolder;
        boolean selected = position == this.selectedPosition;
        DBLableInfo item = getItem(position);
        // The click listener set below reports the row's position at the time of the click.
        ((TextView) labelViewHolder.binding.view).setText(item.localLableName);
        ((TextView) labelViewHolder.binding.view).setSelected(selected);
        ((TextView) labelViewHolder.binding.view).setOnClickListener(new LabelClickListener(labelViewHolder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the item root's layout attributes are not resolved against
        // the RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_device_manager_lable_item, (ViewGroup) null, false);
        TextView textView = (TextView) ViewUtils.findChildViewById(R.id.lable_item_title, inflate);
        if (textView != null) {
            // The holder's listener is a LabelSelectListener over this adapter, so taps update
            // selectedPosition here.
            return new LabelViewHolder(new TitleBarBinding(7, (PercentConstraintLayout) inflate, textView), new LabelSelectListener(this));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.lable_item_title)));
    }
}
