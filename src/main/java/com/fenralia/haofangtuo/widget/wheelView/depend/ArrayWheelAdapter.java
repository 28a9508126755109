/*
 * Serves an array's items as strings to a WheelAdapter user, together with the length of the
 * longest item text.
 */
package com.fenralia.haofangtuo.widget.wheelView.depend;

/**
 * The items of a wheel, shown by their toString().
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
    }

    @Override
    public int getMaximumLength() {
        // An empty array gives 0. For the items 1 and 12 the result is 2.
        int max = 0;
        for (T item : items) {
            max = Math.max(max, String.valueOf(item).length());
        }
        return max;
    }
}
