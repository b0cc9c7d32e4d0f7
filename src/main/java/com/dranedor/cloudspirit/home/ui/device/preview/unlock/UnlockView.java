/*
 * View type for the unlock presenter; it adds nothing to BaseView.
 */
package com.dranedor.cloudspirit.home.ui.device.preview.unlock;

import mvp.BaseView;

public interface UnlockView extends BaseView {
}
