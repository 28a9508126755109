/*
 * Shows a WheelAdapter's item strings on a NumberPicker with values 0 to count-1. It keeps a
 * remembered text size across adapters and passes value changes, scroll starts and scroll finishes
 * on to the added listeners. Some styling calls map onto picker settings, and the rest do nothing.
 */
package com.fenralia.haofangtuo.widget.wheelView.depend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of the adapter's items, on the platform's number picker; items are indexed from 0.
 */
public class WheelView extends NumberPicker {

    /** Item text size in pixels; 0 keeps the picker's own. */
    public int TEXT_SIZE;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the picker's text field from taking focus, so items are scrolled to and cannot be
        // typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A copy is walked, so listeners added during a callback do not break the loop.
                for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                    listener.onChanged(WheelView.this, oldVal, newVal);
                }
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                    // Idle reports finished, and touch-scrolling reports started. The fling state
                    // reports neither.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        listener.onScrollingFinished(WheelView.this);
                    } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                        listener.onScrollingStarted(WheelView.this);
                    }
                }
            }
        });
    }

    /** Shows the adapter's items, starting at the first. */
    public void setAdapter(WheelAdapter adapter) {
        int count = adapter.getItemsCount();
        // An empty adapter still gets one blank item, since the picker needs at least one value.
        String[] texts = new String[Math.max(1, count)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = adapter.getItem(i);
        }
        // Cleared before the range changes, so the old texts are never paired with a range they do
        // not cover.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        // Every new adapter starts at item 0, and the remembered text size is applied again.
        setValue(0);
        if (TEXT_SIZE > 0) setTextSize(TEXT_SIZE);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        // Clamps into range: -2 gives 0, and 7 on a 0-4 wheel gives 4. No changing listener is
        // called.
        setValue(Math.max(getMinValue(), Math.min(index, getMaxValue())));
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setTextSize(int px) {
        // Stored so that setAdapter can apply it again after the items are replaced.
        TEXT_SIZE = px;
        super.setTextSize(px);
    }

    /** The picker draws every item in one colour: the current item's. */
    public void setItemTextColor(int color) {
    }

    public void setCurrentTextColor(int color) {
        setTextColor(color);
    }

    /** The picker draws no shadow over the items. */
    public void setHasShadow(boolean hasShadow) {
    }

    public void setCenterDrawable(Drawable drawable) {
        // The divider is hidden, and the drawable becomes the background of the whole picker, not
        // only of the centre row.
        setSelectionDividerHeight(0);
        setBackground(drawable);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }
}
