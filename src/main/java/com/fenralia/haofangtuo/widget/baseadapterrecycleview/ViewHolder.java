/*
 * Wraps one inflated RecyclerView row. createViewHolder inflates a layout into it, and getView
 * finds each child view by id once and serves later calls from the cache. Every setter goes
 * through getView and returns this, so an adapter can chain calls such as
 * setText(...).setVisible(...).
 */
package com.fenralia.haofangtuo.widget.baseadapterrecycleview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

/**
 * RecyclerView 的通用 ViewHolder：子 View 按 id 缓存，设置方法可链式调用
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id and kept as long as the holder; the views all belong to the one itemView,
     * so cached entries stay valid when RecyclerView reuses the holder.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Passing parent gives the row its layout params, while false leaves attaching the row to
        // RecyclerView.
        return new ViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id makes findViewById return null, and get treats that stored null as absent,
        // so such ids are searched again on each call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is not checked here; a wrong target type fails with ClassCastException at the
        // caller's assignment.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        // The view must be a TextView or a subclass of it; setTextColor and setIconFont have the
        // same rule.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Hidden but keeping its space. */
    public ViewHolder setInVisible(int viewId) {
        getView(viewId).setVisibility(View.INVISIBLE);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * Applies one typeface to each listed id; with no ids it changes nothing.
     */
    public ViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            ((TextView) getView(viewId)).setTypeface(typeface);
        }
        return this;
    }

    public ViewHolder setPadding(int viewId, int left, int top, int right, int bottom) {
        getView(viewId).setPadding(left, top, right, bottom);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** The text drawn in the icon font. */
    public ViewHolder setIconFont(int viewId, CharSequence icon) {
        TextView tv = getView(viewId);
        // Sets the icon typeface before the text so that the glyph is drawn in that font.
        tv.setTypeface(IconFontTextView.TypefaceCache.getTypeface(mContext));
        tv.setText(icon);
        return this;
    }

    /** The glyph of an icon-font code point (menus send it as hex text). */
    public ViewHolder setIconFont(int viewId, int codePoint) {
        // The cast keeps only the low 16 bits, so only code points up to 0xFFFF, such as 0xE600,
        // map to the intended single char.
        return setIconFont(viewId, String.valueOf((char) codePoint));
    }

    public ViewHolder setIconFontTextView(int viewId, CharSequence icon, int color) {
        setIconFont(viewId, icon);
        return setTextColor(viewId, color);
    }
}
