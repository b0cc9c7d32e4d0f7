/*
 * View contract for the detail screen; declares nothing beyond BaseView.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.detail;

import mvp.BaseView;

public interface KeyCardDetailView extends BaseView {}
