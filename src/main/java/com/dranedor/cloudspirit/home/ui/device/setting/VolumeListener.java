/*
 * Handles a picked volume. The index is turned into a volume through the option list, stored in
 * the presenter's cached settings, shown at once and sent to the device as a relay "setvol"
 * request. Both outcomes reload the page data, and a delayed PresenterTask with action 2 reloads
 * it again.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import android.util.Log;

import app.client.ClientRepository;
import app.client.ResultResponseCallback;
import app.dialog2.PickerCallback;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class VolumeListener implements PickerCallback {
    public final PresenterImpl presenter;
    public final List volumeOptions;

    public VolumeListener(PresenterImpl presenter, List volumeOptions) {
        this.presenter = presenter;
        this.volumeOptions = volumeOptions;
    }

    @Override
    public void onPicked(int index) {
        // The index selects from volumeOptions, so options [0, 50, 100] with index 1 give volume
        // 50. An index outside the list throws, and a null entry fails on unboxing.
        presenter.ipcSetting.volume = (Integer) volumeOptions.get(index);
        ((SettingActivity) presenter.view).refreshView();
        String deviceid = presenter.mInfo.deviceid;
        // Read back from the cached setting, so the request carries the value that was just
        // stored.
        int volume = presenter.ipcSetting.volume;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onError(int errno, String errmsg) {
                presenter.refreshPageData();
            }

            @Override
            public void onSuccess(Object result) {
                String msg = (String) result;
                presenter.refreshPageData();
            }
        };
        ClientRepository client = ClientRepository.SingletonHolder.INSTANCE;
        JSONObject request = android.support.v4.media.RequestBuilders.newRequest(client);
        try {
            request.put("peer", deviceid);
            request.put("msg", "setvol");
            request.put("volume", volume);
            client.sendRequest("relay", request, new ResultResponseCallback(callback));
        } catch (JSONException e) {
            Log.e("ClientManager", "Exception", e);
            callback.onError(-1, "json err");
        }
        ThreadUtils.runDelayed(new PresenterTask(presenter,2), 1000);
    }
}
