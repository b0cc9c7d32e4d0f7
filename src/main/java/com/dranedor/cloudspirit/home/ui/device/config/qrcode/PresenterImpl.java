/*
 * Presenter for the QR code setup screen. When the lifecycle is created it reads the
 * DeviceConfigBean from the view's arguments and uses its Wi-Fi flag to choose the hint text and
 * whether the action button is shown. It then builds the QR bitmap on a worker thread, posts it to
 * the main thread, starts the client repository and subscribes to the event bus. An event of type
 * 14 navigates on to the result screen with the same config, and onDestroy drops the subscription.
 */
package com.dranedor.cloudspirit.home.ui.device.config.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.dranedor.base.cloud.bean.LoginUserBean;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.DeviceConfigBean;
import com.dranedor.cloudspirit.home.ui.device.config.DeviceConfigActivity;

import common.ViewUtils;

import app.util.JsonUtils;
import app.util.QrCodeUtil;
import app.util.ThreadUtils;

import app.client.ClientEvent;
import app.client.ClientRepository;
import app.client.EventBus;
import app.client.EventHandler;

import wifi.WifiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class PresenterImpl extends IQrCodeContract.IPresenter {

  private static final String TAG = "IQrCodeContract";

  /**
   * Cast to ConfigScanQrCodeFragment throughout to reach its binding and host activity.
   */
  public final ConfigScanQrCodeView view;
  /**
   * Filled in onCreate from the DEVICE_CONFIG_BEAN argument; the fragment's click handler and the
   * event listener both read it.
   */
  public DeviceConfigBean deviceConfig;
  public final ApResultListener eventListener;

  public PresenterImpl(ConfigScanQrCodeView view) {
    this.eventListener = new ApResultListener();
    this.view = view;
  }

  @Override
  public void onCreate(LifecycleOwner owner) {
    Bundle bundle = view.getArguments();
    if (bundle != null) {
      deviceConfig = (DeviceConfigBean) bundle.getParcelable("DEVICE_CONFIG_BEAN");
    }
    int hintRes = deviceConfig.mIsWiFi ? R.string.device_config_scan_qr_code_bottom_hint_string_wifi
        : R.string.device_config_scan_qr_code_bottom_hint_string;
    ((ConfigScanQrCodeFragment) view).binding.hintText.setText(hintRes);
    boolean showConfigWifi = !deviceConfig.mIsWiFi;
    ((ConfigScanQrCodeFragment) view).binding.actionButton
        .setVisibility(showConfigWifi ? View.VISIBLE : View.GONE);

    // The bitmap is made off the main thread, and mIsAlive is checked before touching views
    // because the screen may be gone by the time it is ready.
    ThreadUtils.execute(new Runnable() {
      @Override
      public void run() {
        final Bitmap qrImage = createQrCode();

        ThreadUtils.runOnMain(new Runnable() {
          @Override
          public void run() {
            if (!mIsAlive) {
              return;
            }
            if (qrImage != null) {
              ((ConfigScanQrCodeFragment) view).binding.image.setImageBitmap(qrImage);
            }
          }
        });
      }
    });
    ClientRepository.SingletonHolder.INSTANCE.start();
    // The same eventListener instance is removed in onDestroy.
    EventBus.Holder.INSTANCE.addListener(eventListener);
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    EventBus.Holder.INSTANCE.removeListener(eventListener);
  }

  /**
   * The content depends on mIsWiFi: newline-separated secret type, AP name, AP password, offset
   * user id and a fixed trailer, or a JSON AP command; returns null only when building the JSON
   * fails.
   */
  private Bitmap createQrCode() {
    String content;
    if (deviceConfig.mIsWiFi) {
      WifiHelper manager = WifiHelper.Holder.INSTANCE;
      if (manager.wifiManager != null) {
        manager.wifiManager.setWifiEnabled(true);
      }
      if (manager.wifiManager != null) {
        manager.wifiManager.startScan();
      }

      LoginUserBean loginUser = LoginUserBean.decode();
      // Without a logged-in user the id is 0, so after the subtraction the code carries
      // -1000000000.
      int id = loginUser != null ? loginUser.userid : 0;
      id -= 1000000000;

      content = String.format("%s\n%s\n%s\n%s\nsxys", deviceConfig.mSecretType, deviceConfig.mConfigApName, deviceConfig.mConfigApPwd, id);
    }
    else {
      // Produces an object whose cmd is AP, with the AP name as name and the password as key.
      JSONObject json = new JSONObject();
      try {
        json.put("cmd", "AP");
        json.put("name", deviceConfig.mConfigApName);
        json.put("key", deviceConfig.mConfigApPwd);
        content = json.toString();
      }
      catch (JSONException e) {
        Log.e(TAG, "createQrCode: ", e);
        return null;
      }
    }

    return QrCodeUtil.generateQrCode(content);
  }

  /**
   * Ignores every event type except 14; for 14 it passes deviceConfig on to the result
   * destination, but only when the host activity is a DeviceConfigActivity.
   */
  public final class ApResultListener implements EventHandler {

    @Override
    public void onEvent(ClientEvent event) {
      switch (event.type) {
        case 14: {
          ViewUtils.log(TAG, "onEvent: ", JsonUtils.toJson(event));

          Bundle bundle = new Bundle();
          bundle.putParcelable("DEVICE_CONFIG_BEAN", deviceConfig);
          FragmentActivity activity = ((ConfigScanQrCodeFragment) view).getActivity();
          if (activity instanceof DeviceConfigActivity) {
            ((DeviceConfigActivity) activity).navController
                .navigate(R.id.nav_config_result, bundle);
          }
          break;
        }
        default: {
          break;
        }
      }
    }
  }
}
