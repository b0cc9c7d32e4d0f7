/*
 * Marker type for the add screen's view that adds nothing to the base view contract.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.normalpwd.add;

import mvp.BaseView;

public interface NormalPwdAddView extends BaseView {
}
