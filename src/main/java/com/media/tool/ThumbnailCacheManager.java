package com.media.tool;

import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The disk cache of recording thumbnails, under dir (set when the app starts). */
public final class ThumbnailCacheManager {
    private static final long MAX_SIZE = 50L * 1024 * 1024;
    public static File dir;
    private static ThumbnailCacheManager instance;
    public DiskLruCache cache;

    private ThumbnailCacheManager() {
        try {
            cache = DiskLruCache.open(dir, 1, 1, MAX_SIZE);
        } catch (IOException e) {
            Log.e("ThumbnailCacheManager", "open: ", e);
        }
    }

    public static synchronized ThumbnailCacheManager getInstance() {
        if (instance == null) {
            instance = new ThumbnailCacheManager();
        }
        return instance;
    }

    /** A cache key for the name: its MD5 in hex, as the cache accepts only [a-z0-9_-]. */
    public static String toKey(String name) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(name.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(name.hashCode());
        }
    }
}
