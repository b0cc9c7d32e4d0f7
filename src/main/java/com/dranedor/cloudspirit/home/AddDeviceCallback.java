/*
 * Turns the result of a device-bond request into a toast on the home screen. A failure shows the
 * add-failed message, and a success reads the bean's bond status to choose a message. The
 * presenter's view is cast to HomeActivity, so that presenter must belong to a HomeActivity.
 */
package com.dranedor.cloudspirit.home;

import com.dranedor.base.cloud.bean.BondDeviceBean;
import com.dranedor.cloudspirit.R;

import app.util.ResultCallback;

public final class AddDeviceCallback implements ResultCallback {
    public final PresenterImpl presenter;
    public AddDeviceCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errcode, String errmsg) {
        ((HomeActivity) this.presenter.view).showToast(R.string.hint_device_add_failed_string);
    }

    @Override
    public void onSuccess(Object bean) {
        // The success object must be a BondDeviceBean, or the cast throws ClassCastException.
        parseBondInfo(((BondDeviceBean) bean).bondstatus);
    }

    private void parseBondInfo(Integer bondstatus) {
        if (bondstatus == null) return;

        // Status 1 shows nothing and 2 shows the request-submitted text; any other value, such as
        // 0 or 3, shows the added text.
        switch (bondstatus) {
            case 1:
                break;
            case 2:
                ((HomeActivity) presenter.view).showToast(R.string.hint_device_add_req_success_string);
                break;
            default:
                ((HomeActivity) presenter.view).showToast(R.string.hint_device_add_success_string);
                break;
        }
    }

}
