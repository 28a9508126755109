/*
 * An AppCompatCheckBox with no behaviour of its own beyond the two standard constructors.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * The app's check box.
 */
public class HaofangCheckBox extends AppCompatCheckBox {

    public HaofangCheckBox(Context context) {
        super(context);
    }

    public HaofangCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
