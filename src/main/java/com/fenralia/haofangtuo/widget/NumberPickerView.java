/*
 * Uses index values 0 to n-1 over a string array and forwards the picker's scroll and value
 * callbacks to listeners typed on this class. Blocking descendant focus keeps the picker's inner
 * edit field from taking focus, so the wheel is only scrolled, not typed into.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of texts on the platform's number picker: values run from 0 over the displayed texts.
 */
public class NumberPickerView extends NumberPicker {

    private int defaultShowCount = 3;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** The platform wheel always shows three rows; the count asked for is kept. */
    public void setDefaultShowCount(int count) {
        this.defaultShowCount = count;
    }

    /** New texts, starting at the first. */
    public void refreshByNewDisplayedValues(String[] values) {
        // The old texts are cleared first, and the range is set before the new texts, because the
        // picker needs the displayed array to cover the whole range from min to max.
        setDisplayedValues(null);
        setMinValue(0);
        // Five texts give a range of 0 to 4; an empty array gives 0 to 0 with no texts. The array
        // itself must not be null.
        setMaxValue(Math.max(0, values.length - 1));
        setDisplayedValues(values.length > 0 ? values : null);
        // Every refresh moves the selection back to the first text.
        setValue(0);
    }

    public void setOnScrollListener(final OnScrollListener listener) {
        super.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // The wrapper passes this view instead of the platform picker, so the listener
                // receives the subclass type.
                listener.onScrollStateChange(NumberPickerView.this, scrollState);
            }
        });
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPickerView.this, oldVal, newVal);
            }
        });
    }

    public interface OnScrollListener {
        void onScrollStateChange(NumberPickerView picker, int scrollState);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
