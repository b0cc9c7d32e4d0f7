/*
 * Decodes Base64 bytes with Android's default flags.
 */
package app.codec;

import android.util.Base64;

import java.io.IOException;

/** Base64 decoding of server payloads. */
public final class Base64Util {
    public final int kind;

    public Base64Util(int kind) {
        this.kind = kind;
    }

    public static byte[] decode(byte[] data) throws IOException {
        try {
            return Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Malformed input surfaces as an IOException whose cause is the original
            // IllegalArgumentException.
            throw new IOException(e);
        }
    }
}
