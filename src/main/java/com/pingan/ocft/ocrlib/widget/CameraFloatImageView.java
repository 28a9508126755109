/*
 * An ImageView whose height is forced to a fixed fraction of the height its parent offers, while
 * the width is measured as usual.
 */
package com.pingan.ocft.ocrlib.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CameraFloatImageView extends ImageView {
    public CameraFloatImageView(Context context) {
        super(context);
    }

    public CameraFloatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraFloatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CameraFloatImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //按 800:1290 的比例设置当前控件的高度
        int height = (int) (heightSize * 800.0f / 1290);
        // For example, a 1290 px height spec gives 800 px and 645 px gives 400 px, and EXACTLY
        // makes ImageView take that height whatever the image size is.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
