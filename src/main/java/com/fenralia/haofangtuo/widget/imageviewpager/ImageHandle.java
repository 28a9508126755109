/*
 * Callbacks to load a URL into an ImageView and to handle a tap on an item.
 */
package com.fenralia.haofangtuo.widget.imageviewpager;

import android.widget.ImageView;

public interface ImageHandle {
    void loadImage(ImageView view, String url, int positon);

    void onItemClick(String url, int position);
}
