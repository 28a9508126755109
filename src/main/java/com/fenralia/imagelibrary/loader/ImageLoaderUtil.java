/*
 * Loads a url into a view with fading on and no placeholder or resizing, reporting the result
 * through the callback.
 */
package com.fenralia.imagelibrary.loader;

import android.widget.ImageView;

import com.fenralia.imagelibrary.core.ImageLoadCallback;
import com.fenralia.imagelibrary.core.ImageLoader;

/**
 * 图片加载的简便入口.
 */
public final class ImageLoaderUtil {
    public static void loadImage(ImageView view, String url, ImageLoadCallback callback) {
        ImageLoader.loadImage(view, url, true, callback);
    }
}
