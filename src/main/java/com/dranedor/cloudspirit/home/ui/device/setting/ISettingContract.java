/*
 * Declares the settings presenter: row actions reach it as a SettingItemBean, and RenameListener
 * passes the entered name to renameDevice.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import com.dranedor.base.mvp.IContract;

public interface ISettingContract {
    abstract class IPresenter extends IContract.IPresenter {
        public abstract void handleItemClick(SettingItemBean item);  // 点击 item
        public abstract void handleFactoryReset(SettingItemBean item); // 恢复出厂设置/解绑
        public abstract void handleFormatAction(SettingItemBean item);  // 格式化/yt校准
        public abstract void handleToggle(SettingItemBean item);  // yt反转/video反转/亮屏推流/AI报警
        public abstract void renameDevice(String name);  // 重命名设备
    }
}
