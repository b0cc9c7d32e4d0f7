package com.dranedor.cloudspirit.home.ui.device;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.mvp.IContract;

/**
 * Presenter contract for the device list, adding opening a tapped device.
 */
public abstract class IDeviceContract$IPresenter extends IContract.IPresenter {

    public abstract void openDevice(DBDeviceInfo deviceInfo);
}
