/*
 * Runnable that either reloads the settings page from the device or simply calls refreshPageData,
 * chosen by an action code. Action 0 shows loading and, for an online device, either asks for IPC
 * settings or sends a relay "getdevinfo" request, depending on the device type. An offline device
 * instead gets a toast, the loading indicator hidden and a redraw. Every other code, including the
 * 4 that LightModeListener passes, calls refreshPageData.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import android.util.Log;

import app.client.ClientRepository;
import com.dranedor.cloudspirit.R;
import device.DeviceType;

import org.json.JSONException;
import org.json.JSONObject;

// 配置页UI刷新任务
public final class SettingRefreshTask implements Runnable {
    public final int action;
    public final PresenterImpl presenter;

    public SettingRefreshTask(PresenterImpl presenter,int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                PresenterImpl presenter = this.presenter;
                // IPC需要单独加载数据
                if (presenter.mInfo.getDeviceTypeFromCat() == DeviceType.IPCAM) {
                    // IPC 刷新页面数据
                    ((SettingActivity) presenter.view).showLoading();
                    // Only status 1 counts as online. The online flag is set to true here, and the
                    // offline branch leaves it unchanged.
                    if (presenter.mInfo.status == 1) {
                        presenter.online = true;
                        ClientRepository.SingletonHolder.INSTANCE.getIpcSettings(
                                presenter.mInfo.deviceid, new SdInfoLoadCallback(presenter)
                        );
                    } else {
                        Log.e("ISettingContract", "refreshIpcPageData: not online");
                        ((SettingActivity) presenter.view).showToast(R.string.The_device_is_offline);
                        ((SettingActivity) presenter.view).hideLoading();
                        ((SettingActivity) presenter.view).refreshView();
                    }
                } else {
                    // 这里查询设备信息
                    ((SettingActivity) presenter.view).showLoading();
                    if (presenter.mInfo.status == 1) {
                        presenter.online = true;
                        DeviceInfoCallback callback = new DeviceInfoCallback(presenter);
                        ClientRepository client = ClientRepository.SingletonHolder.INSTANCE;
                        JSONObject request = android.support.v4.media.RequestBuilders.newRequest(client);
                        try {
                            request.put("peer", presenter.mInfo.deviceid);
                            request.put("msg", "getdevinfo");
                        } catch (JSONException e) {
                            Log.e("ClientManager", "Exception", e);
                            callback.onError(-1, "json err");
                            // Returning stops the half-built request from being sent, while the
                            // error still reaches DeviceInfoCallback.
                            return;
                        }
                        // Sent through the relay with the device id as peer; the reply reaches
                        // DeviceInfoCallback through the app.client wrapper.
                        client.sendRequest("relay", request, new app.client.DeviceInfoCallback(callback));
                    } else {
                        Log.e("ISettingContract", "refreshDoorPageData: not online");
                        ((SettingActivity) presenter.view).showToast(R.string.The_device_is_offline);
                        ((SettingActivity) presenter.view).hideLoading();
                        ((SettingActivity) presenter.view).refreshView();
                    }
                }
            }
            break;
            // Codes 1, 2, 3 and the default all call refreshPageData; YtSpeedListener queues code
            // 3 and LightModeListener queues code 4.
            case 1: {
                presenter.refreshPageData();
            }
            break;
            case 2: {
                presenter.refreshPageData();
            }
            break;
            case 3: {
                presenter.refreshPageData();
            }
            break;
            default: {
                presenter.refreshPageData();
            }
            break;
        }
    }
}
