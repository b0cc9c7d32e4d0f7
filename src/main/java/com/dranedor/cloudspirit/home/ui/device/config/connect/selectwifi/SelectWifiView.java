/*
 * Marker view type for the picker's presenter; adds nothing to BaseView.
 */
package com.dranedor.cloudspirit.home.ui.device.config.connect.selectwifi;

import mvp.BaseView;

public interface SelectWifiView extends BaseView {}
