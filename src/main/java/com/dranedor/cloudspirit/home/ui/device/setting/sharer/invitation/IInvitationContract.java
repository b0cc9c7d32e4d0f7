/*
 * Declares an abstract presenter type with an empty body over IContract.IPresenter.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.sharer.invitation;

import com.dranedor.base.mvp.IContract;

public interface IInvitationContract {
    abstract class IPresenter extends IContract.IPresenter{
    }
}
