package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Measures its children itself so that a RecyclerView which is not given exact sizes wraps its
 * content. When neither size is exact, every adapter position up to the parent's limit is
 * measured.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Cached bool to decide whether we should disable reflection or not.
     */
    private static boolean reflectionEnabled = true;

    /**
     * Looked up once and shared by all instances. It is never looked up again after a failure,
     * because the reflectionEnabled flag is static.
     */
    private static Field insetsDirtyField;

    /**
     * When set, children are not measured again and the cached sizes are reused.
     */
    private boolean skipChildMeasure;

    /**
     * Cache to measure the child. Make it member so that we avoid allocating
     * memory each time we
     * have to measure a child.
     */
    private final int[] measuredSizes = new int[2];

    /**
     * Cache to store a child's decorating rect.
     */
    private final Rect itemDecorRect = new Rect();

    /**
     * The default child size along the scroll direction, used before any child is measured.
     */
    private int defaultSize = 100;

    /**
     * Keep the over scroll mode
     */
    private int overScrollMode = ViewCompat.OVER_SCROLL_ALWAYS;

    /**
     * The RecyclerView whose over scroll mode is adjusted; null when created from a Context.
     */
    private final RecyclerView recyclerView;

    public FullyLinearLayoutManager(Context context) {
        super(context);
        this.recyclerView = null;
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.recyclerView = null;
    }

    public FullyLinearLayoutManager(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        this.overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    public FullyLinearLayoutManager(RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(recyclerView.getContext(), orientation, reverseLayout);
        this.recyclerView = recyclerView;
        this.overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    /**
     * Returns an UNSPECIFIED measure spec of size 0.
     */
    public static int unspecifiedMeasureSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Hack to always refresh the sizes of child because onMeasure
     * is called either when:
     * - Adapter changes (we need to remeasure again)
     * - View's constraints are changed. which means we call setMeasureSpecs
     */
    private static void markInsetsDirty(RecyclerView.LayoutParams layoutParams) {
        if (reflectionEnabled) {
            try {
                if (insetsDirtyField == null) {
                    insetsDirtyField =
                            RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                    insetsDirtyField.setAccessible(true);
                }
                // Any failure to find or set the field turns reflection off for the rest of the
                // process, and later calls then do nothing.
                insetsDirtyField.set(layoutParams, true);
            } catch (NoSuchFieldException e) {
                disableReflection();
            } catch (IllegalAccessException e) {
                disableReflection();
            }
        }
    }

    private static void disableReflection() {
        // if any error occurs we, make sure to disable reflection to not cause
        // more problems.
        reflectionEnabled = false;
    }

    @Override
    public void onMeasure(final RecyclerView.Recycler recycler, final RecyclerView.State state,
                          int widthSpec, int heightSpec) {

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final boolean hasWidthSize = widthMode != View.MeasureSpec.UNSPECIFIED;
        final boolean hasHeightSize = heightMode != View.MeasureSpec.UNSPECIFIED;
        final boolean exactWidth = widthMode == View.MeasureSpec.EXACTLY;
        final boolean exactHeight = heightMode == View.MeasureSpec.EXACTLY;
        final int unspecified = unspecifiedMeasureSpec();

        // use super.onMeasure() if exact value is specified
        if (exactWidth && exactHeight) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        // The scroll axis gets an UNSPECIFIED spec and is summed. The cross axis takes the first
        // child's size only.
        final boolean isVertical = getOrientation() == OrientationHelper.VERTICAL;

        initMeasuredSizes(widthSize, heightSize, isVertical);

        // Clear the recycler before measuring the children
        recycler.clear();

        int height = 0;
        int width = 0;

        final int itemCount = state.getItemCount();
        final int adapterItemCount = getItemCount();
        // Positions at or past state.getItemCount(), and children whose view lookup fails, are not
        // measured. measuredSizes then still holds the previous child's size, or the seeded
        // default, and that size is added again.
        for (int i = 0; i < adapterItemCount; i++) {
            if (isVertical) {
                if (!skipChildMeasure) {
                    // Measure child item
                    if (i < itemCount) {
                        measureChild(recycler, i, widthSize, unspecified, measuredSizes);
                    } else {
                        onUnmeasuredPosition(i);
                    }
                }
                height += measuredSizes[1];
                if (i == 0) width = measuredSizes[0];
                // Check if we reached maximum
                if (hasHeightSize && height >= heightSize) {
                    break;
                }
            } else {
                // Measure child item
                if (!skipChildMeasure) {
                    if (i < itemCount) {
                        measureChild(recycler, i, unspecified, heightSize, measuredSizes);
                    } else {
                        onUnmeasuredPosition(i);
                    }
                }
                width += measuredSizes[0];
                if (i == 0) height = measuredSizes[1];
                // Check if we reached maximum
                if (hasWidthSize && width >= widthSize) {
                    break;
                }
            }
        }

        // Set current dimensions
        final int resultWidth = exactWidth ? widthSize : width
                + getPaddingLeft() + getPaddingRight();
        final int resultHeight = exactHeight ? heightSize : height
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(hasWidthSize ? Math.min(resultWidth, widthSize) : resultWidth, hasHeightSize ?
                Math.min(resultHeight, heightSize) : resultHeight);

        // Only applies when the manager was built from a RecyclerView whose mode was
        // IF_CONTENT_SCROLLS. Over scroll is disabled while the content does not reach the limit,
        // and it is always disabled when the scroll axis is UNSPECIFIED.
        if (recyclerView != null && this.overScrollMode == ViewCompat.OVER_SCROLL_IF_CONTENT_SCROLLS) {
            final boolean notFilled = (isVertical && !(hasHeightSize && resultHeight >= heightSize))
                    || (!isVertical && !(hasWidthSize && resultWidth >= widthSize));
            ViewCompat.setOverScrollMode(recyclerView, notFilled ? ViewCompat.OVER_SCROLL_NEVER : ViewCompat.OVER_SCROLL_ALWAYS);
        }
    }

    private void initMeasuredSizes(int widthSize, int heightSize, boolean isVertical) {
        // Seeds the sizes only while both are zero, which is the first measure or after an
        // orientation change. The cross axis uses the parent's size and the scroll axis uses
        // defaultSize.
        if (measuredSizes[0] == 0 && measuredSizes[1] == 0) {
            // Init measured info
            if (isVertical) {
                this.measuredSizes[0] = widthSize;
                this.measuredSizes[1] = defaultSize;
            } else {
                this.measuredSizes[0] = defaultSize;
                this.measuredSizes[1] = heightSize;
            }
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // Reset the cached sizes when the orientation changes
        if (measuredSizes != null && getOrientation() != orientation) {
            this.measuredSizes[0] = 0;
            this.measuredSizes[1] = 0;
        }

        super.setOrientation(orientation);
    }

    /**
     * Measure a child view and leave the result in the outSize array,
     * then hand the child back to the recycler.
     */
    private void measureChild(RecyclerView.Recycler recycler, int index, int widthSpec, int heightSpec,
                              int[] outSize) {
        final View child;
        try {
            // On an out of range position outSize is left untouched, so the caller reuses the
            // previous size.
            child = recycler.getViewForPosition(index);
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        final int hPadding = getPaddingLeft() + getPaddingRight();
        final int vPadding = getPaddingTop() + getPaddingBottom();
        final int hMargin = lp.leftMargin + lp.rightMargin;
        final int vMargin = lp.topMargin + lp.bottomMargin;

        // Reset to force an update do decoration matrix
        markInsetsDirty(lp);
        calculateItemDecorationsForChild(child, this.itemDecorRect);
        final int hDecoration = getRightDecorationWidth(child) + getLeftDecorationWidth(child);
        final int vDecoration = getTopDecorationHeight(child) + getBottomDecorationHeight(child);

        // Adjust spec
        final int wSpec = getChildMeasureSpec(widthSpec, hPadding + hMargin + hDecoration,
                lp.width, canScrollHorizontally());
        final int hSpec = getChildMeasureSpec(heightSpec, vPadding + vMargin + vDecoration,
                lp.height, canScrollVertically());
        // Measure child
        child.measure(wSpec, hSpec);

        // Stored sizes include decorations and margins, so the sums in onMeasure cover the full
        // space each item takes.
        outSize[0] = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
        outSize[1] = getDecoratedMeasuredHeight(child) + lp.bottomMargin + lp.topMargin;

        // Mark the insets dirty again before recycling the child
        markInsetsDirty(lp);
        recycler.recycleView(child);
    }

    /**
     * Called for a position beyond the state's item count; does nothing.
     */
    private void onUnmeasuredPosition(int childPosition) {
    }

}
