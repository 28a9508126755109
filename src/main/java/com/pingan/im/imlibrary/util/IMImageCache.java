/*
 * One LRU cache shared through a lazily built instance; get and put ignore null keys and null
 * bitmaps, and clear empties it.
 */
package com.pingan.im.imlibrary.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 聊天页头像与图片的内存缓存（按路径或用户名），占用不超过可用内存的八分之一
 */
public class IMImageCache {
    private static IMImageCache sInstance;
    private final LruCache<String, Bitmap> cache;

    private IMImageCache() {
        // The limit and sizeOf both count kilobytes, so they must keep the same unit: with a 256
        // MB heap limit the cache holds 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Least recently used bitmaps are evicted once the sum of these sizes passes the
                // limit.
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized IMImageCache getInstance() {
        if (sInstance == null) {
            sInstance = new IMImageCache();
        }
        return sInstance;
    }

    public Bitmap get(String key) {
        return key == null ? null : cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    public void clear() {
        cache.evictAll();
    }
}
