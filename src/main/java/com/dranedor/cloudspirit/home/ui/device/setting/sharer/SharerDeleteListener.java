/*
 * Once the user confirms, asks for a friend to be removed from a device's sharers with a
 * "frienddelete" request; cancel does nothing. No local row is touched here: SharerManagerActivity
 * deletes it when a type-13 event names that friend.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.sharer;

import android.util.Log;

import com.dranedor.base.db.DBFriendInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.client.ClientRepository;
import app.client.FriendDeleteCallback;
import app.dialog2.DialogCallback;

/** Removes the friend from the device's sharers once the user confirms. */
public final class SharerDeleteListener implements DialogCallback {
    public final SharerManagerActivity activity;
    public final DBFriendInfo friend;

    public SharerDeleteListener(SharerManagerActivity activity, DBFriendInfo friend) {
        this.activity = activity;
        this.friend = friend;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        JSONObject request = new JSONObject();
        // Both the device id and the friend's uuid go in the request; if either put fails, the
        // error is logged and nothing is sent.
        try {
            request.put("deviceid", activity.device.deviceid);
            request.put("frienduuid", friend.uuid);
        } catch (JSONException e) {
            Log.e("ISharerManagerContract", "onConfirm: ", e);
            return;
        }
        ClientRepository.SingletonHolder.INSTANCE.sendRequest("frienddelete", request, new FriendDeleteCallback());
    }
}
