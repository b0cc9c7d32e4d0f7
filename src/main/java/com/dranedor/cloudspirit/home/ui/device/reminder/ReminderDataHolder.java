/*
 * Binds one stored device message to a reminder row: a selection check box, an alternating
 * background, an event icon and title chosen by type, a video marker, a thumbnail and a time of
 * day. Plain images load straight from info.img with Glide. Encrypted ones, with a non-empty
 * aeskey, are decoded by CloudStorage.getFile on a worker thread into a file under
 * StoragePaths.imageDir. That file's path is saved on the message so later binds load the file
 * directly. The adapter creates the holder with a binding and calls onBindViewHolder for each
 * position.
 */
package com.dranedor.cloudspirit.home.ui.device.reminder;

import common.ViewUtils;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import com.bumptech.glide.Glide;
import com.dranedor.base.cloud.ICloudStorageCallback;
import com.dranedor.base.db.DBDeviceMsgInfo;
import com.dranedor.cloudspirit.R;
import com.privaria.cloud.CloudStorage;

import app.util.DateFormats;
import app.util.ThreadUtils;

import codec.StoragePaths;

import java.io.File;
import java.util.Date;
import java.util.Map;

import listener.DateSelectListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import databinding.ReminderDataBinding;

class ReminderDataHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "ReminderDataHolder";
    private static final String EVENT_PIR = "event_pir";
    private static final String EVENT_SNAPSHOT = "event_snapshot";
    private static final String EVENT_BATTERY = "event_battery";
    private static final String EVENT_TAMPER = "event_tamper";
    private static final String EVENT_BATLOW_POFF = "event_batlow_poff";
    private static final String LOCK_VISITOR = "lock_visitor";
    private static final String EVENT_DOORBELL = "event_doorbell";
    private static final String LOCK_OPEN = "lock_open";
    private static final String EVENT_PERSON_DET = "event_person_det";

    /**
     * Both maps are keyed by the message type string; types missing from them fall back in
     * onBindViewHolder to the doorbell icon and the generic message title.
     */
    private static final Map<String, Integer> TITLE_MAP = new ArrayMap<>();
    private static final Map<String, Integer> ICON_MAP = new ArrayMap<>();

    static {
        ICON_MAP.put(EVENT_PIR,R.drawable.icon_state_move);
        ICON_MAP.put(EVENT_SNAPSHOT,R.drawable.icon_state_face);
        ICON_MAP.put(EVENT_BATTERY,R.drawable.icon_state_low_power);
        ICON_MAP.put(EVENT_TAMPER,R.drawable.icon_state_remove);
        ICON_MAP.put(EVENT_BATLOW_POFF, R.drawable.icon_state_low_power);
        ICON_MAP.put(LOCK_VISITOR, R.drawable.icon_state_unlock);
        ICON_MAP.put(EVENT_DOORBELL,R.drawable.icon_state_doorbell);
        ICON_MAP.put(LOCK_OPEN, R.drawable.icon_state_unlock);
        ICON_MAP.put(EVENT_PERSON_DET, R.drawable.icon_state_move);

        TITLE_MAP.put(EVENT_PIR,R.string.event_pir);
        TITLE_MAP.put(EVENT_SNAPSHOT,R.string.event_snapshot);
        TITLE_MAP.put(EVENT_BATTERY,R.string.event_battery_low_title);
        TITLE_MAP.put(EVENT_TAMPER,R.string.event_tamper_title);
        TITLE_MAP.put(EVENT_BATLOW_POFF, R.string.event_lowpower_shutdown_title);
        TITLE_MAP.put(LOCK_VISITOR, R.string.lock_visitor_title);
        TITLE_MAP.put(EVENT_DOORBELL,R.string.event_doorbell_title);
        TITLE_MAP.put(LOCK_OPEN, R.string.lock_open_title);
        TITLE_MAP.put(EVENT_PERSON_DET, R.string.event_person_det);
    }

    public final ReminderDataBinding mBinding;
    public final DateSelectListener<DBDeviceMsgInfo> mListener;

    public ReminderDataHolder(ReminderDataBinding binding, DateSelectListener<DBDeviceMsgInfo> listener) {
        super(binding.rootView);
        mBinding = binding;
        mListener = listener;
    }

    public void onBindViewHolder(int position, boolean selectMode, final DBDeviceMsgInfo info){
        Log.d(TAG, "onBindViewHolder: info="+info);
        // The bound message, so a late decoded image goes only to the row that still shows it.
        itemView.setTag(info);
        int visibleValue = selectMode ? View.VISIBLE : View.GONE;
        mBinding.checkBox.setVisibility(visibleValue);
        // The old listener is removed first; otherwise setChecked on a recycled row would fire it
        // and write this item's state into the item the row showed before.
        mBinding.checkBox.setOnCheckedChangeListener(null);
        mBinding.checkBox.setChecked(info.mTempSelected);
        mBinding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Selection is stored on the message object, where the adapter's getSelectList and
                // setSelectAll read and write it.
                info.mTempSelected = isChecked;
            }
        });
        // Even positions show the background and odd ones hide it: positions 0 and 2 get it, 1 and
        // 3 don't, giving striped rows.
        visibleValue = position % 2 == 0 ? View.VISIBLE : View.GONE;
        mBinding.itemBackground.setVisibility(visibleValue);
        String msgType = info.type;
        Integer iconRes = ICON_MAP.get(msgType);
        if (iconRes == null) {
            iconRes = ICON_MAP.get(EVENT_DOORBELL);
        }
        // Always non-null here, since EVENT_DOORBELL is in ICON_MAP.
        mBinding.itemSmallIcon.setImageResource(iconRes);
        Integer titleRes = TITLE_MAP.get(msgType);
        if (titleRes == null) {
            titleRes = R.string.navigation_message;
        }
        mBinding.itemTitle.setText(titleRes);
        // Only the visibility of the video-time view changes; its text is not set here.
        if (TextUtils.isEmpty(info.video)){
            mBinding.itemVideoTime.setVisibility(View.GONE);
        } else {
            mBinding.itemVideoTime.setVisibility(View.VISIBLE);
        }
        // No key means the image is not encrypted, so info.img goes to Glide as it is;
        // DiskCacheStrategy.DATA caches the fetched source data, not the transformed result.
        if (TextUtils.isEmpty(info.aeskey)){
            Glide.with(mBinding.itemPic)
                    .asDrawable()
                    .load(info.img)
                    .transform(new CenterCrop(), new FitCenter())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(mBinding.itemPic);
        } else {
            if (TextUtils.isEmpty(info.mImageDecodePath)){
                // Encrypted image: decode it to a local file first, then show that file. The
                // previous row's image is cleared meanwhile.
                Glide.with(mBinding.itemPic).clear(mBinding.itemPic);
                // The target file is named after the current time in milliseconds, under
                // StoragePaths.imageDir.
                final String imagePath = StoragePaths.imageDir + "/" + System.currentTimeMillis() + ".jpg";
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        CloudStorage.getFile(info.img, info.aeskey,imagePath, new ICloudStorageCallback() {
                            @Override
                            public void onFile(int code, @NonNull final String file) {
                                // A code of 0 counts as success. Any other code is only logged,
                                // the path stays empty, and the next bind tries the decode again.
                                if (code == 0) {
                                    // Stored and saved on the message before the UI step, whether
                                    // or not this row still shows it, so any later bind takes the
                                    // decoded-file branch.
                                    info.mImageDecodePath = imagePath;
                                    info.saveByCurrentMsgidx();
                                    ThreadUtils.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (itemView.getTag() != info) {
                                                return;
                                            }
                                            Glide.with(mBinding.itemPic)
                                                    .asDrawable()
                                                    .load(file)
                                                    .transform(new CenterCrop(), new FitCenter())
                                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                    .into(mBinding.itemPic);
                                        }
                                    });
                                } else {
                                    ViewUtils.logWithCode(TAG, "onFile: ", code);
                                }
                            }
                        });
                    }
                });
            } else {
                Log.d(TAG, "onBindViewHolder: info.mImageDecodePath="+info.mImageDecodePath);
                File file = new File(info.mImageDecodePath);
                // If the decoded file is gone, nothing is loaded and the view keeps whatever image
                // it last had.
                if (file.exists()) {
                    Glide.with(mBinding.itemPic)
                            .asDrawable()
                            .load(info.mImageDecodePath)
                            .transform(new CenterCrop(), new FitCenter())
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(mBinding.itemPic);
                }
            }
        }
        // A null time shows "00:00". Otherwise info.time, in epoch seconds, is shown as a time of
        // day with DateFormats.timeFormat.
        if (info.time == null) {
            mBinding.itemTime.setText("00:00");
        } else {
            // For example, a time of 90 becomes 90000 ms; the long literal keeps the
            // multiplication in long arithmetic.
            String time = DateFormats.timeFormat.format(new Date(info.time * 1000L));
            mBinding.itemTime.setText(time);
        }

    }

}
