/*
 * Shows the device settings page as a RecyclerView list of SettingItemBean rows. Each bean's type
 * supplies an int view type, and onCreateViewHolder inflates the matching layout and wraps it in
 * an ItemBinder subclass wired to one of the four listeners passed in. onBindViewHolder then hands
 * the bean and its position to that holder's bind. SettingDiffCallback decides which rows
 * ListAdapter keeps, moves or rebinds when a new list is submitted.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import bindings.SettingItemTextButtonBinding;
import bindings.ImageItemBinding;
import bindings.OpenChildItemBinding;
import bindings.SettingItemTextBinding;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.suke.widget.SwitchButton;
import titlebar.TitleBarBinding;
import toggles.SettingItemToggleBinding;
import common.ViewUtils;

// 配置页列表Adapter，用来显示所有配置项
public final class SettingAdapter extends ListAdapter {
    /**
     * The four listeners go to the holders built for open-child, single-button, text-button and
     * toggle rows respectively; plain text, space and image rows get none.
     */
    public final OpenChildListener openChildListener;
    public final SingleButtonListener singleButtonListener;
    public final TextListener textListener;
    public final SwitchChangeListener toggleListener;

    public SettingAdapter(OpenChildListener openChildListener, SingleButtonListener singleButtonListener, TextListener textListener, SwitchChangeListener toggleListener) {
        // ListAdapter runs its diff with this callback, so row identity and row content follow
        // that class's two methods.
        super(new SettingDiffCallback(0));
        this.openChildListener = openChildListener;
        this.singleButtonListener = singleButtonListener;
        this.textListener = textListener;
        this.toggleListener = toggleListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the viewType of the item's SettingItemType; for example, an OPEN_CHILD bean
        // yields 4, which onCreateViewHolder later receives.
        SettingItemBean item = (SettingItemBean) getItem(position);
        return item.mType.viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder built by onCreateViewHolder extends ItemBinder, so this cast holds for all
        // view types. The position is passed along for the alternating background colors.
        SettingItemBean item = (SettingItemBean) getItem(position);
        ItemBinder itemViewHolder = (ItemBinder) holder;
        // 根据viewholder类型不同，数据各有不同
        itemViewHolder.bind(position, item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating from the parent's context gives the rows that context's theme and resources.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // 按照itemview直接进行布局转换，缺少必需的子View时抛出异常
        switch (viewType) {
            // Text-button row. Background, right button, title and value are looked up in that
            // order, and missingId is advanced before each lookup, so the exception names the
            // first absent view. For example, if the right button is missing, it reports
            // item_right_button.
            case 1: {
                View view = inflater.inflate(R.layout.setting_item_text_button, null, false);
                int missingId = R.id.item_background;
                View background = ViewUtils.findChildViewById(R.id.item_background, view);
                if (background != null) {
                    missingId = R.id.item_right_button;
                    TextView rightButton = (TextView) ViewUtils.findChildViewById(R.id.item_right_button, view);
                    if (rightButton != null) {
                        missingId = R.id.item_title;
                        TextView title = (TextView) ViewUtils.findChildViewById(R.id.item_title, view);
                        if (title != null) {
                            missingId = R.id.item_value;
                            TextView value = (TextView) ViewUtils.findChildViewById(R.id.item_value, view);
                            if (value != null) {
                                // TextViewHolder reports taps on the right button to textListener.
                                return new TextViewHolder(new SettingItemTextButtonBinding((PercentConstraintLayout) view, background, rightButton, title, value), textListener);
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; the message carries the resource name
                // of the id left in missingId.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Space row. Only the background view is required, and the layout is inflated against
            // the parent with attachToRoot false, leaving the adding to RecyclerView.
            case 2: {
                View view = inflater.inflate(R.layout.setting_item_empty_space, parent, false);
                View background = ViewUtils.findChildViewById(R.id.item_background, view);
                if (background == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.item_background)));
                }
                // SpaceViewHolder later writes each item's height percent into this background's
                // layout params.
                return new SpaceViewHolder(new TitleBarBinding(10, (PercentConstraintLayout) view, background));
            }
            // Image row. It needs background, image and title, checked in that order with the same
            // missingId tracking.
            case 3: {
                View view = inflater.inflate(R.layout.setting_item_image, null, false);
                int missingId = R.id.item_background;
                View background = ViewUtils.findChildViewById(R.id.item_background, view);
                if (background != null) {
                    missingId = R.id.item_image;
                    ImageView image = (ImageView) ViewUtils.findChildViewById(R.id.item_image, view);
                    if (image != null) {
                        missingId = R.id.item_title;
                        TextView title = (TextView) ViewUtils.findChildViewById(R.id.item_title, view);
                        if (title != null) {
                            return new ImageViewHolder(new ImageItemBinding((PercentConstraintLayout) view, background, image, title, 2));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Open-child row. Six children are required, checked in this order: background, inner
            // icon, red dot, subtitle, title and value.
            case 4: {
                View view = inflater.inflate(R.layout.setting_item_open_child, null, false);
                int missingId = R.id.item_background;
                View background = ViewUtils.findChildViewById(R.id.item_background, view);
                if (background != null) {
                    missingId = R.id.item_icon_in;
                    ImageView iconIn = (ImageView) ViewUtils.findChildViewById(R.id.item_icon_in, view);
                    if (iconIn != null) {
                        missingId = R.id.item_red_dot;
                        View redDot = ViewUtils.findChildViewById(R.id.item_red_dot, view);
                        if (redDot != null) {
                            missingId = R.id.item_subtitle;
                            TextView subtitle = (TextView) ViewUtils.findChildViewById(R.id.item_subtitle, view);
                            if (subtitle != null) {
                                missingId = R.id.item_title;
                                TextView title = (TextView) ViewUtils.findChildViewById(R.id.item_title, view);
                                if (title != null) {
                                    missingId = R.id.item_value;
                                    TextView value = (TextView) ViewUtils.findChildViewById(R.id.item_value, view);
                                    if (value != null) {
                                        // The holder gets openChildListener, which it calls with
                                        // the bound bean when the background is tapped.
                                        return new OpenChildViewHolder(new OpenChildItemBinding((PercentConstraintLayout) view, background, iconIn, redDot,
                                                subtitle, title, value), openChildListener);
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Single-button row. The inflated view goes straight to
            // androidx.appcompat.widget.h_2.c, with no child lookups in this method.
            case 5:
                return new SingleButtonViewHolder(androidx.appcompat.widget.h_2.c(inflater.inflate(R.layout.setting_item_single_button, null, false)), singleButtonListener);
            // Toggle row. It needs background, switch and title, and the holder receives
            // toggleListener.
            case 6: {
                View view = inflater.inflate(R.layout.setting_item_toggle, null, false);
                int missingId = R.id.item_background;
                View background = ViewUtils.findChildViewById(R.id.item_background, view);
                if (background != null) {
                    missingId = R.id.item_switch;
                    SwitchButton switchButton = (SwitchButton) ViewUtils.findChildViewById(R.id.item_switch, view);
                    if (switchButton != null) {
                        missingId = R.id.item_title;
                        TextView title = (TextView) ViewUtils.findChildViewById(R.id.item_title, view);
                        if (title != null) {
                            return new SwitchSettingItemBinder(new SettingItemToggleBinding((PercentConstraintLayout) view, background, switchButton, title, 5), toggleListener);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Any other view type, including TEXT's 0, gets the plain text row with background,
            // title and value and no listener.
            default: {
                View view = inflater.inflate(R.layout.setting_item_text, null, false);
                int missingId = R.id.item_background;
                View background = ViewUtils.findChildViewById(R.id.item_background, view);
                if (background != null) {
                    missingId = R.id.item_title;
                    TextView title = (TextView) ViewUtils.findChildViewById(R.id.item_title, view);
                    if (title != null) {
                        missingId = R.id.item_value;
                        TextView value = (TextView) ViewUtils.findChildViewById(R.id.item_value, view);
                        if (value != null) {
                            return new TextSettingItemBinder(new SettingItemTextBinding((PercentConstraintLayout) view, background, title, value, 1));
                        }
                    }
                }
                // getResourceName turns the id into its full package:type/entry name for the
                // message, for example package:id/item_value.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }
    }

    // 数据diff回调，用来判断是否需要刷新列表
    public static final class SettingDiffCallback extends DiffUtil.ItemCallback {

        public SettingDiffCallback(int unused) {
        }

        /**
         * Two beans count as the same row only when type, title and tag all match by ==. A bean
         * whose title changes is therefore handled as a removed row plus an inserted one rather
         * than an update.
         */
        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            SettingItemBean oldBean = (SettingItemBean) oldItem;
            SettingItemBean newBean = (SettingItemBean) newItem;
            return oldBean.mType == newBean.mType && oldBean.mShowTitle == newBean.mShowTitle && oldBean.mItemTag == newBean.mItemTag;
        }

        // 内容不同时会刷新对应项
        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            // Only the value text, selection and image are compared, with TextUtils.equals
            // treating two null values as equal. A change confined to subtitle, value color, red
            // dot, button text or space height does not rebind the row.
            SettingItemBean oldBean = (SettingItemBean) oldItem;
            SettingItemBean newBean = (SettingItemBean) newItem;
            return TextUtils.equals(oldBean.mShowValue, newBean.mShowValue) && oldBean.mSelect == newBean.mSelect && oldBean.mImage == newBean.mImage;
        }

    }
}
