/*
 * Holds the child views of one ListView row and is stored as the row's tag, so a recycled row
 * brings its holder back instead of being inflated again. get chooses between reuse and inflation.
 * getView finds each child once and caches it, and the setters chain through it.
 */
package com.fenralia.haofangtuo.widget.baselistadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The views of one list row, found once and kept on the row's view; the setters chain.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        // get checks for this tag on recycled rows; anything else that overwrites this row's tag
        // stops the row from being reused.
        convertView.setTag(this);
    }

    /** The holder of a recycled row, or a new row of the layout. */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled row carrying any other tag is ignored, and a fresh row is inflated.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            return (ViewHolder) convertView.getTag();
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // Ids that are not found are cached as null and searched again on the next call.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** An icon-font glyph from a string resource. */
    public ViewHolder setIconFont(int viewId, int stringResId) {
        ((TextView) getView(viewId)).setText(stringResId);
        return this;
    }
}
