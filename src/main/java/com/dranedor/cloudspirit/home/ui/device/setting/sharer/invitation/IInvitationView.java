/*
 * Marker view contract for the invitation dialog; it adds nothing to the base view.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.sharer.invitation;

import mvp.BaseView;

public interface IInvitationView extends BaseView {
}
