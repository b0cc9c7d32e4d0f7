/*
 * Presenter for the device list: it reloads devices from the LitePal store on resume, on a change
 * of label and on certain client events, and it opens a device's live preview. It registers its
 * event listener when constructed and removes it in onDestroy, so one instance listens from
 * fragment construction until the fragment is destroyed. Queries are handed to
 * ThreadUtils.execute, and loaded lists are posted back through ThreadUtils.runOnMain.
 */
package com.dranedor.cloudspirit.home.ui.device.manager;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.db.DBLableInfo;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.HomeActivity;

import java.util.Arrays;
import java.util.List;

import app.client.ClientRepository;
import app.client.ClientEvent;
import app.client.ClientManager;
import app.client.EventBus;
import app.client.EventHandler;
import app.util.ThreadUtils;

import androidx.collection.ArraySet;

import org.litepal.LitePal;

class PresenterImpl extends IDeviceManagerContract.IPresenter {
    public final IDeviceManagerView view;
    public final DeviceEventListener eventListener = new DeviceEventListener();
    /**
     * Index of the selected label; 0 means no label filter, so the whole device table is shown.
     */
    public int selectedLabel = 0;

    public PresenterImpl(IDeviceManagerView view) {
        this.view=view;
        EventBus.Holder.INSTANCE.addListener(eventListener);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        EventBus.Holder.INSTANCE.removeListener(eventListener);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Log.d("IDeviceManagerContract", "onResume: ");
        ThreadUtils.execute(new PresenterTask(this, 0));
    }

    @Override
    public void openDevice(DBDeviceInfo deviceInfo) {
        boolean initialized = ClientRepository.libraryLoaded;
        ClientRepository clientManager = ClientRepository.SingletonHolder.INSTANCE;
        ClientManager connection = clientManager.processor;
        boolean connected;
        // The client's connection flag is read while holding the client's own lock; a disconnected
        // client is started before the device is opened.
        synchronized (connection.client) {
            connected = connection.client.isConnected();
        }
        if (!connected) {
            clientManager.start();
        }
        // The device is re-read by deviceid so the online check uses the stored status, not the
        // possibly older copy bound to the row.
        DBDeviceInfo dbDeviceInfo = LitePal.where("deviceid=?", deviceInfo.deviceid).findFirst(DBDeviceInfo.class);
        // Status 1 is online: the stored row is saved on the HomeActivity as selectedDevice and
        // then previewLauncher is launched; any other status only shows the offline toast.
        if(dbDeviceInfo.status==1) {
            Fragment fragment = (DeviceManagerFragment) view;
            if (fragment.getActivity() instanceof HomeActivity) {
                HomeActivity activity = (HomeActivity) fragment.getActivity();
                activity.selectedDevice = dbDeviceInfo;
                activity.previewLauncher.launch(Boolean.TRUE);
            }
        }else{
            ((DeviceManagerFragment) view).showToast(R.string.The_device_is_offline);
        }
    }

    @Override
    public void selectLabel(int index) {
        // Selecting the label that is already selected does nothing; a change schedules a
        // PresenterTask with mode 1.
        if (selectedLabel != index) {
            selectedLabel = index;
            ThreadUtils.execute(new PresenterTask(this, 1));
        }
    }

    public void loadDevices(){
        List<DBDeviceInfo> deviceInfos = LitePal.findAll(DBDeviceInfo.class);
        List<DBLableInfo> labelInfos = LitePal.findAll(DBLableInfo.class);
        if (selectedLabel == 0) {
            // With no filter, every stored device is posted to the main thread in a
            // DeviceListUpdater.
            ThreadUtils.runOnMain(new DeviceListUpdater(PresenterImpl.this, deviceInfos));
        } else {
            ArraySet<String> tags = new ArraySet<>();
            for (DBDeviceInfo deviceInfo : deviceInfos) {
                if (!TextUtils.isEmpty(deviceInfo.tags)&&deviceInfo.tags.contains("&")) {
                    tags.addAll(Arrays.asList(deviceInfo.tags.split("&")));
                }
            }
            String selectedLabel = labelInfos.get(this.selectedLabel).localLableName;
        }
    }

    public final class DeviceEventListener implements EventHandler {
        @Override
        public void onEvent(ClientEvent clientEvent) {
            // Only these event type codes schedule a reload; any other event is ignored.
            switch (clientEvent.type){
                case 3:
                case 8:
                case 20:
                case 14:
                case 15:
                case 39:
                case 40:
                    ThreadUtils.execute(PresenterImpl.this:: loadDevices);
                    break;
            }
        }
    }
}
