/*
 * Like ImageHandle, but loadImage also receives a second ImageView alongside the target view.
 */
package com.fenralia.haofangtuo.widget.imageviewpager;

import android.widget.ImageView;

public interface ZuFangImageHandle {
    void loadImage(ImageView view, String url, int positon, ImageView imageView);

    void onItemClick(String url, int position);
}
