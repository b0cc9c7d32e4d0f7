package cloud.ui;

import com.dranedor.base.db.DBDeviceInfo;

/** Told which device of the cloud list was tapped. */
public interface DeviceClickListener {
    void onDeviceClick(DBDeviceInfo device);
}
