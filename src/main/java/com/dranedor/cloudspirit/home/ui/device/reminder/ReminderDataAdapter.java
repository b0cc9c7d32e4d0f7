/*
 * Feeds a RecyclerView with stored device messages and supports a selection mode for batch
 * actions. ListAdapter diffs submitted lists with DBDeviceMsgInfoItemCallback. Selection lives on
 * each message in mTempSelected: rows set it through their check boxes and getSelectList reads it
 * back. Row creation checks every required child view and builds a ReminderDataBinding. Binding is
 * then handed to ReminderDataHolder together with the current selection-mode flag.
 */
package com.dranedor.cloudspirit.home.ui.device.reminder;

import common.ViewUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.dranedor.base.db.DBDeviceMsgInfo;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listener.DateSelectListener;

import databinding.ReminderDataBinding;

class ReminderDataAdapter extends ListAdapter<DBDeviceMsgInfo, ReminderDataHolder> {
    private final DateSelectListener<DBDeviceMsgInfo> mListener;
    /**
     * Whether rows show their check boxes; each row receives it at bind time.
     */
    private boolean mIsSelectPattern;

    public ReminderDataAdapter(DateSelectListener<DBDeviceMsgInfo> listener) {
        super(new DBDeviceMsgInfoItemCallback());
        mListener = listener;
    }

    /**
     * Collects, in list order, the current items whose mTempSelected flag is set; returns an empty
     * list when none are.
     */
    public List<DBDeviceMsgInfo> getSelectList() {
        List<DBDeviceMsgInfo> list = new ArrayList<>();

        for (DBDeviceMsgInfo item : getCurrentList()) {
            if (item.mTempSelected) {
                list.add(item);
            }
        }
        return list;
    }

    public void setSelectAll(boolean selected) {
        List<DBDeviceMsgInfo> source = getCurrentList();
        for (DBDeviceMsgInfo item : source) {
            item.mTempSelected = selected;
        }
        // The flags change on the same objects, so no new list is submitted; every row is rebound
        // to redraw its check box.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setSelectPattern(boolean isSelectPattern) {
        // Rebinds all rows only when the mode actually changes, so repeated calls with the same
        // value cost nothing.
        if (mIsSelectPattern != isSelectPattern) {
            mIsSelectPattern = isSelectPattern;
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ReminderDataHolder holder, int position) {
        holder.onBindViewHolder(position, mIsSelectPattern, getItem(position));
    }

    @NonNull
    @Override
    public ReminderDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied and
        // RecyclerView supplies default layout params when it adds the row.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_device_reminder_data_item, null, false);
        // Look up each child view; the id of the first missing one is reported below
        int missingId = R.id.reminder_bottom_check;
        AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewUtils.findChildViewById(R.id.reminder_bottom_check, itemView);
        if (checkBox != null) {
            missingId = R.id.reminder_bottom_line;
            // The bottom line must exist, but it is not kept in the binding.
            if (ViewUtils.findChildViewById(R.id.reminder_bottom_line, itemView) != null) {
                missingId = R.id.reminder_item_background;
                View itemBackground = ViewUtils.findChildViewById(R.id.reminder_item_background, itemView);
                if (itemBackground != null) {
                    missingId = R.id.reminder_item_pic;
                    ImageView itemPic = (ImageView) ViewUtils.findChildViewById(R.id.reminder_item_pic, itemView);
                    if (itemPic != null) {
                        missingId = R.id.reminder_item_small_icon;
                        ImageView itemSmallIcon = (ImageView) ViewUtils.findChildViewById(R.id.reminder_item_small_icon, itemView);
                        if (itemSmallIcon != null) {
                            missingId = R.id.reminder_item_time;
                            TextView itemTime = (TextView) ViewUtils.findChildViewById(R.id.reminder_item_time, itemView);
                            if (itemTime != null) {
                                missingId = R.id.reminder_item_title;
                                TextView itemTitle = (TextView) ViewUtils.findChildViewById(R.id.reminder_item_title, itemView);
                                if (itemTitle != null) {
                                    missingId = R.id.reminder_item_video_time;
                                    TextView itemVideoTime = (TextView) ViewUtils.findChildViewById(R.id.reminder_item_video_time, itemView);
                                    if (itemVideoTime != null) {
                                        // The root is cast to PercentConstraintLayout, so the item
                                        // layout's root must be that type.
                                        final ReminderDataBinding binding = new ReminderDataBinding((PercentConstraintLayout) itemView,
                                                checkBox, itemBackground, itemPic, itemSmallIcon, itemTime, itemTitle, itemVideoTime);
                                        return new ReminderDataHolder(binding, mListener);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, a found check box with a missing
        // bottom line reports the full resource name of reminder_bottom_line.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static class DBDeviceMsgInfoItemCallback extends  DiffUtil.ItemCallback<DBDeviceMsgInfo> {
          private DBDeviceMsgInfoItemCallback() {
          }

          @Override
          public boolean areItemsTheSame(@NonNull DBDeviceMsgInfo oldItem, @NonNull DBDeviceMsgInfo newItem) {
              // Rows are the same item when msgidx matches, so two entries with equal msgidx are
              // treated as one item.
              return oldItem.msgidx == newItem.msgidx;
          }

          @Override
          public boolean areContentsTheSame(@NonNull DBDeviceMsgInfo oldItem, @NonNull DBDeviceMsgInfo newItem) {
              // Only msgidx, msgtype, img and time count as content. Changes to other fields, such
              // as mTempSelected or mIsRead, don't rebind a row on their own, which is why the
              // selection methods notify explicitly.
              return oldItem.msgidx == newItem.msgidx
                      && TextUtils.equals(oldItem.msgtype,newItem.msgtype)
                      && TextUtils.equals(oldItem.img,newItem.img)
                      && Objects.equals(oldItem.time, newItem.time);
          }
      }

}
