/*
 * Hosts a top view and a content view that the user drags down over it, with a visible collapsed
 * strip of collapseOffset pixels. Drags are handled by a ViewDragHelper that always moves the
 * content view, and contentTop records where it sits. Each position change sets the top view's
 * bottom edge to match, computes a slide fraction, and reports slide, threshold and state to a
 * DragListener. While fully collapsed, a further drag is handed to the content view as a fresh
 * gesture so its own scrolling takes over until the finger moves back down.
 */
package com.fenralia.haofangtuo.business.customer.customer.mviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenralia.haofangtuo.R;

public class DragTopLayout extends FrameLayout {

    public enum PanelState {
        COLLAPSED(0),
        EXPANDED(1),
        SLIDING(2);

        private int asInt;

        PanelState(int i) {
            asInt = i;
        }

        /**
         * Any int outside 0..2 falls back to EXPANDED.
         */
        static PanelState fromInt(int i) {
            switch (i) {
                case 0:
                    return COLLAPSED;
                case 1:
                    return EXPANDED;
                case 2:
                    return SLIDING;
            }
            return EXPANDED;
        }

        public int toInt() {
            return asInt;
        }
    }

    /**
     * Carries the panel state as its int form so a restored layout can reopen expanded or
     * collapsed.
     */
    private static class SavedState extends BaseSavedState {
        int panelState;

        SavedState(Parcelable superState) {
            super(superState);
        }
    }
    /**
     * Fraction of the way from collapsed (0) to fully expanded (1); it exceeds 1 when the content
     * is over-dragged below the top view.
     */
    private float slideOffset = 1.0F;
    private boolean interceptEnabled = true;
    /**
     * onThresholdReached fires once slideOffset passes this, i.e. the content is dragged half the
     * range again beyond full expansion.
     */
    private float anchorThreshold = 1.5F;
    /**
     * When true the content may be dragged below the top view (no upper clamp); read from the
     * dtlOverDrag attribute.
     */
    private boolean anchored = true;
    private ViewDragHelper dragHelper;
    private int dragRange;
    private int topViewHeight;
    private int topViewId = -1;
    private int contentViewId = -1;
    private View topView;
    private View contentView;
    private int contentTop;
    private int collapseOffset;
    private boolean refreshing;
    private DragListener panelListener;
    private boolean passDragToContent = true;
    private boolean scrolling;
    private float initialTouchY;
    /**
     * touchHandedOver, draggingContent and pendingTouchY track one gesture handed to the content
     * view; Float.MAX_VALUE means no hand-over is pending.
     */
    private boolean touchHandedOver = false;
    private boolean draggingContent = false;
    private float pendingTouchY = Float.MAX_VALUE;

