package com.dranedor.cloudspirit.home.ui.device.setting.keycard.onetimepwd;

import ui.BaseView;

/**
 * View type for this screen; declares nothing beyond BaseView.
 */
public interface OneTimePwdView extends BaseView {
}
