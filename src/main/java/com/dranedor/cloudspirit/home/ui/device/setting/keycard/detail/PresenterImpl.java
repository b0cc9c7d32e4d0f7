/*
 * Keeps the entry being edited (its listType, cardName and index, read from the fragment
 * arguments), fills the screen with them in onCreate, and turns save and delete clicks into relay
 * requests. Each request is a JSON object built for the ClientRepository singleton, with the
 * device id as peer and the operation in msg. It is sent under "relay" and wrapped around one of
 * the callback classes, which then drive the fragment. The three types choose among face,
 * fingerprint and keycard operations; any other listType makes onSave and onDelete do nothing.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import app.client.ClientRepository;
import app.client.FaceAddRelayCallback;
import app.client.FaceDeleteRelayCallback;
import app.client.FingerprintAddRelayCallback;
import app.client.FingerprintDeleteRelayCallback;
import app.client.KeyCardDeleteRelayCallback;
import app.client.KeyCardRenameRelayCallback;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.container.DeviceSettingFragment;

import common.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PresenterImpl extends IDetailConstract.IPresenter {

    private static final int DEFAULT_VALUE = 0;

    /**
     * Cast to KeyCardDetailFragment and DeviceSettingFragment throughout, so the view passed in
     * must be that fragment.
     */
    public final KeyCardDetailView view;
    public final ViewUtils model = new ViewUtils();
    /**
     * Maps listType to a hint text id. A type outside 0 to 2 finds no entry, and onCreate then
     * leaves the hint as it is.
     */
    public final ArrayMap<Integer, Integer> hintResIds = new ArrayMap<>();

    /**
     * These defaults hold until setArguments reads the bundle; with no bundle, the entry is type 0
     * at index 0 with an empty name.
     */
    public int listType = DEFAULT_VALUE;
    public String cardName = "";
    public int index = DEFAULT_VALUE;

    public PresenterImpl(KeyCardDetailView view) {
        this.view = view;
        // 0: 人脸, 1: 指纹, 2: 门卡
        hintResIds.put(0, R.string.hint_face_string);
        hintResIds.put(1, R.string.hint_fingerprint_string);
        hintResIds.put(2, R.string.hint_door_keycard_string);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // setArguments has already run here, because the fragment registers this observer
        // afterwards; listType 2, for example, selects hint_door_keycard_string.
        Integer hintId = hintResIds.get(listType);
        if (hintId != null) {
            ((KeyCardDetailFragment) view).binding.keycardNameHint.setText(hintId);
        }
        ((KeyCardDetailFragment) view).binding.keycardInputName.setText(cardName);
    }

    public void onSave(String name) {
        // Every branch disables the inputs first. The callback re-enables them on failure, or
        // calls onBackPressed on success.
        switch (listType) {
            case 0: {
                ((KeyCardDetailFragment) view).setInputEnabled(false);
                String deviceid = mInfo.deviceid;
                FaceAddCallback callback = new FaceAddCallback(this);
                ClientRepository manager = ClientRepository.SingletonHolder.INSTANCE;
                JSONObject object = android.support.v4.media.RequestBuilders.newRequest(manager);
                try {
                    object.put("peer", deviceid);
                    object.put("name", name);
                    // A negative index, such as -1, leaves the index key out of the request; 0 and
                    // above are sent.
                    if (index >= 0) {
                        object.put("index", index);
                    }
                    object.put("msg", "su-faceadd");
                } catch (JSONException e) {
                    // A JSON failure goes through the same callback with code -1, so the inputs
                    // come back and the failure toast shows, and nothing is sent.
                    Log.e("ClientRepository", "Exception", e);
                    callback.onError(-1, "json err");
                    return;
                }
                manager.sendRequest("relay", object, new FaceAddRelayCallback(callback));
                break;
            }
            case 1: {
                ((KeyCardDetailFragment) view).setInputEnabled(false);
                String deviceid = mInfo.deviceid;
                FingerprintAddCallback callback = new FingerprintAddCallback(this);
                ClientRepository manager = ClientRepository.SingletonHolder.INSTANCE;
                JSONObject object = android.support.v4.media.RequestBuilders.newRequest(manager);
                try {
                    object.put("peer", deviceid);
                    object.put("name", name);
                    if (index >= 0) {
                        object.put("index", index);
                    }
                    object.put("msg", "su-fingeradd");
                } catch (JSONException e) {
                    Log.e("ClientRepository", "Exception", e);
                    callback.onError(-1, "json err");
                    return;
                }
                manager.sendRequest("relay", object, new FingerprintAddRelayCallback(callback));
                break;
            }
            case 2: {
                ((KeyCardDetailFragment) view).setInputEnabled(false);
                // The typed name is compared with the name loaded from the arguments; equal text
                // calls onBackPressed and sends no request.
                if (TextUtils.equals(cardName, name)) {
                    //不需要修改
                    ((DeviceSettingFragment) view).onBackPressed();
                } else {
                    String deviceid = mInfo.deviceid;
                    KeyCardRenameCallback callback = new KeyCardRenameCallback(this);
                    ClientRepository manager = ClientRepository.SingletonHolder.INSTANCE;
                    JSONObject object = android.support.v4.media.RequestBuilders.newRequest(manager);
                    try {
                        object.put("peer", deviceid);
                        object.put("newname", name);
                        // Unlike the add requests, the rename sends index every time, even when it
                        // is negative.
                        object.put("index", index);
                        object.put("msg", "su-cardrename");
                    } catch (JSONException e) {
                        Log.e("ClientRepository", "Exception", e);
                        callback.onError(-1, "json err");
                        return;
                    }
                    manager.sendRequest("relay", object, new KeyCardRenameRelayCallback(callback));
                }
                break;
            }
        }
    }

    public void onDelete() {
        // Delete does not disable the inputs, unlike onSave, and it sends index for all three
        // types.
        switch (listType) {
            case 0: {
                String deviceid = mInfo.deviceid;
                FaceDeleteCallback callback = new FaceDeleteCallback(this);
                ClientRepository manager = ClientRepository.SingletonHolder.INSTANCE;
                JSONObject object = android.support.v4.media.RequestBuilders.newRequest(manager);
                try {
                    object.put("peer", deviceid);
                    object.put("index", index);
                    object.put("msg", "su-facedel");
                } catch (JSONException e) {
                    // On a JSON failure the delete callback shows the delete-failed toast with
                    // "json err", and nothing is sent.
                    Log.e("ClientRepository", "Exception", e);
                    callback.onError(-1, "json err");
                    return;
                }
                manager.sendRequest("relay", object, new FaceDeleteRelayCallback(callback));
                break;
            }
            case 1: {
                String deviceid = mInfo.deviceid;
                FingerprintDeleteCallback callback = new FingerprintDeleteCallback(this);
                ClientRepository manager = ClientRepository.SingletonHolder.INSTANCE;
                JSONObject object = android.support.v4.media.RequestBuilders.newRequest(manager);
                try {
                    object.put("peer", deviceid);
                    object.put("index", index);
                    object.put("msg", "su-fingerdel");
                } catch (JSONException e) {
                    Log.e("ClientRepository", "Exception", e);
                    callback.onError(-1, "json err");
                    return;
                }
                manager.sendRequest("relay", object, new FingerprintDeleteRelayCallback(callback));
                break;
            }
            case 2: {
                String deviceid = mInfo.deviceid;
                KeyCardDeleteCallback callback = new KeyCardDeleteCallback(this);
                ClientRepository manager = ClientRepository.SingletonHolder.INSTANCE;
                JSONObject object = android.support.v4.media.RequestBuilders.newRequest(manager);
                try {
                    object.put("peer", deviceid);
                    // Only the keycard delete also sends a name, and it is the stored cardName,
                    // not the text currently in the field.
                    object.put("name", cardName);
                    object.put("index", index);
                    object.put("msg", "su-carddel");
                } catch (JSONException e) {
                    Log.e("ClientRepository", "Exception", e);
                    callback.onError(-1, "json err");
                    return;
                }
                manager.sendRequest("relay", object, new KeyCardDeleteRelayCallback(callback));
                break;
            }
        }
    }

    @Override
    public void setArguments(Bundle arguments) {
        // The base class receives the bundle as well, before the fields are read.
        super.setArguments(arguments);
        if (arguments != null) {
            // Missing keys fall back: KeyCardListType and Index become 0 through getInt's default,
            // while getString gives null for a missing KeyCardName, replacing the empty default.
            listType = arguments.getInt("KeyCardListType", DEFAULT_VALUE);
            cardName = arguments.getString("KeyCardName");
            index = arguments.getInt("Index");
        }
    }
}
