/*
 * Serves two behaviours through one contract, chosen by mode. With mode 0 it passes a caller-built
 * Intent straight through and returns the raw ActivityResult. With any other mode it turns a
 * ScanRequest into an Intent for a capture screen, then reads the barcode extras back into a
 * ScanResponse. Because it extends the raw ActivityContract type, input and output are Object, and
 * each method's casts assume the input matches the mode.
 */
package app.contract;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.journeyapps.barcodescanner.CaptureActivity;

import java.util.Map;

import scanner.ScanRequest;
import scanner.ScanResponse;

public final class ScanContract extends ActivityContract {

    // 0:直接启动传入的 Intent;其他值:启动扫码界面
    public final int mode;

    /**
     * mode is fixed at construction, so createIntent and parseResult always take the same branch
     * for a given instance.
     */
    public ScanContract(int mode) {
        super();
        this.mode = mode;
    }


    @NonNull
    @Override
    public Intent createIntent(
            @NonNull ComponentActivity context,
            @NonNull Object input) {
        switch (this.mode) {
            case 0: {
                // In mode 0 the input must be an Intent; a ScanRequest here would throw
                // ClassCastException.
                return (Intent) input;
            }
            default: {
                ScanRequest scanOptions = (ScanRequest) input;
                // When no capture screen is set, this falls back to the library's CaptureActivity
                // and writes it back into the request, so the caller's ScanRequest is changed by
                // this call.
                if (scanOptions.captureActivity == null) {
                    scanOptions.captureActivity = CaptureActivity.class;
                }

                Intent intentScan =
                        new Intent(context, scanOptions.captureActivity);
                // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of the
                // target in the task. CLEAR_WHEN_TASK_RESET has the scan screen removed when the
                // task is reset.
                intentScan.setAction("com.google.zxing.client.android.SCAN");
                intentScan.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentScan.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                // add extras
                for (Map.Entry<String, Object> entry : scanOptions.extras.entrySet()) {
                    String p = entry.getKey();
                    Object v = entry.getValue();

                    // Each extra goes through the putExtra overload that matches its runtime type.
                    // Any type not listed, such as a Character or a List, is stored as its
                    // toString() text.
                    if (v instanceof Integer) {
                        intentScan.putExtra(p, (Integer) v);
                    } else if (v instanceof Long) {
                        intentScan.putExtra(p, (Long) v);
                    } else if (v instanceof Boolean) {
                        intentScan.putExtra(p, (Boolean) v);
                    } else if (v instanceof Double) {
                        intentScan.putExtra(p, (Double) v);
                    } else if (v instanceof Float) {
                        intentScan.putExtra(p, (Float) v);
                    } else if (v instanceof Bundle) {
                        intentScan.putExtra(p, (Bundle) v);
                    } else if (v instanceof int[]) {
                        intentScan.putExtra(p, (int[]) v);
                    } else if (v instanceof long[]) {
                        intentScan.putExtra(p, (long[]) v);
                    } else if (v instanceof boolean[]) {
                        intentScan.putExtra(p, (boolean[]) v);
                    } else if (v instanceof double[]) {
                        intentScan.putExtra(p, (double[]) v);
                    } else if (v instanceof float[]) {
                        intentScan.putExtra(p, (float[]) v);
                    } else if (v instanceof String[]) {
                        intentScan.putExtra(p, (String[]) v);
                    } else {
                        intentScan.putExtra(p, v.toString());
                    }
                }

                return intentScan;
            }
        }
    }

    @SuppressLint("UnknownNullness")
    @Override
    public Object parseResult(@Nullable Intent intent, int resultCode) {
        switch (this.mode) {
            case 0: {
                // The result code and Intent are wrapped unchanged, and interpreting them is left
                // to the caller.
                return new androidx.activity.result.ActivityResult(resultCode, intent);
            }
            default: {
                if (resultCode == Activity.RESULT_OK) {
                    String contents = intent.getStringExtra("SCAN_RESULT");
                    String formatName = intent.getStringExtra("SCAN_RESULT_FORMAT");
                    byte[] rawBytes = intent.getByteArrayExtra("SCAN_RESULT_BYTES");
                    // Integer.MIN_VALUE serves as the default for a missing orientation extra and
                    // becomes a null orientation rather than a number.
                    int intentOrientation =
                            intent.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
                    Integer orientation = intentOrientation == Integer.MIN_VALUE ? null :
                            intentOrientation;
                    String errorCorrectionLevel =
                            intent.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
                    String barcodeImagePath = intent.getStringExtra("SCAN_RESULT_IMAGE_PATH");
                    return new ScanResponse(contents, formatName, rawBytes,
                            orientation, errorCorrectionLevel, barcodeImagePath, intent);
                } else {
                    // A non-OK result, cancel included, gives a ScanResponse with every field null
                    // except the Intent, which may itself be null.
                    return new ScanResponse(null, null, null, null, null,
                            null, intent);
                }
            }
        }
    }
}
