/*
 * Drives the device screen: it loads device records from the LitePal database, pushes them to the
 * fragment and fetches the battery level of the first online device. Its lifecycle hooks reload
 * the list on each resume and unregister the event-bus listener on destroy; the listener was
 * registered in the constructor. Client events of certain types also trigger a reload. openDevice
 * makes sure the client is started, then picks an action by device status. Status 2 first sends a
 * live-start request, and other statuses either open the preview or show a toast.
 */
package com.dranedor.cloudspirit.home.ui.device;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.client.ClientEvent;
import app.client.ClientManager;
import app.client.ClientRepository;
import app.client.EventBus;
import app.client.EventHandler;
import app.client.LiveStartCallback;

import f7.StringResponseParser;

import com.dranedor.base.cloud.P2PInfo;
import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.cloudspirit.R;
import com.tencent.mmkv.MMKV;

import databinding.FragmentDeviceBinding;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import common.ViewUtils;

class PresenterImpl extends IDeviceContract.IPresenter {

    public final StringResponseParser helper;
    /**
     * Registered with the shared EventBus for the presenter's whole life, from construction until
     * the lifecycle's onDestroy.
     */
    public final EventListener eventListener;

    public final DeviceView view;


    /**
     * The view is later cast to DeviceFragment in several places, so it must be a DeviceFragment
     * and not just any DeviceView.
     */
    public PresenterImpl(@NonNull DeviceView view) {
        helper = new StringResponseParser(0);
        eventListener = new EventListener();

        this.view = view;

        EventBus bus = EventBus.Holder.INSTANCE;
        bus.addListener(eventListener);
    }


    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        EventBus bus = EventBus.Holder.INSTANCE;
        bus.removeListener(eventListener);
    }

    /**
     * Reloads on every resume, so returning from the add-device or manager screens shows the
     * current database contents.
     */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        refreshDeviceList();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void openDevice(DBDeviceInfo deviceInfo) {
        ClientRepository client = ClientRepository.SingletonHolder.INSTANCE;
        ClientManager processor = client.processor;
        boolean connected;
        // The connection state is read while holding the client object's monitor. If it is not
        // connected, start is called before any request is sent below.
        synchronized (processor.client) {
            connected = processor.client.isConnected();
        }
        if (!connected) {
            client.start();
        }
        switch (deviceInfo.status) {
            // Status 2 asks the device to start a live stream before opening the preview. The
            // request carries the device id, time 0 and a fixed 1280 by 720 size.
            case 2: {
                String deviceId = deviceInfo.deviceid;
                int width = 1280;
                int height = 720;
                JSONObject req = new JSONObject();
                request:
                {
                    try {
                        req.put("deviceid", deviceId);
                        req.put("time", 0L);
                        req.put("w", width);
                        req.put("h", height);
                        // In AP mode the request also carries this side's P2P public address and
                        // the user id.
                        if (client.processor.client.isApMode()) {
                            ClientManager proxy = client.processor;
                            P2PInfo p2PInfo = new P2PInfo();
                            p2PInfo.addr = proxy.client.getP2PPublicAddr();
                            p2PInfo.nattype = proxy.client.getP2PNatType();
                            req.put("addr", p2PInfo.addr);
                            req.put("uid", client.userId);
                        }
                        // Encryption defaults to on: unless "enable_encrypt" has been stored as
                        // false in MMKV, a freshly generated AES key is added to the request.
                        if (MMKV.defaultMMKV().decodeBool("enable_encrypt", true)) {
                            String key = ViewUtils.newAesKey();
                            req.put("aeskey", key);
                        }
                    } catch (JSONException e) {
                        Log.e("ClientManager", "Exception", e);
                        break request;
                    }

                    client.sendRequest("livestart", req, new LiveStartCallback());
                }

                ((DeviceFragment) view).openPreview(deviceInfo);
                break;
            }
            case 1: {
                /*
                 * 设备在线
                 * */
                ((DeviceFragment) view).openPreview(deviceInfo);
                break;
            }
            // Status 0 opens nothing and only tells the user to press the doorbell.
            case 0: {
                /*
                 * 等待 门铃推送-发起语音通话
                 * */
                ((DeviceFragment) view).showToast(R.string.Press_the_doorbell_for_video_calls);
                break;
            }

            // Statuses 10, 12 and 13 all show the same updating toast and open nothing.
            case 10:
            case 13:
            case 12: {
                /*
                 * 设备升级
                 * */
                ((DeviceFragment) view).showToast(R.string.The_device_is_being_updated);
                break;
            }

            // Statuses 3 and 4 and every unlisted status open the preview directly, without a
            // live-start request.
            case 3:
            case 4:
            default: {
                ((DeviceFragment) view).openPreview(deviceInfo);
                break;
            }
        }
    }

    public void refreshDeviceList() {
        Log.d("IHomeDevice", "refreshLocalDeviceData: ");

        // mIsAlive is inherited from IPresenter; when it is false the reload is skipped entirely,
        // even when an event asks for it.
        if (!mIsAlive) {
            return;
        }

        // Reads every stored device record, so the pages always mirror the whole local table
        // rather than a filtered subset.
        List<DBDeviceInfo> deviceInfoList = LitePal.findAll(DBDeviceInfo.class);

        // Repeats the empty-state branch of showDeviceInfoList directly on the fragment's binding.
        if (deviceInfoList.isEmpty()) {
            DeviceFragment fragment = (DeviceFragment) view;
            fragment.setChildrenVisibility(View.GONE);
            FragmentDeviceBinding bindings = fragment.binding;
            bindings.deviceEmptyAdd.setVisibility(View.VISIBLE);
            bindings.deviceEmptyHintString.setVisibility(View.VISIBLE);
            bindings.deviceEmptyImage.setVisibility(View.VISIBLE);
        } else {
            ((DeviceFragment) view).showDeviceInfoList(deviceInfoList);
            DBDeviceInfo deviceInfo = deviceInfoList.get(0);
            // Only the first record's battery is queried, and only when its status is 1. With
            // devices whose statuses are 0 and 1 in that order, no battery request is made.
            if (deviceInfo.status == 1) {
                // BatteryCallback receives this presenter and the same list, so it can store the
                // new percentage and redisplay this list on the main thread.
                ClientRepository.SingletonHolder.INSTANCE.getBattery(deviceInfo.deviceid, new BatteryCallback(this, deviceInfo, deviceInfoList));
            }
        }
    }

    public final class EventListener implements EventHandler {
        @Override
        public void onEvent(@NonNull ClientEvent event) {
            // Event types 3, 8, 15, 20, 39 and 40 each trigger a full reload from the database.
            // Any type not listed in this switch is ignored.
            switch (event.type) {
                case 3:
                case 8:
                case 15:
                case 20:
                case 39:
                case 40: {
                    refreshDeviceList();
                    break;
                }
                case 14: {
                    JSONObject json = event.payload;
                    json.optString("deviceid");
                    json.optInt("bondtype");
                    json.optInt("bondstatus");
                    break;
                }
                case 18: {
                    JSONObject json = event.payload;
                    json.optString("deviceid");
                    json.optString("nick");
                    break;
                }
                default:
                    break;
            }
        }
    }
}
