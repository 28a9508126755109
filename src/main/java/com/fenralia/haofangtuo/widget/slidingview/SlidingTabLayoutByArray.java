/*
 * Builds one tab view per SlidingBean inside a horizontal LinearLayout and keeps the index of the
 * selected tab. That tab is marked either by its own bottom line view or by a bar drawn under it
 * in onDraw. setCustomTabView and setDistributeEvenly must be called before setItems, because tabs
 * are built only there. A tap runs onTabClicked, which selects the tab and reports its bean;
 * subclasses hook into that method. updateTextNum rewrites the count suffix of titles in place.
 */
package com.fenralia.haofangtuo.widget.slidingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.widget.slidingview.slidingbean.SlidingBean;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling strip of tabs made from a list of items; the selected tab is underlined (and shows
 * its bottom line view, if the tab layout has one), and a tap selects it and tells the listener.
 */
public class SlidingTabLayoutByArray extends HorizontalScrollView {

    /**
     * Holds the tab views in the same order as items; code reads both lists by the same index, so
     * they must stay aligned.
     */
    protected final LinearLayout tabStrip;
    protected final List<SlidingBean> items = new ArrayList<>();
    /**
     * Colour of the drawn underline; it matters only when tabs have no bottom line id.
     */
    private final Paint indicatorPaint = new Paint();
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    /**
     * A value above 0 switches to per-tab bottom line views; 0 or below makes onDraw draw the
     * underline instead.
     */
    private int bottomLineId;
    private boolean distributeEvenly;
    /**
     * Kept across setItems calls and clamped there to the new number of tabs.
     */
    private int selected;
    private OnTabClickListener onTabClickListener;

    public SlidingTabLayoutByArray(Context context) {
        this(context, null);
    }

    public SlidingTabLayoutByArray(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets an evenly distributed strip stretch to the full width when its tabs are narrower
        // than the view.
        setFillViewport(true);
        // A scroll view skips onDraw by default, and the underline is drawn there.
        setWillNotDraw(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFF6281C2);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        // -1 for both ids means no count view and no bottom line.
        setCustomTabView(layoutResId, textViewId, -1, -1);
    }

    /** The layout of a tab, its text view, and (0 or -1 for none) its count view and bottom line. */
    public void setCustomTabView(int layoutResId, int textViewId, int numViewId, int bottomLineId) {
        this.tabViewLayoutId = layoutResId;
        this.tabViewTextViewId = textViewId;
        this.bottomLineId = bottomLineId;
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Only the first colour is used; an empty call keeps the current colour but still redraws.
        if (colors.length > 0) indicatorPaint.setColor(colors[0]);
        invalidate();
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        // Read only while setItems builds tabs, so it does not change tabs that already exist.
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    public void setItems(List<SlidingBean> list) {
        // The list is copied, so later changes to the caller's list do not reach the tabs; null
        // gives an empty strip.
        items.clear();
        if (list != null) items.addAll(list);
        tabStrip.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            View tab = createTab();
            textOf(tab).setText(items.get(i).getItemName());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            // Evenly distributed tabs get zero width with weight 1, so each takes an equal share;
            // otherwise each tab is as wide as its content.
            tabStrip.addView(tab, distributeEvenly ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Keeps the previous index if it is still valid, otherwise takes the last tab: with 3 tabs
        // and selected 5 it becomes 2, and with no tabs it is 0.
        setSelected(Math.min(selected, Math.max(0, items.size() - 1)));
    }

    /** New counts for the tabs, in order: each ("(3)", or "" for none) takes the place of the count after a tab's title. */
    public void updateTextNum(List<String> names) {
        // Stops at the shorter of names and the tab count, so extra names are ignored and tabs
        // without a name keep their text.
        for (int i = 0; names != null && i < names.size() && i < tabStrip.getChildCount(); i++) {
            // Strips a trailing parenthesised number first: "Sold(12)" with "(3)" gives "Sold(3)",
            // and with "" gives "Sold"; a title without such a suffix just has the text appended.
            String name = items.get(i).getItemName().replaceAll("\\(\\d*\\)$", "") + names.get(i);
            // Stored back into the bean, so the click listener later receives the title together
            // with its count.
            items.get(i).setItemName(name);
            textOf(tabStrip.getChildAt(i)).setText(name);
        }
    }

    protected void onTabClicked(int position) {
        setSelected(position);
        // Looks the bean up by the tab's index, which relies on items and the tab views still
        // matching.
        if (onTabClickListener != null) onTabClickListener.onTabClickListener(items.get(position));
    }

    protected void setSelected(int position) {
        // Stored before the loop so that onDraw, triggered by invalidate, underlines this index.
        selected = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            // The selected state lets state-list backgrounds or text colours in the tab layout
            // follow the selection.
            tab.setSelected(i == position);
            // With no bottom line id, or a tab layout without that view, only the selected state
            // changes.
            View line = bottomLineId > 0 ? tab.findViewById(bottomLineId) : null;
            if (line != null) line.setVisibility(i == position ? VISIBLE : INVISIBLE);
        }
        invalidate();
    }

    private View createTab() {
        // A layout id of 0 means a plain TextView tab.
        View tab = tabViewLayoutId != 0 ? LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false) : null;
        // An inflated layout is used only if it has a TextView under the given text id; otherwise
        // it is dropped and a plain TextView is built.
        if (tab != null && tab.findViewById(tabViewTextViewId) instanceof TextView) return tab;
        TextView text = new TextView(getContext());
        // Gets the text id, or android.R.id.text1 by default, so textOf finds this view again.
        text.setId(tabViewTextViewId != 0 ? tabViewTextViewId : android.R.id.text1);
        text.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(getContext(), 12);
        text.setPadding(padding, padding, padding, padding);
        return text;
    }

    private TextView textOf(View tab) {
        View text = tab.findViewById(tabViewTextViewId != 0 ? tabViewTextViewId : android.R.id.text1);
        // When no view with the id is found, the tab itself is taken as the TextView.
        return (TextView) (text != null ? text : tab);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabStrip.getChildAt(selected);
        // Nothing is drawn when there is no tab at the index, as in an empty strip, or when tabs
        // show their own bottom line.
        if (tab == null || bottomLineId > 0) return;
        int height = DensityUtil.dp2px(getContext(), 2);
        // A 2dp bar at the bottom edge, spanning the selected tab's left and right inside the
        // strip.
        canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
    }

    /**
     * Called after the tab has been selected, with that tab's bean.
     */
    public interface OnTabClickListener {
        void onTabClickListener(SlidingBean bean);
    }
}
