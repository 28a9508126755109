/*
 * A SeekBar that remembers the last drawable passed to setThumb, so callers can read it back
 * through getSeekBarThumb.
 */
package com.common.livestream.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class MediaSeekBar extends SeekBar {

    Drawable mThumb;

    public MediaSeekBar(Context context) {
        super(context);
    }

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        // Saved after the superclass has applied the thumb, so the getter returns what is actually
        // shown.
        mThumb = thumb;
    }

    public Drawable getSeekBarThumb(){
        return mThumb;
    }
}
