/*
 * Marker contract for the add-device chooser view; it adds nothing to BaseView.
 */
package com.dranedor.cloudspirit.home.ui.choosedevice;

import mvp.BaseView;

public interface ChooseDeviceView extends BaseView {

}
