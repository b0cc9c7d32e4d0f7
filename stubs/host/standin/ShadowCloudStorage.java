/*
 * Robolectric shadow standing in for the native cloud storage library (libcloudstoragejni) behind
 * com.privaria.cloud.CloudStorage: the MD5 of a string, as the app hashes passwords with it.
 */
package standin;

import com.privaria.cloud.CloudStorage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@Implements(value = CloudStorage.class, isInAndroidSdk = false)
public class ShadowCloudStorage {
    /** Lowercase hex MD5 of the UTF-8 bytes. */
    @Implementation
    public static String nativeGetStrMD5(String str) {
        return md5(str);
    }

    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
