/*
 * Feeds the network picker a filtered list of scan results that is refreshed over and over.
 * Refreshing starts when the dialog's lifecycle reaches onCreate and then reschedules itself every
 * second until mIsAlive is false. Each pass either replaces the adapter's list or shows the
 * loading spinner when nothing is left.
 */
package com.dranedor.cloudspirit.home.ui.device.config.connect.selectwifi;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.util.ThreadUtils;
import wifi.WifiHelper;

import java.util.ArrayList;
import java.util.Iterator;

class PresenterImpl extends ISelectWifiContract.IPresenter {
    public SelectWifiView view;

    public PresenterImpl(SelectWifiView view) {
        this.view = view;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        this.refreshWifiList();
    }

    public final void refreshWifiList() {
        if (!mIsAlive) {
            return;
        }
        WifiHelper helper = WifiHelper.Holder.INSTANCE;
        // A fresh list on each pass, since ListAdapter ignores a submit of the same list instance.
        final ArrayList<ScanResult> resultList = new ArrayList<>();
        if (helper.wifiManager != null) {
            resultList.addAll(helper.wifiManager.getScanResults());
        }
        // 先过滤掉不需要展示的
        final Iterator<ScanResult> iterator = resultList.iterator();
        while (iterator.hasNext()) {
            final ScanResult result = iterator.next();
            final int frequency = result.frequency;
            // Both bounds are exclusive: 5180 MHz is dropped and 2437 MHz is kept, as are results
            // at exactly 4900 or 5900 MHz; results with an empty SSID are dropped too.
            boolean is5G = frequency > 4900 && frequency < 5900;
            if (!TextUtils.isEmpty(result.SSID) && !is5G) {
                continue;
            }
            iterator.remove();
        }
        // 显示
        if (resultList.isEmpty()) {
            ((SelectWifiDialog) view).showLoading();
        } else {
            ((SelectWifiDialog) view).hideLoading();
            ((SelectWifiDialog) view).adapter.submitList(resultList);
        }
        ThreadUtils.runDelayed(this::refreshWifiList, 1000L);
    }
}
