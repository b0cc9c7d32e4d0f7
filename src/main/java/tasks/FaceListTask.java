package tasks;

import android.graphics.Bitmap;

import com.dranedor.cloudspirit.home.ui.device.BatteryCallback;
import com.dranedor.cloudspirit.home.ui.device.playback.VideoInfoViewHolder;

import java.util.List;

import app.util.ResultCallback;

/**
 * A result posted to the main thread: 4 hands the bean to a ResultCallback, 5 shows the device
 * list again after a battery update, 6 puts a decoded thumbnail on its row.
 */
public final class FaceListTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public FaceListTask(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                BatteryCallback.showDeviceInfoList((BatteryCallback) target, (List) data);
                break;
            case 6:
                ((VideoInfoViewHolder) target).binding.imageView.setImageBitmap((Bitmap) data);
                break;
            default:
                ((ResultCallback) target).onSuccess(data);
                break;
        }
    }
}
