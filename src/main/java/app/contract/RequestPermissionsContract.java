/*
 * Requests a set of runtime permissions using the AndroidX action and extra names, and reports
 * each permission as granted or not. getSynchronousResult answers at once when every permission is
 * already held. Otherwise createIntent builds the request, and parseResult turns the returned
 * permission and grant arrays into a map.
 */
package app.contract;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

public final class RequestPermissionsContract
        extends ActivityContract<String[], Map<String, Boolean>> {

    @NonNull
    @Override
    public Intent createIntent(
            @NonNull ComponentActivity context,
            @NonNull String[] input) {
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    @SuppressLint("UnknownNullness")
    @Override
    public ContractResult<Map<String, Boolean>> getSynchronousResult(
            @NonNull ComponentActivity context,
            @NonNull String[] input) {
        // Null or empty input gives an empty map at once, since there is nothing to request.
        if (input == null || input.length == 0) {
            return new ContractResult<>(Collections.<String, Boolean>emptyMap());
        }
        boolean allGranted = true;
        ArrayMap<String, Boolean>
                permissionToState = new ArrayMap<>();
        for (String permission : input) {
            boolean granted;
            // Each permission is checked on its own. One denial clears allGranted, but the loop
            // still records every entry.
            if (ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            } else {
                granted = false;
            }
            permissionToState.put(permission, granted);
            if (!granted) {
                allGranted = false;
            }
        }
        // Null is returned as soon as any permission is missing, so no partial map is given out.
        // For example, with CAMERA granted and RECORD_AUDIO denied, the result is null rather than
        // a map with one false entry.
        return allGranted ?
                new ContractResult<Map<String, Boolean>>(permissionToState)
                : null;
    }

    @SuppressLint("UnknownNullness")
    @Override
    public Map<String, Boolean> parseResult(
            @Nullable Intent intent,
            int resultCode) {
        // A non-OK result code, a missing Intent or a missing array each give an empty map, never
        // null.
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        }
        if (intent == null) {
            return Collections.emptyMap();
        }
        String[] permissions =
                intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults =
                intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return Collections.emptyMap();
        }
        Map<String, Boolean> result = new HashMap<>();
        // The two arrays are paired by position, and the loop length comes from permissions.
        // permissions[i] maps to true only when grantResults[i] equals PERMISSION_GRANTED.
        for (int i = 0, size = permissions.length; i < size; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }
}
