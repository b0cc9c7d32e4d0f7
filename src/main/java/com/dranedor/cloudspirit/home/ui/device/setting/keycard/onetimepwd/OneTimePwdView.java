package com.dranedor.cloudspirit.home.ui.device.setting.keycard.onetimepwd;

import mvp.BaseView;

/**
 * View type for this screen; declares nothing beyond BaseView.
 */
public interface OneTimePwdView extends BaseView {
}
