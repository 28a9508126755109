/*
 * A plain ImageView subclass whose three constructors only forward to the superclass, giving chat
 * image layouts a type of their own without extra behaviour.
 */
package com.pingan.im.imlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 聊天气泡中的图片
 */
public class IMimageView extends ImageView {

    public IMimageView(Context context) {
        super(context);
    }

    public IMimageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMimageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
