package com.dranedor.cloudspirit.home.ui.device.setting.sharer.invitation;

import com.dranedor.base.mvp.IContract;

/**
 * Presenter type the invitation dialog holds; it adds nothing to the base contract.
 */
public abstract class IInvitationContract$IPresenter extends IContract.IPresenter{
}
