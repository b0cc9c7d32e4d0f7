/*
 * Drives the list screen. setArguments fixes the list type, and each resume sets the title, shows
 * the spinner and asks the device for its face, fingerprint or card list over the client
 * repository's relay. Replies come back through the matching list callback, which updates the
 * fragment. Row clicks call openKeyCardDetail, which navigates with the device and row details.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.list;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.container.SettingContainer;

import app.client.ClientRepository;
import common.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PresenterImpl extends IListConstract.IPresenter {

    public final KeyCardListView view;

    public final ViewUtils clientHelper = new ViewUtils();
    /**
     * 0 is the face list, 1 the fingerprint list and 2 the door-card list; any other value makes
     * onResume do nothing.
     */
    public int listType = 0;

    public PresenterImpl(KeyCardListView view) {
        this.view = view;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        // Runs on every resume of the fragment's lifecycle, so the list is requested again each
        // time the screen returns to the foreground.
        switch (listType) {
            case 0: {
                ((KeyCardListFragment) view).binding.title.setText(R.string.keycard_face_list_string);
                ((KeyCardListFragment) view).showLoading();
                // mInfo is the device info held by the base presenter; its deviceid is the peer
                // the relay message is sent to.
                String deviceId = mInfo.deviceid;
                FaceListCallback callback = new FaceListCallback(this);
                ClientRepository manager = ClientRepository.SingletonHolder.INSTANCE;
                JSONObject request = android.support.v4.media.RequestBuilders.newRequest(manager);
                try {
                    request.put("peer", deviceId);
                    request.put("msg", "su-facelist");
                } catch (JSONException e) {
                    Log.e("ClientRepository", "Exception", e);
                    // A failed put is reported through the same callback as a network error, so
                    // the user sees the network toast and no request is sent.
                    callback.onError(-1, "json err");
                    return;
                }
                // The app.client callback is constructed around this one and is what sendRequest
                // receives for the reply.
                manager.sendRequest("relay", request, new app.client.FaceListCallback(callback));
                return;
            }
            case 1: {
                ((KeyCardListFragment) view).binding.title.setText(R.string.keycard_fingerprint_list_string);
                ((KeyCardListFragment) view).showLoading();
                String deviceId = mInfo.deviceid;
                FingerListCallback callback = new FingerListCallback(this);
                ClientRepository manager = ClientRepository.SingletonHolder.INSTANCE;
                JSONObject request = android.support.v4.media.RequestBuilders.newRequest(manager);
                try {
                    request.put("peer", deviceId);
                    request.put("msg", "su-fingerlist");
                } catch (JSONException e) {
                    Log.e("ClientRepository", "Exception", e);
                    callback.onError(-1, "json err");
                    return;
                }
                manager.sendRequest("relay", request, new app.client.FingerListCallback(callback));
                return;
            }
            case 2: {
                ((KeyCardListFragment) view).binding.title.setText(R.string.keycard_door_key_list_string);
                ((KeyCardListFragment) view).showLoading();
                String deviceId = mInfo.deviceid;
                CardListCallback callback = new CardListCallback(this);
                ClientRepository manager = ClientRepository.SingletonHolder.INSTANCE;
                JSONObject request = android.support.v4.media.RequestBuilders.newRequest(manager);
                try {
                    request.put("peer", deviceId);
                    request.put("msg", "su-cardlist");
                } catch (JSONException e) {
                    Log.e("ClientRepository", "Exception", e);
                    callback.onError(-1, "json err");
                    return;
                }
                manager.sendRequest("relay", request, new app.client.CardListCallback(callback));
            }
        }
    }

    @Override
    public final void openKeyCardDetail(int position, String keyCardName) {
        // The detail screen gets the same device and type keys as the add screen, plus the row's
        // name and index. The index is the adapter position, or the number KeyCardHolder parsed
        // from a digit prefix.
        Bundle bundle = new Bundle();
        bundle.putParcelable("DBDeviceInfo", mInfo);
        bundle.putInt("KeyCardListType", listType);
        bundle.putString("KeyCardName", keyCardName);
        bundle.putInt("Index", position);
        SettingContainer.Holder.INSTANCE.navigate(R.id.keycard_detail, bundle);
    }

    @Override
    public final void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        // Null arguments keep the current listType, which starts at 0, the face list.
        if (arguments != null)
            listType = arguments.getInt("KeyCardListType", KeyCardListFragment.DEFAULT_LIST_TYPE);
    }
}
