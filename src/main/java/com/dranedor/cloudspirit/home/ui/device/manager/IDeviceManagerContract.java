/*
 * Declares the device manager presenter: IContract's lifecycle presenter, whose mInfo comes from
 * setArguments, plus label selection by position and device opening.
 */
package com.dranedor.cloudspirit.home.ui.device.manager;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.mvp.IContract;

public interface IDeviceManagerContract {
    abstract class IPresenter extends IContract.IPresenter {
        public abstract void selectLabel(int position);

        public abstract void openDevice(DBDeviceInfo deviceInfo);
    }
}
