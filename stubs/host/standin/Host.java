/*
 * The host side of a run under Robolectric: lets the app's background work finish (the cloud
 * stand-in, the app's worker pool, the main looper) and draws a window to a PNG under target/.
 */
package standin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.client.EventBus;
import app.http.HttpRequestManager;
import app.util.ThreadUtils;

public final class Host {
    private Host() {
    }

    /**
     * A fresh start for a run in the same process: the stand-in back to its data file, and the
     * app's event bus rid of the screens of an earlier run, which the host never destroyed.
     */
    public static void reset() {
        CloudStandIn.INSTANCE.reset();
        EventBus.Holder.INSTANCE.listeners.clear();
    }

    /** Runs the stand-ins, the worker pool, HTTP calls and the main looper until none has work left. */
    public static void settle() {
        for (int quiet = 0, round = 0; quiet < 3 && round < 200; round++) {
            CloudStandIn.INSTANCE.awaitIdle();
            long deadline = System.currentTimeMillis() + 5000;
            while ((ThreadUtils.WORKER_POOL.getActiveCount() > 0 || !ThreadUtils.WORKER_POOL.getQueue().isEmpty()
                    || HttpRequestManager.client != null && HttpRequestManager.client.dispatcher().runningCallsCount() > 0)
                    && System.currentTimeMillis() < deadline) {
                Thread.yield();
            }
            boolean mainBusy = !Shadows.shadowOf(Looper.getMainLooper()).isIdle();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            quiet = mainBusy ? 0 : quiet + 1;
            if (!mainBusy) {
                // a task handed to a worker thread that has not yet started shows as no work
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /** Draws the activity's window into target/<name>. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
