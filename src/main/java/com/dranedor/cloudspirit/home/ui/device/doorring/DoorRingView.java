/*
 * Marker view contract for the door ring dialog; it adds no methods.
 */
package com.dranedor.cloudspirit.home.ui.device.doorring;

import mvp.BaseView;

public interface DoorRingView extends BaseView {

}
