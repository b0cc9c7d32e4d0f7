/*
 * Supplies the fixed option lists of the device settings screen and sends the device commands
 * behind its rows. Apart from rename, which goes through updateDevice, each command is a JSON
 * request holding peer, msg and an optional value. It is sent through ClientRepository's shared
 * instance under the name "relay". The reply reaches the caller's callback through a wrapper
 * chosen per command.
 */
package model;

import android.util.Log;

import com.dranedor.cloudspirit.home.ui.device.setting.FactoryResetCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

import app.client.ClientRepository;
import app.client.KeyRelayCallback;
import app.client.FactoryResetRelayCallback;
import app.client.ResultResponseCallback;
import app.util.ResultCallback;

/** The choices the settings screen offers and the device requests behind its rows. */
public final class DeviceInfoRepository {
    public final List<String> recordModes = Arrays.asList("Motion", "Always", "Off");
    public final List<String> backupStrategies = Arrays.asList("Events", "All", "Off");
    public final List<String> lightModes = Arrays.asList("Auto", "Color", "Infrared");
    /**
     * volumeNames and volumeValues are matched by index, so "Low" stands for 30 and "High" for
     * 100; changing one list means changing the other.
     */
    public final List<String> volumeNames = Arrays.asList("Mute", "Low", "Medium", "High");
    public final List<Integer> volumeValues = Arrays.asList(0, 30, 60, 100);
    public final List<String> ytSpeeds = Arrays.asList("Slow", "Medium", "Fast");

    public void rename(String deviceId, String name, ResultCallback callback) {
        ClientRepository.SingletonHolder.INSTANCE.updateDevice(deviceId, name, null, callback);
    }

    /**
     * Sends only peer and msg, and reports through FactoryResetRelayCallback rather than a
     * ResultCallback wrapper.
     */
    public void restoreFactory(String deviceId, FactoryResetCallback callback) {
        ClientRepository.SingletonHolder.INSTANCE.sendRequest("relay", relay(deviceId, "factoryreset"), new FactoryResetRelayCallback(callback));
    }

    public void formatSd(String deviceId, ResultCallback callback) {
        relay(deviceId, "sdformat", null, 0, callback);
    }

    public void cloudCalibration(String deviceId, ResultCallback callback) {
        relay(deviceId, "ytcalibrate", null, 0, callback);
    }

    /**
     * Builds the same request as the five-argument relay with key "enable", but answers through
     * KeyRelayCallback instead of ResultResponseCallback.
     */
    public void OpenPushDevice(String deviceId, int enable, ResultCallback callback) {
        JSONObject request = relay(deviceId, "openpush");
        try {
            request.put("enable", enable);
        } catch (JSONException e) {
            callback.onError(-1, "json err");
            return;
        }
        ClientRepository.SingletonHolder.INSTANCE.sendRequest("relay", request, new KeyRelayCallback(callback));
    }

    public void cloudReverse(String deviceId, int enable, ResultCallback callback) {
        relay(deviceId, "ytreverse", "enable", enable, callback);
    }

    public void videoReverse(String deviceId, int enable, ResultCallback callback) {
        relay(deviceId, "videoreverse", "enable", enable, callback);
    }

    /**
     * A JSONException here is only logged, and the object is returned as far as it was filled, so
     * callers go on to send it.
     */
    private static JSONObject relay(String deviceId, String msg) {
        JSONObject request = new JSONObject();
        try {
            request.put("peer", deviceId);
            request.put("msg", msg);
        } catch (JSONException e) {
            Log.e("ClientManager", "relay: ", e);
        }
        return request;
    }

    /**
     * For example, videoReverse("cam1", 1, cb) sends
     * {"peer":"cam1","msg":"videoreverse","enable":1}. With key null, as in formatSd, value is
     * ignored and only peer and msg go out.
     */
    private static void relay(String deviceId, String msg, String key, int value, ResultCallback callback) {
        JSONObject request = relay(deviceId, msg);
        if (key != null) {
            try {
                request.put(key, value);
            } catch (JSONException e) {
                callback.onError(-1, "json err");
                return;
            }
        }
        ClientRepository.SingletonHolder.INSTANCE.sendRequest("relay", request, new ResultResponseCallback(callback));
    }
}
