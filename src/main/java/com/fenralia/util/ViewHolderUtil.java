/*
 * Caches child lookups in a SparseArray stored as convertView's tag, so repeated binds of a
 * recycled row skip findViewById.
 */
package com.fenralia.util;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的 View 缓存：子 View 只查找一次，之后从 convertView 的 tag 中取
 */
public class ViewHolderUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        // This cache owns the tag, and a view whose tag holds any other object fails this cast.
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        // A lookup that finds no view stores null, so the lookup is tried again on the next call.
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }

    public static <T extends View> T getView(View convertView, int id) {
        return get(convertView, id);
    }

    public static <T extends View> T findView(View convertView, int id) {
        return get(convertView, id);
    }
}
