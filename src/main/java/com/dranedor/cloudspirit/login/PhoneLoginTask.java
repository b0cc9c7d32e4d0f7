/*
 * Builds a LoginUserBean from a phone number and password, encodes it, then starts the shared
 * client login; LoginActivity runs it off the main thread.
 */
package com.dranedor.cloudspirit.login;

import com.dranedor.base.cloud.bean.LoginUserBean;
import com.privaria.cloud.CloudStorage;

import app.client.ClientRepository;

public final class PhoneLoginTask implements Runnable {
    public final String phone;
    public final String password;

    public PhoneLoginTask(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    @Override
    public final void run() {
        LoginUserBean loginUserBean = new LoginUserBean();
        loginUserBean.phone = this.phone;
        // The unionid is "PH:" followed by the phone, so "5551234" becomes "PH:5551234".
        loginUserBean.unionid = "PH:" + this.phone;
        loginUserBean.password = CloudStorage.nativeGetStrMD5(this.password);
        LoginUserBean.encode(loginUserBean);
        ClientRepository.SingletonHolder.INSTANCE.login();
    }
}
