/*
 * Marker view type for the password screen; it adds nothing to BaseView and lets the presenter
 * refer to the fragment through it.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.pwd;

import mvp.BaseView;

public interface PwdView extends BaseView {
}
