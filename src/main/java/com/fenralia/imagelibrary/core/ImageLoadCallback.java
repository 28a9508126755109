/*
 * Receives the outcome of a view load from ImageLoader; onError also comes when the url is empty.
 */
package com.fenralia.imagelibrary.core;

import android.graphics.Bitmap;

/**
 * 图片加载结果: uri, 磁盘缓存文件路径(没有时为null), 图片.
 */
public interface ImageLoadCallback {
    void onSuccess(String uri, String path, Bitmap bitmap);

    void onError();
}
