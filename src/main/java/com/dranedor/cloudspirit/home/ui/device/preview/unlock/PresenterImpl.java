/*
 * Keeps the unlock view, the login user decoded at construction, and a ViewUtils instance for the
 * unlock flow; onCreate does nothing.
 */
package com.dranedor.cloudspirit.home.ui.device.preview.unlock;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.dranedor.base.cloud.bean.LoginUserBean;

import common.ViewUtils;

class PresenterImpl extends IUnlockContract.IPresenter {
  public final UnlockView view;
  public final LoginUserBean user;
  public final ViewUtils logger = new ViewUtils();

  public PresenterImpl(UnlockView view) {
    this.view = view;
    // The field is final, so the user decoded here stays for the presenter's whole life.
    this.user = LoginUserBean.decode();
  }

  @Override
  public final void onCreate(@NonNull LifecycleOwner owner) {
  }
}
