/*
 * Declares the device screen's presenter: IContract's lifecycle presenter plus an abstract
 * openDevice action for a chosen record.
 */
package com.dranedor.cloudspirit.home.ui.device;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.mvp.IContract;

public interface IDeviceContract {
    abstract class IPresenter extends IContract.IPresenter {

        public abstract void openDevice(DBDeviceInfo deviceInfo);
    }
}
