/*
 * Adds nothing to TextView beyond its two constructors; the second lets layouts inflate it, and
 * the animation is done by its caller.
 */
package com.pingan.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The count ("x3") of a gift in the gift strip, which GiftShowManager animates.
 */
public class ZNMagicTextView extends TextView {

    public ZNMagicTextView(Context context) {
        super(context);
    }

    public ZNMagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
