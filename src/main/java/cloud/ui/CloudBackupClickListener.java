/*
 * Click handler for one device row with the same behaviour as CloudActionClickListener: action 0
 * only logs a debug line under the ICloudContract tag, and any other action calls the holder's
 * listener with the stored device.
 */
package cloud.ui;

import android.util.Log;
import android.view.View;

import com.dranedor.base.db.DBDeviceInfo;

public final class CloudBackupClickListener implements View.OnClickListener {
    public final int action;
    public final DeviceViewHolder holder;
    public final DBDeviceInfo device;

    public CloudBackupClickListener(DeviceViewHolder holder, DBDeviceInfo device, int action) {
        this.action = action;
        this.holder = holder;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Log.d("ICloudContract", "onItemCloudBackupClick: ");
                break;
            }
            default: {
                // The holder and its listener are read only at click time, so a null in either
                // throws here rather than at construction.
                this.holder.listener.onDeviceClick(this.device);
                break;
            }
        }
    }
}
