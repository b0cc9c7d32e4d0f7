/*
 * Marker view type the presenter holds; it adds nothing to BaseView.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.main;

import mvp.BaseView;

public interface IMainView extends BaseView {
}
