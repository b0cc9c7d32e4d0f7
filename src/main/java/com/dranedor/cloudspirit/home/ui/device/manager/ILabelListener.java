package com.dranedor.cloudspirit.home.ui.device.manager;

import com.dranedor.base.db.DBDeviceInfo;

/**
 * Told when a device row's playback or reminder shortcut is tapped.
 */
public interface ILabelListener {
    void onPlayback(DBDeviceInfo info);

    void onReminder(DBDeviceInfo info);
}
