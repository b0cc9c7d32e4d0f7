/*
 * Mine screen view type; it adds nothing to BaseView.
 */
package com.dranedor.cloudspirit.home.ui.mine;

import mvp.BaseView;

public interface MineView extends BaseView {
}
