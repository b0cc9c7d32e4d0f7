package com.dranedor.cloudspirit.home.ui.device;

import mvp.BaseView;

/** View contract of the device carousel. */
public interface DeviceView extends BaseView {
}
