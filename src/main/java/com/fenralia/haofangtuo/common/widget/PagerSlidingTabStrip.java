/*
 * Mirrors a ViewPager's pages as equal-width text tabs in a horizontal scroller and draws a bar
 * under the selected tab. setViewPager hooks a page listener, which moves the selection and
 * forwards every page event to the delegate, and an adapter observer, which rebuilds the tabs.
 * notifyDataSetChanged creates one TextView per page; updateTabs recolours them from current,
 * which onDraw also reads to place the bar.
 */
package com.fenralia.haofangtuo.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.util.DensityUtil;

/**
 * A row of tabs, one per page of the pager (the adapter's page titles), with a line under the
 * current one; a tap on a tab tells the tab click listener and shows that page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xFF6281C2;

    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    /**
     * Gets each page event after the strip has handled it; set through setOnPageChangeListener.
     */
    private ViewPager.OnPageChangeListener delegate;
    private OnTabClickListener tabClickListener;
    private int textColor = 0xFF666666;
    /**
     * Index of the selected tab; if it is outside the tab count, getChildAt gives null and onDraw
     * skips the bar.
     */
    private int current;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Lets onDraw run, because this view paints the bar itself.
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The delegate is read as each event arrives, so it may be set before or after this call.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegate != null) delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                updateTabs();
                if (delegate != null) delegate.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegate != null) delegate.onPageScrollStateChanged(state);
            }
        });
        // page titles that change (counts added when a page's answer arrives) come with the adapter's notifyDataSetChanged
        if (pager.getAdapter() != null) pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        if (pager == null || pager.getAdapter() == null) return;
        // The selection is taken from the pager, so a rebuild keeps the current page highlighted.
        current = pager.getCurrentItem();
        int padding = DensityUtil.dp2px(getContext(), 12);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener hears the tap before the page changes; the recolouring then
                    // comes from onPageSelected.
                    if (tabClickListener != null) tabClickListener.onTabClick(position);
                    pager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 splits the row equally, and fillViewport stretches the row
            // to the strip's width.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == current ? COLOR_SELECTED : textColor);
        }
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegate = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setTextColorResource(int resId) {
        textColor = getResources().getColor(resId);
        updateTabs();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar jumps to a tab when a page is selected and does not follow a swipe, because
        // onPageScrolled only forwards.
        View tab = tabs.getChildAt(current);
        if (tab == null) return;
        int height = DensityUtil.dp2px(getContext(), 2);
        // The bar is two dp tall, flush with the bottom, and runs from the tab's left edge to its
        // right edge.
        canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
