/*
 * Holds an array of items and a PickerConfig for a time-picker wheel. WheelView reads the count
 * and each item's text from it, and takes the wrap setting and the selected text colour from the
 * config when one is set.
 */
package com.fenralia.haofangtuo.widget.timepickerdialog.adapters;

import android.content.Context;

import com.fenralia.haofangtuo.widget.timepickerdialog.config.PickerConfig;

/**
 * The items of a wheel, shown by their toString().
 */
public class ArrayWheelAdapter<T> {

    private final Context context;
    private final T[] items;
    private PickerConfig config;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public void setConfig(PickerConfig config) {
        this.config = config;
    }

    public PickerConfig getConfig() {
        return config;
    }

    public Context getContext() {
        return context;
    }

    public int getItemsCount() {
        return items.length;
    }

    public CharSequence getItemText(int index) {
        // Out-of-range indexes give null. WheelView only asks for 0 to count-1.
        return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
    }
}
