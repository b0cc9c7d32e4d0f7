/*
 * Click handler for one device row: when action is 0 it only writes a debug log line, and for any
 * other value it passes the stored device to onDeviceClick on the holder's listener.
 */
package cloud.ui;

import android.util.Log;
import android.view.View;

import com.dranedor.base.db.DBDeviceInfo;

public final class CloudActionClickListener implements View.OnClickListener {
    public final int action;
    public final DeviceViewHolder holder;
    public final DBDeviceInfo device;

    public CloudActionClickListener(DeviceViewHolder holder, DBDeviceInfo device, int action) {
        this.action = action;
        this.holder = holder;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        // The adapter passes only 0 and 1, but any non-zero action takes the default branch.
        switch (this.action) {
            case 0: {
                Log.d("ICloudContract", "onItemCloudBackupClick: ");
                break;
            }
            default: {
                this.holder.listener.onDeviceClick(this.device);
                break;
            }
        }
    }
}
