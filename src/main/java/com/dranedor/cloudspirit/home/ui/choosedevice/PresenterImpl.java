/*
 * Handles a scanned QR text for adding a device. Text starting with "http" is read as a share
 * link, and its device id, time and token are sent. Any other text is sent as a bind code together
 * with the logged-in user's identity. Both requests report to a QrBindCallback, which shows toasts
 * through the view.
 */
package com.dranedor.cloudspirit.home.ui.choosedevice;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import app.client.ClientRepository;

import com.dranedor.base.cloud.bean.LoginUserBean;
import com.dranedor.cloudspirit.R;

import util.Utils;

import scanner.ScanResponse;

import common.ViewUtils;

class PresenterImpl extends IChooseDeviceContract.IPresenter {
    public final ChooseDeviceView view;
    public final LoginUserBean loginUser;
    public final ViewUtils qrRepository = new ViewUtils();

    public PresenterImpl(ChooseDeviceView view) {
        this.view = view;
        // Read once at construction; if no user is stored, every scan result is ignored.
        this.loginUser = LoginUserBean.decode();
    }

    @Override
    public void onActivityResult(ScanResponse result) {
        String contents = result.contents;
        Log.d("IChooseDeviceContract", "onActivityResult: contents=" + contents);
        // An empty scan, or one with null contents, returns without any message.
        if (TextUtils.isEmpty(contents)) {
            return;
        }
        if (this.loginUser == null) {
            return;
        }
        QrBindCallback callback = new QrBindCallback(this);
        if (contents.startsWith("http")) {
            String deviceId = Utils.getParam(contents, "deviceid");
            String time = Utils.getParam(contents, "time");
            String token = Utils.getParam(contents, "t");
            // All three parameters must be non-empty; for example, a link without t shows the
            // format-error toast and sends nothing.
            if (deviceId.length() == 0 || time.length() == 0 || token.length() == 0) {
                view.showToast(R.string.hint_device_add_qrcode_format_err);
                return;
            }
            ClientRepository.SingletonHolder.INSTANCE.bondShareDevice(token, deviceId, time, callback);
        } else {
            // Non-link text is treated as the device code itself.
            ClientRepository.SingletonHolder.INSTANCE.bondDevice(loginUser.unionid, loginUser.nickname, contents, callback);
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {}
}
