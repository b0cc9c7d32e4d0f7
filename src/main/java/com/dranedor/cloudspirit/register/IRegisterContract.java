package com.dranedor.cloudspirit.register;

import com.dranedor.base.mvp.IContract;

public interface IRegisterContract {
    /** Presenter contract of the register and reset-password screen. */
    abstract class IPresenter extends IContract.IPresenter {
        /** Sends a verification code to the phone number. */
        public abstract void requestVerifyCode(String phone);

        /** Registers the phone (or resets its password) with the code and the new password. */
        public abstract void submit(String phone, String code, String password);

        /** The user confirmed the success message: the screen closes. */
        public abstract void onAlertConfirmed();
    }
}
