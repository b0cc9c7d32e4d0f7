/*
 * Memory cache of bitmaps keyed by string, where each entry's pixel byte count counts toward
 * maxSize.
 */
package com.media.tool;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache<String, Bitmap> {
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public final int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
