/*
 * Lists device records for a spinner, each row showing a small type icon and the device's display
 * name. Rows are inflated once and reused through the view tag that holds their binding, and
 * setData replaces the whole list.
 */
package com.dranedor.cloudspirit.home.ui.device.reminder;

import common.ViewUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import databinding.SpinnerItemBinding;
import device.DeviceType;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReminderSpinnerAdapter extends BaseAdapter {

    /**
     * CopyOnWriteArrayList gives each read a snapshot, so a read made during setData sees the old
     * contents, an empty list or the new contents, never a half-copied list.
     */
    private final List<DBDeviceInfo> mInfos = new CopyOnWriteArrayList<>();

    @Override
    public int getCount() {
        return mInfos.size();
    }

    @Override
    public DBDeviceInfo getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the record's hashCode rather than from its position.
        return getItem(position).hashCode();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SpinnerItemBinding binding = null;
        // A row is inflated only when no recycled view is given. Its binding is stored as the tag,
        // so a reused row skips the view lookups.
        if (view == null) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_device_reminder_spinner_item, null, false);
            int id = R.id.device_icon_small;
            CircleImageView icon = (CircleImageView) ViewUtils.findChildViewById(R.id.device_icon_small, itemView);
            if (icon != null) {
                id = R.id.device_title;
                TextView title = (TextView) ViewUtils.findChildViewById(R.id.device_title, itemView);
                if (title != null) {
                    PercentConstraintLayout layout = (PercentConstraintLayout) itemView;
                    view = layout;
                    binding = new SpinnerItemBinding(layout, icon, title);
                    view.setTag(binding);
                }
            }
            if (binding == null) {
                // Either the icon or the title view is missing, and id names which one.
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
            }
        } else {
            binding = (SpinnerItemBinding) view.getTag();
        }
        // Any type other than LOCK or IPCAM shows no icon.
        final DeviceType type = mInfos.get(position).getDeviceTypeFromCat();
        if (type == DeviceType.LOCK) {
            binding.icon.setImageResource(R.drawable.icon_small_device_door_lock);
        } else if (type == DeviceType.IPCAM) {
            binding.icon.setImageResource(R.drawable.icon_small_device_ip_cammera);
        } else {
            binding.icon.setImageDrawable(null);
        }
        final String dname = mInfos.get(position).dname;
        final String sn = mInfos.get(position).sn;
        // An empty or null name falls back to the serial number.
        binding.title.setText(TextUtils.isEmpty(dname) ? sn : dname);

        return view;
    }

    public void setData(List<DBDeviceInfo> deviceInfo) {
        // Observers are notified after clearing and again after filling, so they see the empty
        // list before the new one.
        mInfos.clear();
        notifyDataSetChanged();
        mInfos.addAll(deviceInfo);
        notifyDataSetChanged();
    }
}
