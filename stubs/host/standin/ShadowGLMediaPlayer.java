/*
 * Robolectric shadow standing in for the native player behind com.media.tool.GLMediaPlayer (no
 * GPU or decoder here): it keeps the url it is given, answers start with the events a stream's
 * first data gives (prepared, then buffering), keeps mute and what sendData is handed, writes a
 * small JPEG for snapshot and creates the file of startRecord.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.media.tool.GLMediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@Implements(value = GLMediaPlayer.class, isInAndroidSdk = false)
public class ShadowGLMediaPlayer extends ShadowGLSurfaceView {
    @RealObject
    private GLMediaPlayer real;
    public String url;
    public boolean playing;
    public boolean muted;
    public String recording;
    public final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    @Implementation
    protected boolean setDataSourceUrl(String url, boolean drm) {
        this.url = url;
        return true;
    }

    @Implementation
    protected void start() {
        playing = url != null;
        if (playing) {
            event(GLMediaPlayer.MEDIA_PREPARED, 0, 0);
            event(GLMediaPlayer.MEDIA_BUFFERING, 100, GLMediaPlayer.BUFFERING_BEGIN);
        }
    }

    @Implementation
    protected boolean stop() {
        playing = false;
        return true;
    }

    @Implementation
    protected void pause() {
        playing = false;
    }

    @Implementation
    protected void mute(boolean isMute) {
        muted = isMute;
    }

    @Implementation
    protected int snapshot(String fileName) throws IOException {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            out.write(jpegFrame());
        }
        return 0;
    }

    /** A small grey frame as JPEG, the picture the stand-ins give for a camera's image. */
    static byte[] jpegFrame() {
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        return jpeg.toByteArray();
    }

    @Implementation
    protected int startRecord(String filePath, int format) throws IOException {
        recording = filePath;
        return new File(filePath).createNewFile() || new File(filePath).exists() ? 0 : -1;
    }

    @Implementation
    protected void stopRecord() {
        recording = null;
    }

    @Implementation
    protected int sendData(String mime, byte[] data) {
        sent.write(data, 0, data.length);
        return data.length;
    }

    private void event(int type, int ext1, int ext2) {
        ReflectionHelpers.callInstanceMethod(real, "onEvent", ClassParameter.from(int.class, type),
                ClassParameter.from(int.class, ext1), ClassParameter.from(int.class, ext2), ClassParameter.from(byte[].class, null));
    }
}