    private PanelState state = PanelState.EXPANDED;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTopLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        // The helper must exist before anything else here, since layout and touch callbacks use
        // it.
        dragHelper = ViewDragHelper.create(this, 1.0f, dragCallback);
        final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DragTopLayout);
        // contentView is still null at this point, so updateContentHeight does nothing until the
        // offset is set again after inflation.
        setCollapseOffset(ta.getDimensionPixelSize(R.styleable.DragTopLayout_dtlCollapseOffset, collapseOffset));
        anchored = ta.getBoolean(R.styleable.DragTopLayout_dtlOverDrag, anchored);
        contentViewId = ta.getResourceId(R.styleable.DragTopLayout_dtlDragContentView, -1);
        topViewId = ta.getResourceId(R.styleable.DragTopLayout_dtlTopView, -1);
        setInitialState(ta.getBoolean(R.styleable.DragTopLayout_dtlOpen, true));
        // When true, a touch on the top view is redirected to drag the content view instead (see
        // tryCaptureView).
        passDragToContent = ta.getBoolean(R.styleable.DragTopLayout_dtlCaptureTop, true);
        ta.recycle();
    }

    private void setInitialState(boolean opened) {
        state = opened ? PanelState.EXPANDED : PanelState.COLLAPSED;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Needs two children; with no id attributes the first is the top view and the second the
        // content view.
        if (getChildCount() < 2) {
            throw new RuntimeException("Content view must contains two child views at least.");
        }

        // The two id attributes must be given together or not at all.
        if (topViewId != -1 && contentViewId == -1) {
            throw new IllegalArgumentException("You have set \"dtlTopView\" but not \"dtlDragContentView\". Both are required!");
        }

        if (contentViewId != -1 && topViewId == -1) {
            throw new IllegalArgumentException("You have set \"dtlDragContentView\" but not \"dtlTopView\". Both are required!");
        }

        if (contentViewId != -1 && topViewId != -1) {
            bindViews(this);
        } else {
            topView = getChildAt(0);
            contentView = getChildAt(1);
        }
    }

    private void bindViews(View view) {
        topView = view.findViewById(topViewId);
        contentView = view.findViewById(contentViewId);
        if (topView == null)
            throw new IllegalArgumentException("\"dtlTopView\" with id = \"@id/" + getResources().getResourceEntryName(topViewId) + "\" has NOT been found. Is a child with that id in this " + getClass().getSimpleName() + "?");
        if (contentView == null)
            throw new IllegalArgumentException("\"dtlDragContentView\" with id = \"@id/" + getResources().getResourceEntryName(contentViewId) + "\" has NOT been found. Is a child with that id in this " + getClass().getSimpleName() + "?");
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The drag range reported to the helper is the whole layout height.
        dragRange = getHeight();

        // The content is placed at the top it had before updateTopViewHeight runs, so a jump in
        // contentTop is reached by the posted slide rather than in one step. Example: expanded
        // with an old top of 0 and a top view now 300 tall, contentTop becomes 300 but the content
        // stays at 0 and slides to 300.
        int previousTop = contentTop;
        updateTopViewHeight();

        // The top view's bottom always follows contentTop, so it is uncovered exactly as far as
        // the content has moved down.
        topView.layout(l,
                Math.min(topView.getPaddingTop(), contentTop - topViewHeight),
                r,
                contentTop);
        contentView.layout(l,
                previousTop,
                r,
                previousTop + getHeight() - collapseOffset);
    }

    /**
     * Acts only when the top view's measured height changed; expanded snaps contentTop to the new
     * height, collapsed to collapseOffset, and sliding keeps it.
     */
    private void updateTopViewHeight() {
        final int height = topView.getHeight();
        if (topViewHeight != height) {
            if (state == PanelState.EXPANDED) {
                contentTop = height;
                smoothSlideContentTo(height);
            } else if (state == PanelState.COLLAPSED) {
                contentTop = collapseOffset;
            }
            topViewHeight = height;
        }
    }

    /**
     * Sizes the content to fill the layout minus the collapsed strip, once it has been measured at
     * least once.
     */
    private void updateContentHeight() {
        if (contentView != null && contentView.getHeight() != 0) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            lp.height = getHeight() - collapseOffset;
            contentView.setLayoutParams(lp);
        }
    }

    /**
     * Posted so the slide starts after the current layout pass; computeScroll then drives each
     * frame.
     */
    private void smoothSlideContentTo(final int slideTo) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                dragHelper.smoothSlideViewTo(contentView, getPaddingLeft(), slideTo);
                postInvalidate();
            }
        });
    }

    /**
     * With animate the helper slides the view and callbacks update state; without it the offset
     * and state are set at once and the next layout places the content at contentTop.
     */
    private void moveContentTo(boolean animate, int offset) {
        contentTop = offset;
        if (animate) {
            dragHelper.smoothSlideViewTo(contentView, getPaddingLeft(), contentTop);
            postInvalidate();
        } else {
            dispatchSlideOffset(contentTop);
            updateStateFromPosition();
            requestLayout();
        }
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            boolean captured = false;
            // Touching the top view captures the content view explicitly and returns false, so the
            // helper drags the content rather than the top view.
            if (view == topView && passDragToContent) {
                dragHelper.captureChildView(contentView, pointerId);
            } else if (view == contentView) {
                captured = true;
            }
            return captured;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // Storing the top and requesting layout keeps onLayout placing both views at the
            // dragged position.
            contentTop = top;
            requestLayout();
            dispatchSlideOffset(contentTop);
            updateStateFromPosition();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return dragRange;
        }

        // The top may never go above the collapsed strip. Example with paddingTop 0,
        // collapseOffset 50, topViewHeight 300: a top of 20 becomes 50; 400 stays 400 when
        // anchored and becomes 300 when not.
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (anchored) {
                return Math.max(top, getPaddingTop() + collapseOffset);
            } else {
                return Math.min(topViewHeight, Math.max(top, getPaddingTop() + collapseOffset));
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xVel, float yVel) {
            super.onViewReleased(releasedChild, xVel, yVel);
            // A downward fling, or a release below the top view's bottom, settles expanded;
            // anything else settles collapsed. Example: released at 200 while moving up settles at
            // paddingTop + 50.
            int top = yVel > 0 || contentTop > topViewHeight ?
                    topViewHeight + getPaddingTop() : getPaddingTop() + collapseOffset;
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
            postInvalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
        }
    };

    private void dispatchSlideOffset(float top) {
        // Float division; example with collapseOffset 50 and topViewHeight 300: a top of 175 gives
        // 125 / 250 = 0.5, and 425 gives exactly 1.5, which does not yet pass the threshold.
        slideOffset = (top - collapseOffset) / (topViewHeight - collapseOffset);
        // Any content movement ends a hand-over to the content view, so the helper drives the next
        // touch again.
        if (draggingContent) {
            resetTouchState();
        }
        if (panelListener != null) {
            panelListener.onSlide(slideOffset);
            // refreshing blocks repeat calls until setRefreshing(false) is called.
            if(slideOffset > anchorThreshold && !refreshing) {
                refreshing = true;
                panelListener.onThresholdReached();
            }
        }
    }

    /**
     * Collapsed at or above the strip, expanded at or below the top view's bottom, sliding in
     * between; the listener hears every call, even when the state did not change.
     */
    private void updateStateFromPosition() {
        if (contentTop <= getPaddingTop() + collapseOffset) {
            state = PanelState.COLLAPSED;
        } else if (contentTop >= topView.getHeight()) {
            state = PanelState.EXPANDED;
        } else {
            state = PanelState.SLIDING;
        }
        if (panelListener != null) {
            panelListener.onStateChanged(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.panelState = state.toInt();
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            // Unknown state types are replaced with an empty state before passing to the
            // superclass.
            super.onRestoreInstanceState(BaseSavedState.EMPTY_STATE);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        this.state = PanelState.fromInt(ss.panelState);
        // SLIDING is restored as expanded; both moves are immediate.
        if (this.state == PanelState.COLLAPSED) {
            collapse(false);
        } else {
            expand(false);
        }
    }

    @Override
    public void computeScroll() {
        // Advances any helper settle or slide and keeps requesting frames until it finishes.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // interceptTap is computed before the action switch and used only when the helper
            // wants the event.
            final boolean interceptTap = interceptEnabled && dragHelper.shouldInterceptTouchEvent(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    this.initialTouchY = event.getY();
                    scrolling = false;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // A move counts as scrolling once it has travelled the system touch slop
                    // vertically from the down position.
                    final float dy = Math.abs(this.initialTouchY - event.getY());
                    final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (dy >= slop) {
                        scrolling = true;
                    } else {
                        scrolling = false;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    scrolling = false;
                    break;
                }
            }

            // dragHelper不拦截时，按是否超过滑动阈值决定是否拦截
            if (!dragHelper.shouldInterceptTouchEvent(event)) {
                return scrolling;
            } else {
                return interceptTap;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //交给dragHelper对象来处理滚动事件
        int action = MotionEventCompat.getActionMasked(event);
        // Once the gesture belongs to the content view the helper no longer sees it.
        if (!draggingContent) {
            try {
                dragHelper.processTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // At exactly zero offset (fully collapsed) a move is given to the content; the first such
        // move is rewritten as ACTION_DOWN so the content starts its own gesture there.
        if (action == MotionEvent.ACTION_MOVE && slideOffset == 0) {
            draggingContent = true;
            if (!touchHandedOver) {
                pendingTouchY = event.getY();
                event.setAction(MotionEvent.ACTION_DOWN);
                touchHandedOver = true;
            }
            if (state == PanelState.COLLAPSED) {

                contentView.dispatchTouchEvent(event);

            }
        }

        // Moving below the hand-over point means dragging down, so the panel takes the gesture
        // back.
        if (draggingContent && pendingTouchY < event.getY()) {
            resetTouchState();
        }

        // Gesture end clears hand-over state and still reaches the content so it can finish its
        // own gesture.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            resetTouchState();
            contentView.dispatchTouchEvent(event);
        }

        // Consuming every event keeps the rest of the gesture coming to this layout.
        return true;
    }

    private void resetTouchState() {
        touchHandedOver = false;
        draggingContent = false;
        pendingTouchY = Float.MAX_VALUE;
    }

    public PanelState getState() {
        return state;
    }

    // 展开
    public void expand(boolean animate) {
        // Before the content has been measured only the state is set and an offset of 1 reported;
        // updateTopViewHeight places the content on the first layout.
        if(contentView.getHeight() == 0) {
            state = PanelState.EXPANDED;
            if (panelListener != null) {
                panelListener.onSlide(1);
            }
        } else {
            moveContentTo(animate, topViewHeight);
        }
    }

    // 收起
    public void collapse(boolean animate) {
        // As with expand, an unmeasured content view only gets the state and an offset of 0.
        if(contentView.getHeight() == 0) {
            state = PanelState.COLLAPSED;
            if (panelListener != null) {
                panelListener.onSlide(0);
            }
        } else {
            moveContentTo(animate, getPaddingTop() + collapseOffset);
        }
    }

    /**
     * Passing false re-arms onThresholdReached for the next over-drag.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public int getCollapseOffset() {
        return collapseOffset;
    }
    
    /**
     * Returns this for chaining; the content height updates only if it is already measured.
     */
    public DragTopLayout setCollapseOffset(int collapseOffset) {
        this.collapseOffset = collapseOffset;
        updateContentHeight();
        return this;
    }

    /**
     * onSlide receives slideOffset, onThresholdReached fires once per over-drag past the
     * threshold, and onStateChanged fires on every position update.
     */
    public interface DragListener {
        void onThresholdReached();
        void onSlide(float slideOffset);
        void onStateChanged(PanelState newState);
    }
}
