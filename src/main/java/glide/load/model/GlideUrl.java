/*
 * Glide cache key for a URL given either as a java.net.URL or as a string, with default headers.
 * The string form, taken from whichever was given, drives equality, hashCode, toString and the
 * disk cache key bytes. getSafeUrl percent-encodes that form once and parses it into a URL,
 * caching both.
 */
package glide.load.model;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.Headers;
import common.ViewUtils;

/**
 * A {@link Key} for loading a URL resource.
 */
public final class GlideUrl implements Key {
    public final String stringUrl;
    public final URL url;
    public String encodedUrl;
    /**
     * Filled on the first updateDiskCacheKey call; volatile so the written array reference is
     * visible across threads.
     */
    public volatile byte[] cacheKeyBytes;
    /**
     * A value of 0 means the hash has not been computed yet.
     */
    public int hashValue;
    public final Headers headers;
    public URL parsedUrl;

    /**
     * After either constructor exactly one of url and stringUrl is non-null, and getStringUrl
     * relies on this.
     */
    public GlideUrl(URL url) {
        Headers headers = Headers.DEFAULT;
        ViewUtils.checkNotNull(url);
        this.url = url;
        this.stringUrl = null;
        ViewUtils.checkNotNull(headers);
        this.headers = headers;
    }

    public GlideUrl(String stringUrl) {
        Headers headers = Headers.DEFAULT;
        this.url = null;
        if (TextUtils.isEmpty(stringUrl)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.stringUrl = stringUrl;
        ViewUtils.checkNotNull(headers);
        this.headers = headers;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        if (cacheKeyBytes == null) {
            cacheKeyBytes = getStringUrl().getBytes(Key.CHARSET);
        }
        messageDigest.update(cacheKeyBytes);
    }

    public final String getStringUrl() {
        String stringUrl = this.stringUrl;
        if (stringUrl == null) {
            URL url = this.url;
            ViewUtils.checkNotNull(url);
            stringUrl = url.toString();
        }
        return stringUrl;
    }

    public final URL getSafeUrl() throws MalformedURLException {
        if (parsedUrl == null) {
            if (TextUtils.isEmpty(encodedUrl)) {
                String unencodedUrl = this.stringUrl;
                if (TextUtils.isEmpty(unencodedUrl)) {
                    URL url = this.url;
                    ViewUtils.checkNotNull(url);
                    unencodedUrl = url.toString();
                }
                // Characters in the allowed list are kept as they are, so an already escaped %20
                // stays unchanged while a space becomes %20.
                encodedUrl = Uri.encode(unencodedUrl, "@#&=*+-_.,:!?()/~'%;$");
            }
            parsedUrl = new URL(encodedUrl);
        }
        return parsedUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof GlideUrl)) {
            return false;
        }
        GlideUrl glideUrl = (GlideUrl) o;
        // Compares string forms, so a GlideUrl built from a URL equals one built from the same
        // text with equal headers.
        return this.getStringUrl().equals(glideUrl.getStringUrl()) && this.headers.equals(glideUrl.headers);
    }

    @Override
    public final int hashCode() {
        int hash = this.hashValue;
        // The hash is 31 times the string-form hash plus the headers hash; if that sum is 0 it is
        // computed again on every call.
        if (hash == 0) {
            hash = this.getStringUrl().hashCode();
            this.hashValue = hash;
            int scaled = hash * 31;
            this.hashValue = scaled + this.headers.hashCode();
        }
        return this.hashValue;
    }

    @Override
    public final String toString() {
        return this.getStringUrl();
    }
}
