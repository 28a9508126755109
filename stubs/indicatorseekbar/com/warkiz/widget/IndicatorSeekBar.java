// Stand-in for the IndicatorSeekBar widget (no registry serves it): a SeekBar whose float progress is rounded.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private String indicatorTextFormat;
    public IndicatorSeekBar(Context c) { super(c); }
    public IndicatorSeekBar(Context c, AttributeSet a) { super(c, a); }
    public void setIndicatorTextFormat(String format) { indicatorTextFormat = format; }
    /**
     * The value is rounded to an int here; the real widget can keep float progress.
     */
    public void setProgress(float progress) { setProgress(Math.round(progress)); }
}
