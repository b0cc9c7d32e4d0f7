/*
 * Feeds the device-management list: rows are built from the item layout, bound from each
 * DBDeviceInfo, and diffed by DiffCallback when a new list is submitted. Each bind installs fresh
 * click listeners that capture the row's holder and device. Those listeners reach the
 * fragment-side callbacks through the holder, which receives both of this adapter's listeners when
 * it is created. Binding sets every view in both branches of each condition, so a recycled row
 * never keeps state from the device it showed before.
 */
package com.dranedor.cloudspirit.home.ui.device.manager;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import common.ViewUtils;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.view.PercentCardView;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;

import config.AppConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.MessageFormat;

import listener.DateSelectListener;
import device.DeviceType;
import databinding.DeviceManagerDataItemBinding;

public final class DeviceListAdapter extends ListAdapter<DBDeviceInfo, DeviceViewHolder> {
    /**
     * Passed to each new holder; the preview image's click listener calls its onSelect with the
     * row's device.
     */
    public final DateSelectListener<DBDeviceInfo> itemClickListener;
    /**
     * Passed to each new holder; the action, share and setting click listeners all reach the
     * fragment through it.
     */
    public final ILabelListener actionListener;

    public DeviceListAdapter(LabelSelectListener listener, DeviceManagerFragment.DeviceActionListener actionListener) {
        // The diff callback decides which rows rebind when a new list replaces the current one.
        super(new DiffCallback(0));
        this.itemClickListener = listener;
        this.actionListener = actionListener;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_* attributes on the item root in XML are not
        // applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_device_manager_data_item, null, false);
        // missingId always holds the id being looked up, so when a lookup returns null the
        // exception below names the first absent view; for example, a layout lacking
        // device_item_battery_text fails with that name.
        int missingId = R.id.cardBG;
        PercentCardView cardBG = (PercentCardView) ViewUtils.findChildViewById(R.id.cardBG, view);
        if (cardBG != null) {
            missingId = R.id.device_icon_small;
            CircleImageView deviceIconSmall = (CircleImageView) ViewUtils.findChildViewById(R.id.device_icon_small, view);
            if (deviceIconSmall != null) {
                missingId = R.id.device_item_battery_icon;
                ImageView batteryIcon = (ImageView) ViewUtils.findChildViewById(R.id.device_item_battery_icon, view);
                if (batteryIcon != null) {
                    missingId = R.id.device_item_battery_text;
                    TextView batteryText = (TextView) ViewUtils.findChildViewById(R.id.device_item_battery_text, view);
                    if (batteryText != null) {
                        missingId = R.id.device_item_default_image;
                        ImageView defaultImage = (ImageView) ViewUtils.findChildViewById(R.id.device_item_default_image, view);
                        if (defaultImage != null) {
                            missingId = R.id.device_item_off_line_state_hint;
                            TextView offLineStateHint = (TextView) ViewUtils.findChildViewById(R.id.device_item_off_line_state_hint, view);
                            if (offLineStateHint != null) {
                                missingId = R.id.device_item_off_line_state_img;
                                ImageView offLineStateImg = (ImageView) ViewUtils.findChildViewById(R.id.device_item_off_line_state_img, view);
                                if (offLineStateImg != null) {
                                    missingId = R.id.device_name;
                                    TextView deviceName = (TextView) ViewUtils.findChildViewById(R.id.device_name, view);
                                    if (deviceName != null) {
                                        missingId = R.id.device_playback_icon;
                                        ImageView playbackIcon = (ImageView) ViewUtils.findChildViewById(R.id.device_playback_icon, view);
                                        if (playbackIcon != null) {
                                            missingId = R.id.device_playback_text;
                                            TextView playbackText = (TextView) ViewUtils.findChildViewById(R.id.device_playback_text, view);
                                            if (playbackText != null) {
                                                missingId = R.id.device_qrcode;
                                                ImageView qrcode = (ImageView) ViewUtils.findChildViewById(R.id.device_qrcode, view);
                                                if (qrcode != null) {
                                                    missingId = R.id.device_reminder_icon;
                                                    ImageView reminderIcon = (ImageView) ViewUtils.findChildViewById(R.id.device_reminder_icon,
                                                            view);
                                                    if (reminderIcon != null) {
                                                        missingId = R.id.device_reminder_text;
                                                        TextView reminderText = (TextView) ViewUtils.findChildViewById(R.id.device_reminder_text,
                                                                view);
                                                        if (reminderText != null) {
                                                            missingId = R.id.device_setting;
                                                            ImageView setting = (ImageView) ViewUtils.findChildViewById(R.id.device_setting,
                                                                    view);
                                                            if (setting != null) {
                                                                // Reached only when all fourteen child views were
                                                                // found; the root is cast to
                                                                // PercentConstraintLayout, so the layout root must
                                                                // be that type.
                                                                DeviceManagerDataItemBinding binding = new DeviceManagerDataItemBinding(
                                                                        (PercentConstraintLayout) view, cardBG, deviceIconSmall,
                                                                        batteryIcon, batteryText, defaultImage, offLineStateHint,
                                                                        offLineStateImg, deviceName, playbackIcon, playbackText,
                                                                        qrcode, reminderIcon, reminderText, setting);
                                                                return new DeviceViewHolder(binding, itemClickListener, actionListener);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here; getResourceName turns the id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        DBDeviceInfo item = getItem(position);
        Log.d("DeviceHolder", "onBindViewHolder: info=" + item);
        // LOCK gets the lock images. Every other type gets the camera default image, and only
        // IPCAM also sets the small icon; other types clear it.
        DeviceType deviceTypeFromCat = item.getDeviceTypeFromCat();
        int defaultImageRes;
        if (deviceTypeFromCat == DeviceType.LOCK) {
            holder.binding.deviceIconSmall.setImageResource(R.drawable.icon_small_device_door_lock);
            defaultImageRes = R.drawable.device_default_image_doorlock;
        } else {
            if (deviceTypeFromCat == DeviceType.IPCAM) {
                holder.binding.deviceIconSmall.setImageResource(R.drawable.icon_small_device_ip_cammera);
            } else {
                // Clearing the drawable matters because this holder may have shown a lock or
                // camera icon for an earlier device.
                holder.binding.deviceIconSmall.setImageDrawable(null);
            }
            defaultImageRes = R.drawable.device_default_image_ipcam;
        }
        // The battery views appear only when features is non-empty and contains the substring
        // battery; any other value hides both.
        if (!TextUtils.isEmpty(item.features) && item.features.contains("battery")) {
            holder.binding.batteryIcon.setVisibility(View.VISIBLE);
            int batterypercent = item.batterypercent;
            // The percent picks one of six icons by threshold: 90 and above gives 5, 70 to 89
            // gives 4, 50 gives 3, 30 gives 2, 10 gives 1, and anything below 10, negatives
            // included, gives 0; for example 75 selects index 4.
            holder.binding.batteryIcon.setImageResource(DeviceViewHolder.batteryIcons[batterypercent >= 90 ? 5
                    : batterypercent >= 70 ? 4
                    : batterypercent >= 50 ? 3 : batterypercent >= 30 ? 2 : batterypercent >= 10 ? 1 : 0]);
            holder.binding.batteryText.setVisibility(View.VISIBLE);
            // The text shows the raw value, so 75 displays as 75%.
            holder.binding.batteryText.setText(MessageFormat.format("{0}%", item.batterypercent));
        } else {
            holder.binding.batteryIcon.setVisibility(View.GONE);
            holder.binding.batteryText.setVisibility(View.GONE);
        }
        // Three cases for the preview: no stored frame path loads the type's default image through
        // Glide, an existing file loads that file, and a path whose file is gone sets the default
        // drawable directly.
        if (TextUtils.isEmpty(item.mLocalLastFrame)) {
            com.bumptech.glide.Glide.with(holder.binding.defaultImage)
                    .load(defaultImageRes).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.FitCenter()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(holder.binding.defaultImage);
        } else {
            File file = new File(item.mLocalLastFrame);
            if (file.exists()) {
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(holder.binding.defaultImage);
                // Glide's memory cache is skipped for the frame file, so a bitmap held in memory
                // from an earlier load of the same path is not reused.
                requestManager.asDrawable().load(file)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.FitCenter())
                        .skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(holder.binding.defaultImage);
            } else {
                holder.binding.defaultImage.setImageResource(defaultImageRes);
            }
        }
        // Listeners are created on every bind so they carry this row's device; a holder reused for
        // another device would otherwise act on the old one.
        holder.binding.qrcode.setOnClickListener(new ShareClickListener(holder, item));
        // Rows with usertype 0 hide the share icon; the shareDisabled check comes after it, so
        // that flag hides the icon on every row whatever the usertype.
        holder.binding.qrcode.setVisibility(item.usertype == 0 ? View.GONE : View.VISIBLE);
        if (AppConfig.shareDisabled) {
            holder.binding.qrcode.setVisibility(View.GONE);
        }
        holder.binding.setting.setOnClickListener(new SettingClickListener(holder, item));
        StringBuilder builder = new StringBuilder();
        // For usertype 0 the device_hint_share string is placed before the name.
        if (item.usertype == 0) {
            builder.append(holder.binding.getRoot().getContext().getString(R.string.device_hint_share));
        }
        // The name falls back to the serial number when dname is empty; for example usertype 0, an
        // empty dname and sn AB12 shows the hint text followed by AB12.
        StringBuilder nameBuilder = builder.append(TextUtils.isEmpty(item.dname) ? item.sn : item.dname);
        holder.binding.deviceName.setText(nameBuilder.toString());
        holder.binding.defaultImage.setOnClickListener(new ItemClickListener(holder, item));
        // The icon and the label of each action share a code: 0 for playback, 1 for reminder.
        holder.binding.playbackIcon.setOnClickListener(new ActionButtonClickListener(holder, item, 0));
        holder.binding.playbackText.setOnClickListener(new ActionTextClickListener(holder, item, 0));
        holder.binding.reminderIcon.setOnClickListener(new ActionButtonClickListener(holder, item, 1));
        holder.binding.reminderText.setOnClickListener(new ActionTextClickListener(holder, item, 1));
        // Only status 1 counts as online; any other value shows the offline image and hint, draws
        // the preview at half alpha (128 of 255) and puts a black background behind it.
        boolean online = item.status == 1;
        holder.binding.offLineStateImg.setVisibility(online ? View.GONE : View.VISIBLE);
        holder.binding.offLineStateHint.setVisibility(online ? View.GONE : View.VISIBLE);
        holder.binding.defaultImage.setImageAlpha(online ? 255 : 128);
        holder.binding.defaultImage.setBackgroundColor(online ? 0 : Color.BLACK);
    }

    /**
     * Rows match by deviceid. Contents compare mac, status, name, serial, last-frame update time,
     * battery level, features and usertype, the fields a row shows.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<DBDeviceInfo> {
        public DiffCallback(int i) {}

        @Override
        public boolean areContentsTheSame(DBDeviceInfo info, DBDeviceInfo info1) {
            // A change limited to fields outside this list, such as mLocalLastFrame or tags, does
            // not trigger a rebind; a new frame is noticed through mLocalLastFrameUpdateTime.
            return TextUtils.equals(info.mac, info1.mac) && info.status == info1.status
                    && TextUtils.equals(info.dname, info1.dname) && TextUtils.equals(info.sn, info1.sn)
                    && info.mLocalLastFrameUpdateTime == info1.mLocalLastFrameUpdateTime
                    && info.batterypercent == info1.batterypercent && TextUtils.equals(info.features, info1.features)
                    && info.usertype == info1.usertype;
        }

        @Override
        public boolean areItemsTheSame(DBDeviceInfo info, DBDeviceInfo info1) {
            // TextUtils.equals treats two null deviceids as equal, so such items are matched as
            // the same row.
            return TextUtils.equals(info.deviceid, info1.deviceid);
        }
    }
}
