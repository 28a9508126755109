/*
 * Abstract adapter: subclasses display each data item of type T in an image view, and the base
 * class supplies center-cropped image views.
 */
package com.pingan.im.imlibrary.widget.wechatcircleicon;

import android.content.Context;
import android.widget.ImageView;

/**
 * @param <T> 图片数据源具体java bean
 */
public abstract class NineGridImageViewAdapter<T> {
    protected abstract void onDisplayImage(Context context, ImageView imageView, T url);

    /**
     * Subclasses can override this to change the view that is created.
     */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        //设置图片填充整个控件
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
