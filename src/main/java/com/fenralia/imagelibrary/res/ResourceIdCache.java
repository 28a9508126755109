/*
 * Lazily created singleton that resolves Android resource identifiers by type and name through
 * Resources.getIdentifier. Results are kept in a per-type LRU map of up to 100 names. The context
 * comes from ImageLoader on first use, so ImageLoader must already hold a context before any
 * lookup succeeds.
 */
package com.fenralia.imagelibrary.res;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LongSparseArray;

import com.welvilio.agent.android.instrumentation.Instrumented;
import android.util.LruCache;
import com.fenralia.imagelibrary.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@SuppressLint("NewApi")
@Instrumented
public final class ResourceIdCache {
    private static final String TAG = "a";
    private static ResourceIdCache instance;
    /**
     * Static and used without locking; getResourceId adds one LRU map for each new resource type
     * it sees.
     */
    private static HashMap<String, LruCache<String, Integer>> typeCache = new HashMap<>();
    private Context context;
    private LongSparseArray<WeakReference<Bitmap>> bitmapCache = new LongSparseArray<>();


    private ResourceIdCache() {
    }

    public static synchronized ResourceIdCache getInstance() {
        if (instance == null) {
            instance = new ResourceIdCache();
        }
        return instance;
    }

    private Context getContext() {
        if (context == null) {
            context = ImageLoader.getContext();
        }
        // Throws when ImageLoader has no context; getResourceId catches this and returns 0.
        if (context == null) {
            throw new RuntimeException("PaImageLoder is init? >>>>>>>>> context is null!");
        }
        return context;
    }

    public static int getResourceId(String resourceType, String resourceName) {

        LruCache<String, Integer> cache = typeCache.get(resourceType);
        if (cache == null) {
            cache = new LruCache<>(100);
            typeCache.put(resourceType, cache);
        }
        Integer resId = cache.get(resourceName);

        if (resId == null) {
            try {
                int resourceId = getInstance().getContext().getResources().getIdentifier(
                        resourceName, resourceType,
                        getInstance().getContext().getPackageName());
                // getIdentifier returns 0 for an unknown name, and that 0 is cached too, so a miss
                // is not looked up again until it is evicted.
                cache.put(resourceName, resourceId);
                return resourceId;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            } catch (Error e) {
                e.printStackTrace();
                return 0;
            }
        }
        return resId;
    }

}
