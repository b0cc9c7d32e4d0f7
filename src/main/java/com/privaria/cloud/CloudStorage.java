/*
 * Connects Java callers to a native library that moves files by URL with an AES key and returns
 * native-computed strings for a device id or another string. The library is loaded once during
 * class initialization. If loading fails, the thrown UnsupportedOperationException makes
 * initialization fail, so no member of the class can be used. getFile and putFile check their
 * inputs on the calling thread, then hand the native call to ThreadUtils.execute, so results
 * return only through the callback.
 */
package com.privaria.cloud;

import android.text.TextUtils;
import android.util.Log;

import app.util.ThreadUtils;

import com.dranedor.base.cloud.ICloudStorageCallback;

public final class CloudStorage {
    private static final String TAG = "VEyes_CloudStorage";

    static {
        try {
            System.loadLibrary("cloudstoragejni");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Error loading RS jni library: " + e);
            throw new UnsupportedOperationException("Error loading jni library: " + e);
        }
    }

    public static String getDeviceIDHashValue(String deviceID) {
        return nativeGetDeviceIDHashValue(deviceID);
    }

    public static void getFile(String url, String aesKey, String fileName, ICloudStorageCallback callback) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(aesKey) || TextUtils.isEmpty(fileName)) {
            Log.e(TAG, "##getFile fail as url: " + url + ", aesKey: " + (TextUtils.isEmpty(aesKey) ? "" : "***") + ", name: " + fileName);
            // A rejected call reports code -1 and an empty string to the callback, if one was
            // given. With a null callback, only the log line records the failure.
            if (callback != null) callback.onFile(-1, "");
            return;
        }
        // The int returned by the native call is discarded inside the lambda, so the caller learns
        // the outcome only through the callback.
        ThreadUtils.execute(() -> nativeGetFile(url, aesKey, fileName, callback));
    }

    @Deprecated
    public static void putFile(final String url, final String aesKey, final String fileName, final ICloudStorageCallback cb) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(aesKey) || TextUtils.isEmpty(fileName)) {
            Log.e(TAG, "##getFile fail as url: " + url + ", aesKey: " + (TextUtils.isEmpty(aesKey) ? "" : "***") + ", name: " + fileName);
            if (cb != null) cb.onFile(-1, "");
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override public void run() {
                nativePutFile(url, aesKey, fileName, cb);
            }
        });
    }

    private CloudStorage() {
    }

    private static native int nativeGetFile(String url, String aesKey, String fileName, ICloudStorageCallback callback);
    private static native int nativePutFile(String url, String aesKey, String fileName, ICloudStorageCallback cb);
    public static native String nativeGetDeviceIDHashValue(String deviceID);
    public static native String nativeGetStrMD5(String str);
}
