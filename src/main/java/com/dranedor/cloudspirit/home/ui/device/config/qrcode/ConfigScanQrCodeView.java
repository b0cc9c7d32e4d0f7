/*
 * View contract through which the presenter reads the fragment's arguments.
 */
package com.dranedor.cloudspirit.home.ui.device.config.qrcode;

import android.os.Bundle;

import mvp.BaseView;

public interface ConfigScanQrCodeView extends BaseView {

  Bundle getArguments();
}
