/*
 * Checks runtime permissions and asks for the ones that are not yet granted. hasPermissions
 * reports whether every permission in an array is granted. requestPermissions sends a system
 * request only for the denied ones, on behalf of an IpcPreviewActivity. The result comes back to
 * that activity, tagged with the request code. The static arrays group common permission sets to
 * pass to these methods.
 */
package app.util;

import android.Manifest;
import android.content.Context;

import com.dranedor.cloudspirit.home.ui.device.preview.IpcPreviewActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PermissionUtils {

    /**
     * This is an instance field, not a static one, so it is reachable only through a
     * PermissionUtils object.
     */
    public String[] ALL_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WAKE_LOCK
    };

    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();


    // Storage Permissions
    public static String[] REQUIRED_STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // Audio permissions
    public static String[] AUDIO_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
    };


    /**
     * 有指定的权限？
     *
     * @param context     上下文
     * @param permissions 权限组
     * @return true - 有权限
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array leaves this value true, so it counts as having every permission.
        boolean hasPermission = true;
        for (String p : permissions) {
            // A value of -1 means permission is denied. The loop stops at the first denied entry.
            if (ContextCompat.checkSelfPermission(context, p) == -1) {
                hasPermission = false;
                break;
            }
        }
        return hasPermission;
    }

    /**
     * 申请权限
     *
     * @param activity    上下文{@code Activity}
     * @param permissions 权限组
     */
    public static void requestPermissions(int requestCode, IpcPreviewActivity activity, String[] permissions) {
        // Only denied permissions are collected. For example, if only the camera is denied out of
        // camera and audio, the request contains just the camera.
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) == -1) {
                list.add(p);
            }
        }
        // If nothing is missing, no request is sent. In that case the activity gets no result
        // callback for this request code.
        if (!list.isEmpty()) {
            final String[] array = list.toArray(new String[list.size()]);
            // The request code is passed through so the activity can match the later result to
            // this call.
            ActivityCompat.requestPermissions(activity, array, requestCode);
        }
    }

    /**
     * A callback with a single method, run when permission has been granted.
     */
    public interface PermissionCallback {
        void onGranted();
    }
}
