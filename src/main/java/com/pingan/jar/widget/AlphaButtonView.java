/*
 * A Button that dims its background while pressed, halving the background's alpha on a pressed
 * draw and restoring the captured alpha once released.
 */
package com.pingan.jar.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button alpha pressed
 */
public class AlphaButtonView extends Button {

    private boolean alphaPressed;
    private int oldAlpha = 0;

    public AlphaButtonView(Context context) {
        super(context);
    }

    public AlphaButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // set alpha
        Drawable background = getBackground();
        if (background != null) {
            initOldDrawableAlpha(background);
            boolean isPressed = isPressed();
            // The alpha is written only when the pressed state has changed since the last draw, so
            // unchanged frames skip setAlpha. With an original alpha of 255, for example, the
            // pressed background gets 127 by integer division.
            if (isPressed != alphaPressed) {
                alphaPressed = isPressed;
                background.setAlpha(alphaPressed ? oldAlpha / 2 : oldAlpha);
            }
        }
        super.onDraw(canvas);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initOldDrawableAlpha(Drawable drawable){
        if (oldAlpha == 0) {
            // Drawable.getAlpha is read from KitKat on, and older devices assume full opacity,
            // 255. A captured value of 0 cannot be told apart from "not captured", so in that case
            // the read repeats on each draw.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                oldAlpha = drawable.getAlpha();
            } else {
                oldAlpha = 255;
            }
        }
    }
}
