/*
 * Shows the outcome of a scan-triggered bind request as a toast on the chooser view. A failure
 * shows the add-failed text, and a success picks a message from the bean's bond status.
 */
package com.dranedor.cloudspirit.home.ui.choosedevice;

import com.dranedor.base.cloud.bean.BondDeviceBean;
import com.dranedor.cloudspirit.R;

import app.util.ResultCallback;

public final class QrBindCallback implements ResultCallback {
    public final PresenterImpl presenter;
    public QrBindCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errcode, String errmsg) {
        presenter.view.showToast(R.string.hint_device_add_failed_string);
    }

    @Override
    public void onSuccess(Object bean) {
        // The success object must be a BondDeviceBean; a null bond status shows nothing.
        parseBondInfo(((BondDeviceBean) bean).bondstatus);
    }

    private void parseBondInfo(Integer bondstatus) {
        if (bondstatus == null) return;

        switch (bondstatus.intValue()) {
            case 1:
                //无提示
                break;
            case 2:
                //绑定申请提交成功
                presenter.view.showToast(R.string.hint_device_add_req_success_string);
                break;
            // Any status other than 1 or 2, such as 0 or 3, lands here.
            default:
                //绑定成功
                presenter.view.showToast(R.string.hint_device_add_success_string);
                break;
        }
    }
}
