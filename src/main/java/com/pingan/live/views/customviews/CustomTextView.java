/*
 * Behaves exactly as a TextView; the two constructors allow both creation in code and inflation
 * from a layout.
 */
package com.pingan.live.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A chat line of the live room.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
