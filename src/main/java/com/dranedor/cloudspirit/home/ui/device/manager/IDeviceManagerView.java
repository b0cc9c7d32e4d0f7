/*
 * Device manager view contract; it adds nothing to BaseView.
 */
package com.dranedor.cloudspirit.home.ui.device.manager;

public interface IDeviceManagerView extends mvp.BaseView {
}
