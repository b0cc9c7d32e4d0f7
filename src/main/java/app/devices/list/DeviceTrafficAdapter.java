/*
 * Shows one card per device in a RecyclerView list and diffs submitted lists by device id, so only
 * rows that changed are rebound. onCreateViewHolder inflates the item layout and checks nine child
 * views in a fixed order. It hands five of them, with the adapter's selection listener, to a
 * TrafficViewHolder. onBindViewHolder then fills the icon, name and ICCID from the DBDeviceInfo at
 * that position and attaches the recharge click listener. DeviceDiffCallback decides which rows
 * count as the same device and which need rebinding.
 */
package app.devices.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.media.tool.IndexedCallbackListener;
import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.preview.ObjectClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import databinding.ItemTrafficBinding;

import listener.DateSelectListener;

import device.DeviceType;

import common.ViewUtils;

public final class DeviceTrafficAdapter extends ListAdapter {
    /**
     * Passed unchanged to every view holder this adapter creates, so all rows share one listener
     * instance.
     */
    public final DateSelectListener<DBDeviceInfo> selectionListener;

    public DeviceTrafficAdapter(IndexedCallbackListener listener) {
        // The int argument is ignored by DeviceDiffCallback's constructor.
        super(new DeviceDiffCallback(0));
        this.selectionListener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent and not attached; RecyclerView attaches the returned holder's
        // view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_traffic, null, false);
        // Tracks the id being looked up so a missing view can be reported by name
        int missingId = R.id.device_icon_small;
        CircleImageView circleImageView = (CircleImageView) ViewUtils.findChildViewById(R.id.device_icon_small, inflate);
        if (circleImageView != null) {
            missingId = R.id.device_name;
            TextView textView = (TextView) ViewUtils.findChildViewById(R.id.device_name, inflate);
            if (textView != null) {
                missingId = R.id.ivCardBG;
                if ((ImageView) ViewUtils.findChildViewById(R.id.ivCardBG, inflate) != null) {
                    missingId = R.id.ivUpgradeSpace;
                    if ((ImageView) ViewUtils.findChildViewById(R.id.ivUpgradeSpace, inflate) != null) {
                        missingId = R.id.tvDateEnd;
                        if ((TextView) ViewUtils.findChildViewById(R.id.tvDateEnd, inflate) != null) {
                            missingId = R.id.tvIccid;
                            TextView textView3 = (TextView) ViewUtils.findChildViewById(R.id.tvIccid, inflate);
                            if (textView3 != null) {
                                missingId = R.id.tvPlanName;
                                if ((TextView) ViewUtils.findChildViewById(R.id.tvPlanName, inflate) != null) {
                                    missingId = R.id.tvUpgradeSpace;
                                    if ((TextView) ViewUtils.findChildViewById(R.id.tvUpgradeSpace, inflate) != null) {
                                        missingId = R.id.vCardBackground;
                                        if (ViewUtils.findChildViewById(R.id.vCardBackground, inflate) != null) {
                                            missingId = R.id.vTrafficRechargeBg;
                                            View rechargeBackground = ViewUtils.findChildViewById(R.id.vTrafficRechargeBg, inflate);
                                            if (rechargeBackground != null) {
                                                // Only the root, icon, name, ICCID text and recharge
                                                // background reach the binding; the other lookups
                                                // only make sure the layout contains those views.
                                                return new TrafficViewHolder(new ItemTrafficBinding((PercentConstraintLayout) inflate, circleImageView, textView, textView3, rechargeBackground), this.selectionListener);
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
        // Reached when any lookup returns null, and missingId then holds the id of the first
        // absent view: if tvIccid is missing, every earlier check has passed and the message names
        // tvIccid's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TrafficViewHolder trafficViewHolder = (TrafficViewHolder) viewHolder;
        final DBDeviceInfo item = (DBDeviceInfo) getItem(position);
        DeviceType deviceTypeFromCat = item.getDeviceTypeFromCat();
        // Only LOCK and IPCAM set an icon here; for any other device type the icon is left as it
        // was.
        if (deviceTypeFromCat == DeviceType.LOCK) {
            trafficViewHolder.binding.deviceIconSmall.setImageResource(R.drawable.icon_small_device_door_lock);
        } else if (deviceTypeFromCat == DeviceType.IPCAM) {
            trafficViewHolder.binding.deviceIconSmall.setImageResource(R.drawable.icon_small_device_ip_cammera);
        }
        // TextUtils.isEmpty treats null and empty alike, so a device with no display name shows
        // its serial number instead.
        trafficViewHolder.binding.deviceName.setText(TextUtils.isEmpty(item.dname) ? item.sn : item.dname);
        trafficViewHolder.binding.tvIccid.setText("ICCID:" + item.iccid);
        // A new listener is built on each bind and captures this holder and the current item, so a
        // rebound row replaces the click target of its previous device.
        trafficViewHolder.binding.vTrafficRechargeBg.setOnClickListener(new ObjectClickListener(1, trafficViewHolder, item));
    }

    public static final class DeviceDiffCallback extends DiffUtil.ItemCallback {
        public DeviceDiffCallback(int unused) {
        }

        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            DBDeviceInfo oldInfo = (DBDeviceInfo) oldItem;
            DBDeviceInfo newInfo = (DBDeviceInfo) newItem;
            // Identity rests on deviceid alone, and TextUtils.equals counts two null ids as equal,
            // so all devices without an id match each other.
            return TextUtils.equals(oldInfo.deviceid, newInfo.deviceid);
        }

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            DBDeviceInfo oldInfo = (DBDeviceInfo) oldItem;
            DBDeviceInfo newInfo = (DBDeviceInfo) newItem;
            // Only mac, status, dname, sn and mLocalLastFrameUpdateTime are compared, so a change
            // confined to other fields, iccid included, does not mark the row changed and it is
            // not rebound.
            return TextUtils.equals(oldInfo.mac, newInfo.mac) && oldInfo.status == newInfo.status && TextUtils.equals(oldInfo.dname, newInfo.dname) && TextUtils.equals(oldInfo.sn, newInfo.sn) && oldInfo.mLocalLastFrameUpdateTime == newInfo.mLocalLastFrameUpdateTime;
        }
    }
}
