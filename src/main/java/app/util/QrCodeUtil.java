/*
 * Encodes a string as a black and white QR code bitmap of fixed size. It returns null when the
 * input is empty or encoding fails.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;

/**
 * 二维码工具类
 */

public final class QrCodeUtil {

    /**
     * The output is always 350 by 350 pixels, whatever the length of the content.
     */
    private static final int QR_WIDTH = 350;
    private static final int QR_HEIGHT = 350;

    /**
     * 生成二维码
     *
     * @return bitmap
     */
    public static Bitmap generateQrCode(String stringValue) {
        // This stays null for null or empty input, and after a caught error.
        Bitmap bitmap = null;
        try {
            Log.d("QRCodeUtil", "generateQrCode:" + stringValue);
            if (!TextUtils.isEmpty(stringValue)) {
                EnumMap<EncodeHintType, Object> hst = new EnumMap<>(EncodeHintType.class);
                hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // Level H is the highest error correction level. It lets the code survive damage,
                // but it needs more modules for the same text.
                hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                // A margin of 0 leaves no quiet zone. Any white border must come from the layout
                // that shows the bitmap.
                hst.put(EncodeHintType.MARGIN, 0);
                BitMatrix matrix = new QRCodeWriter().encode(stringValue, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
                // Pixels are stored row by row. For example, x=10 at y=2 lands at index 2*350+10 =
                // 710.
                int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
                for (int y = 0; y < QR_HEIGHT; y++) {
                    for (int x = 0; x < QR_WIDTH; x++) {
                        if (matrix.get(x, y)) {
                            pixels[y * QR_WIDTH + x] = Color.BLACK;
                        } else {
                            pixels[y * QR_WIDTH + x] = Color.WHITE;
                        }
                    }
                }
                // ARGB_8888 uses 4 bytes per pixel, so this bitmap takes 490,000 bytes. That size
                // is why OutOfMemoryError is caught along with encoding errors.
                bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            }
        } catch (WriterException | OutOfMemoryError e) {
            Log.e("QRCodeUtil", "generateQrCode: ", e);
        }
        return bitmap;
    }

}
