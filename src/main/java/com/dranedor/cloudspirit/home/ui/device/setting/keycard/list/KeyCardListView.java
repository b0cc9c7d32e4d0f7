package com.dranedor.cloudspirit.home.ui.device.setting.keycard.list;

import mvp.BaseView;

/**
 * Marker type that PresenterImpl casts back to KeyCardListFragment.
 */
public interface KeyCardListView extends BaseView {
}
