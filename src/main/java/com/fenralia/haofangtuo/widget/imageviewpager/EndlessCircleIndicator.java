/*
 * Draws one circle per page in a row and fills the one for the current page. setViewPager adds
 * this view as a page listener, and onPageSelected updates current and redraws. Every page
 * callback is passed on to the listener given through setOnPageChangeListener. The number of dots
 * comes from setCount when set, otherwise from the pager's adapter, and current is wrapped by
 * modulo when drawing.
 */
package com.fenralia.haofangtuo.widget.imageviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.fenralia.util.DensityUtil;

/**
 * A dot per page under a pager; the current page's dot is filled. For an endless pager the count
 * of real pages is set, and the page is the pager's position modulo that count.
 */
public class EndlessCircleIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * -1 means no count has been set, so pages() falls back to the adapter.
     */
    private int count = -1;
    /**
     * This is the pager's raw position, which for an endless pager can be far larger than the page
     * count.
     */
    private int current;
    private boolean centered = true;
    private boolean gravityRight;
    /**
     * Kept in dp and converted to pixels each time it is used.
     */
    private float radius = 3;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EndlessCircleIndicator(Context context) {
        this(context, null);
    }

    public EndlessCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFFCCCCCC);
        fillPaint.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Read at once so the right dot is filled before the first page change.
        current = viewPager.getCurrentItem();
        invalidate();
    }

    /** The number of real pages; without it, the adapter's count. */
    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public void setGravityRight(boolean gravityRight) {
        this.gravityRight = gravityRight;
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    /** The colour of the dots of the other pages. */
    public void setPageColor(int color) {
        // Switching to FILL makes the other pages solid dots. A later setStrokeColor recolours
        // them but keeps them filled.
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(color);
        invalidate();
    }

    /** The width of the other dots' ring; 0 draws them filled. */
    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    /** Dot radius in dp. */
    public void setRadiusRatio(float radius) {
        this.radius = radius;
        invalidate();
    }

    private int pages() {
        // A count of 0 is kept as set, which draws nothing.
        if (count >= 0) return count;
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one dot plus the vertical padding; the width is left to the parent's
        // spec.
        int height = DensityUtil.dp2px(getContext(), 2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pages = pages();
        if (pages <= 0) return;
        float radius = DensityUtil.dp2px(getContext(), this.radius);
        // Dots are three radii apart: one diameter plus one radius of space. Example: 4 pages with
        // a 6 px radius gives a width of 4*12 + 3*6 = 66 px, with centres at left+6, +24, +42 and
        // +60.
        float gap = radius * 3;
        float width = pages * 2 * radius + (pages - 1) * radius;
        // Right gravity wins over centring, and centring uses the whole view width without
        // padding.
        float left = gravityRight ? getWidth() - getPaddingRight() - width
                : centered ? (getWidth() - width) / 2 : getPaddingLeft();
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < pages; i++) {
            float cx = left + radius + i * gap;
            // current % pages maps an endless position to its page; for example, position 1005
            // with 4 pages fills dot 1.
            canvas.drawCircle(cx, cy, radius, i == current % pages ? fillPaint : strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }
}
