/*
 * RecyclerView list adapter that shows one card per DBDeviceInfo. onCreateViewHolder inflates the
 * item layout, looks up every required child view and packs them into an ItemCloudBinding inside a
 * DeviceViewHolder that also carries the listener given to the constructor. onBindViewHolder sets
 * the icon and name and attaches new click handlers on each bind, which route to that listener.
 * DiffCallback lets ListAdapter match rows by deviceid and redraw a row only when its shown fields
 * change.
 */
package cloud.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import common.ViewUtils;
import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.suke.widget.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

import device.DeviceType;
import databinding.ItemCloudBinding;

public final class CloudDeviceAdapter extends ListAdapter {
    /**
     * Every holder this adapter creates shares this listener; only click handlers with a non-zero
     * action reach it.
     */
    public final DeviceClickListener listener;

    public CloudDeviceAdapter(DeviceClickListener listener) {
        // The constructor of DiffCallback does not read the int passed to it.
        super(new DiffCallback(0));
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        // The view is inflated with a null parent and attachToRoot false, so it is not added to
        // parentView here; RecyclerView attaches it later.
        View inflatedView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_cloud, (ViewGroup)null, false);
        // viewId is set to each id just before that id is looked up, so when a lookup returns null
        // the exception below names exactly the view that was missing.
        int viewId = R.id.device_icon_small;
        CircleImageView deviceIconView = (CircleImageView)ViewUtils.findChildViewById(R.id.device_icon_small, inflatedView);
        if (deviceIconView != null) {
            viewId = R.id.device_name;
            TextView deviceNameView = (TextView)ViewUtils.findChildViewById(R.id.device_name, inflatedView);
            if (deviceNameView != null) {
                viewId = R.id.ivAlbumRecent;
                ImageView albumRecentView = (ImageView)ViewUtils.findChildViewById(R.id.ivAlbumRecent, inflatedView);
                if (albumRecentView != null) {
                    viewId = R.id.ivUpgradeSpace;
                    ImageView upgradeSpaceView = (ImageView)ViewUtils.findChildViewById(R.id.ivUpgradeSpace, inflatedView);
                    if (upgradeSpaceView != null) {
                        viewId = R.id.scAlbum;
                        SwitchButton albumSwitch = (SwitchButton)ViewUtils.findChildViewById(R.id.scAlbum, inflatedView);
                        if (albumSwitch != null) {
                            viewId = R.id.tvCloudAlbum;
                            TextView cloudAlbumView = (TextView)ViewUtils.findChildViewById(R.id.tvCloudAlbum, inflatedView);
                            if (cloudAlbumView != null) {
                                viewId = R.id.tvCloudAlbumHint;
                                TextView cloudAlbumHintView = (TextView)ViewUtils.findChildViewById(R.id.tvCloudAlbumHint, inflatedView);
                                if (cloudAlbumHintView != null) {
                                    viewId = R.id.tvCloudBackup;
                                    TextView cloudBackupView = (TextView)ViewUtils.findChildViewById(R.id.tvCloudBackup, inflatedView);
                                    if (cloudBackupView != null) {
                                        viewId = R.id.tvCloudBackupTime;
                                        TextView cloudBackupTimeView = (TextView)ViewUtils.findChildViewById(R.id.tvCloudBackupTime, inflatedView);
                                        if (cloudBackupTimeView != null) {
                                            viewId = R.id.tvUpgradeSpace;
                                            TextView upgradeSpaceTextView = (TextView)ViewUtils.findChildViewById(R.id.tvUpgradeSpace, inflatedView);
                                            if (upgradeSpaceTextView != null) {
                                                viewId = R.id.vCardBackground;
                                                View cardBackgroundView = ViewUtils.findChildViewById(R.id.vCardBackground, inflatedView);
                                                if (cardBackgroundView != null) {
                                                    viewId = R.id.vCloudAlbumBackground;
                                                    View cloudAlbumBackgroundView = ViewUtils.findChildViewById(R.id.vCloudAlbumBackground, inflatedView);
                                                    if (cloudAlbumBackgroundView != null) {
                                                        viewId = R.id.vCloudBackupBackground;
                                                        View cloudBackupBackgroundView = ViewUtils.findChildViewById(R.id.vCloudBackupBackground, inflatedView);
                                                        if (cloudBackupBackgroundView != null) {
                                                            viewId = R.id.vTrafficRechargeBg;
                                                            View trafficRechargeBgView = ViewUtils.findChildViewById(R.id.vTrafficRechargeBg, inflatedView);
                                                            if (trafficRechargeBgView != null) {
                                                                // This line is reached only when all fourteen child
                                                                // lookups succeeded; the root is cast to
                                                                // PercentConstraintLayout, so the layout's root must
                                                                // be of that type.
                                                                return new DeviceViewHolder(new ItemCloudBinding((PercentConstraintLayout)inflatedView, deviceIconView, deviceNameView, albumRecentView, upgradeSpaceView, albumSwitch, cloudAlbumView, cloudAlbumHintView, cloudBackupView, cloudBackupTimeView, upgradeSpaceTextView, cardBackgroundView, cloudAlbumBackgroundView, cloudBackupBackgroundView, trafficRechargeBgView), listener);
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
        // Any failed lookup falls through to here, and getResourceName turns the last id tried
        // into a readable name for the exception message.
        String resourceName = inflatedView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only DeviceViewHolder instances.
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder)holder;
        DBDeviceInfo device = (DBDeviceInfo) this.getItem(position);
        // Only LOCK and IPCAM set an icon here; for other device types deviceIcon is not touched.
        DeviceType deviceType = device.getDeviceTypeFromCat();
        if (deviceType == DeviceType.LOCK) {
            deviceViewHolder.binding.deviceIcon.setImageResource(R.drawable.icon_small_device_door_lock);
        } else if (deviceType == DeviceType.IPCAM) {
            deviceViewHolder.binding.deviceIcon.setImageResource(R.drawable.icon_small_device_ip_cammera);
        }
        TextView deviceNameTv = deviceViewHolder.binding.deviceName;
        String name = device.dname;
        // TextUtils.isEmpty is true for both null and an empty string, so a device whose dname is
        // null or empty shows its sn instead.
        if (TextUtils.isEmpty(name)) {
            name = device.sn;
        }
        deviceNameTv.setText(name);
        // New handlers are made on every bind and replace the earlier ones. With action 0,
        // backupCard and albumSwitch only log; with action 1, albumCard and albumRecentIcon call
        // onDeviceClick with this device.
        deviceViewHolder.binding.backupCard.setOnClickListener(new CloudBackupClickListener(deviceViewHolder, device, 0));
        deviceViewHolder.binding.albumSwitch.setOnClickListener(new CloudActionClickListener(deviceViewHolder, device, 0));
        deviceViewHolder.binding.albumCard.setOnClickListener(new CloudBackupClickListener(deviceViewHolder, device, 1));
        deviceViewHolder.binding.albumRecentIcon.setOnClickListener(new CloudActionClickListener(deviceViewHolder, device, 1));
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback {
        /**
         * variant is ignored, and the callback holds no state.
         */
        public DiffCallback(int variant) {}

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            DBDeviceInfo oldInfo = (DBDeviceInfo) oldItem;
            DBDeviceInfo newInfo = (DBDeviceInfo) newItem;
            if (!TextUtils.equals(oldInfo.mac, newInfo.mac)) return false;
            if (oldInfo.status != newInfo.status) return false;
            if (!TextUtils.equals(oldInfo.dname, newInfo.dname)) return false;
            if (!TextUtils.equals(oldInfo.sn, newInfo.sn)) return false;
            return oldInfo.mLocalLastFrameUpdateTime == newInfo.mLocalLastFrameUpdateTime;
        }

        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            DBDeviceInfo oldInfo = (DBDeviceInfo) oldItem;
            DBDeviceInfo newInfo = (DBDeviceInfo) newItem;
            return TextUtils.equals(oldInfo.deviceid, newInfo.deviceid);
        }
    }
}
