/*
 * Loads every stored DBDeviceInfo row when the observed lifecycle is created, and passes the list
 * to the cloud fragment's adapter. The view must be a CloudFragment, because it is cast to reach
 * that adapter.
 */
package com.dranedor.cloudspirit.home.ui.cloud;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import cloud.ui.CloudDeviceContract;

import com.dranedor.base.db.DBDeviceInfo;

import java.util.List;

import org.litepal.LitePal;

public class PresenterImpl extends ICloudContract.IPresenter {
    public final CloudDeviceContract view;
    public PresenterImpl(CloudDeviceContract view) {
        this.view = view;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        List<DBDeviceInfo> list = LitePal.findAll(DBDeviceInfo.class);
        CloudFragment fragment = (CloudFragment) view;
        Log.d("ICloudContract", "showInfoList: list=" + list);
        fragment.adapter.submitList(list);
    }
}
