/*
 * Shows a time-picker adapter's texts on a NumberPicker whose values run from 0 to count-1, and
 * passes every value change on to the added OnWheelChangedListeners. setViewAdapter also applies
 * the config's wrap setting and text colour.
 */
package com.fenralia.haofangtuo.widget.timepickerdialog.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.fenralia.haofangtuo.widget.timepickerdialog.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of the adapter's items, on the platform's number picker; items are indexed from 0.
 */
public class WheelView extends NumberPicker {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the picker's text field from taking focus, so items are chosen by scrolling and
        // cannot be typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A copy is walked, so a listener may add listeners during the callback without a
                // ConcurrentModificationException.
                for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                    listener.onChanged(WheelView.this, oldVal, newVal);
                }
            }
        });
    }

    /** Shows the adapter's items, keeping the current index where it still exists. */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        int count = adapter.getItemsCount();
        // An empty adapter still gets one blank item, since the picker needs at least one value.
        String[] texts = new String[Math.max(1, count)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(adapter.getItemText(i));
        }
        int current = getValue();
        // Displayed values are cleared before the range changes, so the picker never pairs the old
        // texts with a range they do not cover.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        // The old index is kept when it is still in range. Going from 31 days to 28, index 30
        // becomes 27.
        setValue(Math.min(current, texts.length - 1));
        if (adapter.getConfig() != null) {
            setWrapSelectorWheel(adapter.getConfig().cyclic);
            setTextColor(adapter.getConfig().mWheelTVSelectorColor);
        }
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        // Clamps into range, so 40 on a 0-11 wheel gives 11. NumberPicker.setValue does not call
        // the value-change listener, so changing the item here does not reach the changing
        // listeners.
        setValue(Math.max(getMinValue(), Math.min(index, getMaxValue())));
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }
}
