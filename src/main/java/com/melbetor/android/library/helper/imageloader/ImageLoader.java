/*
 * Hands the view, URL, placeholder and size straight to the image library's loader, always with
 * its last flag set to true.
 */
package com.melbetor.android.library.helper.imageloader;

import android.widget.ImageView;

/**
 * 图片加载器：把网址的图片按给定尺寸显示到 ImageView，加载完成前显示占位图。
 */
public class ImageLoader {

    public void loadImage(ImageView imageView, String url, int placeholderId, int width, int height) {
        com.fenralia.imagelibrary.core.ImageLoader.displayImage(imageView, url, placeholderId, width, height, true);
    }
}
