/*
 * A SwipeRefreshLayout that wraps a RecyclerView, two optional overlays (an empty-data view and a
 * network-error view) and a footer loading view, and adds load-more paging on top of
 * pull-to-refresh. The scroll listener records the last visible position; when scrolling goes idle
 * at the end of the list, it shows the footer loader and calls onLoadMore, and it stays blocked
 * until onCompleted clears the loading state. setAdapter wraps the caller's adapter so that a "no
 * more data" row is appended once load-more is switched off. In the LinearLayoutManager branch,
 * the listener also sums vertical scroll distance to tell an OnScrollCallback when to hide or show
 * a top view. While refreshable, the swipe gesture is enabled only when item 0 is the first fully
 * visible item.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

/**
 * 1、关于onScrollCallback属性使用说明：继承OnScrollCallback
 * 2、onScrollCallback主要用于回调RecyclerView顶部View的隐藏与显示
 */
public class SwipeRefreshRecyclerView extends SwipeRefreshLayout {
    /**
     * True while more pages may exist: load-more can fire only while this is set, and when it is
     * false AdapterWrapper appends its footer row.
     */
    private boolean hasLoadingMore = true;
    /**
     * When true, AdapterWrapper never appends the footer row, even after load-more is turned off.
     */
    private boolean hideFooter = false;
    /**
     * Set when onLoadMore fires and cleared only in onCompleted, so one page request is made per
     * end-of-list stop.
     */
    private boolean isLoadingMore = false;
    private Context mContext;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    /**
     * Loading indicator inside the content layout, separate from the footer row that
     * AdapterWrapper adds as a list item.
     */
    private View mFooterView;
    /**
     * Written in onScrolled and read in onScrollStateChanged to decide whether the end of the list
     * was reached.
     */
    private int mLastVisibleItem = 0;
    /**
     * While true, the touch listener set in init consumes every touch on the list; only
     * setmIsRefreshing sets it, and onCompleted clears it.
     */
    private boolean mIsRefreshing = false;
    private boolean refreshable = true;
    private RelativeLayout mContentLayout;
    private View mEmptyView;//空数据View
    private View mNetWorkErrView;//网络异常View
    private TextView tv_nodata_tip1, tv_nodata_tip2;
    private ImageView im_no_data_empty;
    /**
     * Whether the top view is currently treated as shown; it decides which scroll direction
     * accumulates into totalDy.
     */
    private boolean isshow = true;
    /**
     * Distance summed only in the direction that would flip isshow, reset to 0 on every switch or
     * reversal.
     */
    private int totalDy = 0;
    /**
     * Last dy seen, used to spot a sudden jump in scroll speed.
     */
    private int oldDy = 0;
    private OnScrollCallback onScrollCallback;

    /**
     * Both overlays forward to the same listener. A null listener is allowed: the click is then
     * only passed to CrashTrail. Overlays that were not created get no listener.
     */
    public void setOnEmptyClickListener(final OnEmptyClickListener onEmptyClickListener) {
        if (mEmptyView != null) {
            mEmptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SwipeRefreshRecyclerView.class);
                    if (onEmptyClickListener != null) {
                        onEmptyClickListener.onEmptyClicked();
                    }
                }
            });
        }
        if (mNetWorkErrView != null) {
            mNetWorkErrView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SwipeRefreshRecyclerView.class);
                    if (onEmptyClickListener != null) {
                        onEmptyClickListener.onEmptyClicked();
                    }
                }
            });
        }
    }

    /**
     * Each method receives the accumulated distance at the moment of the switch, before it is
     * reset to 0.
     */
    public interface OnScrollCallback {
        void hiddenTopView(int totalDy);

        void showTopView(int totalDy);
    }


    public interface OnEmptyClickListener {
        void onEmptyClicked();
    }

    private RecyclerView.Adapter mInnerAdapter;
    private SwipeRefreshListener mSwipeRefreshListener;

    public SwipeRefreshRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    /**
     * The overlays are added to the content layout after it is inflated, so they come after the
     * list among its children, and they start GONE.
     */
    private void init(Context context) {
        this.mContext = context;
        setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        mContentLayout = (RelativeLayout) inflate(getContext(), R.layout.swiperefreshcontent_layout, null);
        addView(mContentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mEmptyView = OnCreateEmptyView();
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
            mContentLayout.addView(mEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        mNetWorkErrView = OnCreateNetWorkErrView();
        if (mNetWorkErrView != null) {
            mNetWorkErrView.setVisibility(View.GONE);
            mContentLayout.addView(mNetWorkErrView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        mFooterView = mContentLayout.findViewById(R.id.footer_view);
        mRecyclerView = (RecyclerView) mContentLayout.findViewById(R.id.recycleview);
        // Default manager; setRecyclerLayoutManager replaces it and keeps mLayoutManager in step
        // for the scroll listener.
        mLayoutManager = new CompatLineatLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setHasFixedSize(true);
        // Returning true consumes the event, so the list cannot be scrolled while mIsRefreshing is
        // set.
        mRecyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 正常无数据的空界面
     */
    protected View OnCreateEmptyView() {
        // Protected so subclasses can supply their own empty view; returning null skips the
        // overlay in init. Since init runs inside the constructor, an override runs before the
        // subclass's own field initializers.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_have_no_data_empty, null);
        tv_nodata_tip1 = (TextView) findViewById(R.id.msg_tip1);
        tv_nodata_tip2 = (TextView) findViewById(R.id.msg_tip2);
        im_no_data_empty = (ImageView) findViewById(R.id.im_no_data_empty);
        return view;
    }

    /**
     * 网络异常View
     */
    protected View OnCreateNetWorkErrView() {
        // Inflated the same way as the empty view; the icon is an icon-font glyph set from a
        // string resource.
        View view = LayoutInflater.from(mContext).inflate(R.layout.network_err_layout, null);
        IconFontTextView icon = (IconFontTextView) view.findViewById(R.id.icon);
        icon.setText(R.string.ic_no_network);
        return view;
    }

    /**
     * Showing the empty view hides a visible network-error view first, so at most one overlay is
     * visible. The list always gets the opposite visibility of ifshow, even when no empty view
     * exists: showEmptyView(false) makes the list visible and leaves the network-error view
     * unchanged.
     */
    public void showEmptyView(boolean ifshow) {
        if (mEmptyView != null) {
            if (mNetWorkErrView != null && mNetWorkErrView.getVisibility() == View.VISIBLE && ifshow) {
                mNetWorkErrView.setVisibility(View.GONE);
            }
            mEmptyView.setVisibility(ifshow ? View.VISIBLE : View.GONE);
        }
        mRecyclerView.setVisibility(ifshow ? View.GONE : View.VISIBLE);
    }

    /**
     * 根据外界传入的文案和ImageView资源来显示空数据
     */
    public void showEmptyViewMsg(boolean ifshow, String msgtip1, String msgtip2, int msgtipImg) {
        if (mEmptyView != null) {
            if (mNetWorkErrView != null && mNetWorkErrView.getVisibility() == View.VISIBLE && ifshow) {
                mNetWorkErrView.setVisibility(View.GONE);
            }
            mEmptyView.setVisibility(ifshow ? View.VISIBLE : View.GONE);
        }
        mRecyclerView.setVisibility(ifshow ? View.GONE : View.VISIBLE);
        tv_nodata_tip1 = (TextView) mEmptyView.findViewById(R.id.msg_tip1);
        tv_nodata_tip2 = (TextView) mEmptyView.findViewById(R.id.msg_tip2);
        im_no_data_empty = (ImageView) mEmptyView.findViewById(R.id.im_no_data_empty);
        tv_nodata_tip1.setText(msgtip1);
        tv_nodata_tip2.setText(msgtip2);
        im_no_data_empty.setBackgroundResource(msgtipImg);
    }

    /**
     * 根据外界传入的文案和ImageView资源来显示空数据
     */
    public void showEmptyViewMsgCanJump(boolean ifshow, String msgtip1, Spanned msgtip2, int msgtipImg) {
        if (mEmptyView != null) {
            if (mNetWorkErrView != null && mNetWorkErrView.getVisibility() == View.VISIBLE && ifshow) {
                mNetWorkErrView.setVisibility(View.GONE);
            }
            mEmptyView.setVisibility(ifshow ? View.VISIBLE : View.GONE);
        }
        mRecyclerView.setVisibility(ifshow ? View.GONE : View.VISIBLE);
        tv_nodata_tip1 = (TextView) mEmptyView.findViewById(R.id.msg_tip1);
        tv_nodata_tip2 = (TextView) mEmptyView.findViewById(R.id.msg_tip2);
        im_no_data_empty = (ImageView) mEmptyView.findViewById(R.id.im_no_data_empty);
        tv_nodata_tip1.setText(msgtip1);
        tv_nodata_tip2.setText(msgtip2);
        im_no_data_empty.setBackgroundResource(msgtipImg);
    }

    /**
     * 网络异常的显示、隐藏
     */
    public void showNetWorkErr(boolean ifshow) {
        if (mNetWorkErrView != null) {
            if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE && ifshow) {
                mEmptyView.setVisibility(View.GONE);
            }
            mNetWorkErrView.setVisibility(ifshow ? View.VISIBLE : View.GONE);
        }
        mRecyclerView.setVisibility(ifshow ? View.GONE : View.VISIBLE);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * Disables the swipe immediately. While refreshable is false, the scroll listener no longer
     * re-enables it, so it stays off.
     */
    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
        this.setEnabled(refreshable);
    }

    /**
     * Sets hasLoadingMore, not isLoadingMore; false stops end-of-list loading and lets the wrapper
     * append its footer row.
     */
    public void setIsLoadMore(boolean isLoadingMore) {
        hasLoadingMore = isLoadingMore;
    }

    public void setHideFooter(boolean hideFooter) {
        this.hideFooter = hideFooter;
    }

    /**
     * The same listener gets onRefresh from the pull gesture and onLoadMore from the scroll
     * listener.
     */
    public void setSwipeRefreshListener(SwipeRefreshListener listener) {
        mSwipeRefreshListener = listener;
        setOnRefreshListener(mSwipeRefreshListener);
    }

    /**
     * Use this instead of setting the manager on getRecyclerView(), because onScrolled picks its
     * position lookup from mLayoutManager's type.
     */
    public void setRecyclerLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The footer row and the bounds check in notifyItemRemoved apply only to adapters set here;
     * setCustomAdapter bypasses the wrapper.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mInnerAdapter = new AdapterWrapper(mContext, adapter);
        mRecyclerView.setAdapter(mInnerAdapter);
    }

    public void setCustomAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
    }

    /**
     * Call once a refresh or a load-more page has finished: it ends the spinner, allows the next
     * load-more, redraws the whole list and hides the footer loader.
     */
    public void onCompleted() {
        setRefreshing(false);
        isLoadingMore = false;
        notifyDataSetChanged();
        mIsRefreshing = false;
        mFooterView.setVisibility(View.GONE);
    }

    public void notifyDataSetChanged() {
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * With the wrapper, removals past the inner count are dropped: with 5 inner items, position 6
     * is ignored while 5 is still forwarded.
     */
    public void notifyItemRemoved(int position) {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (!(adapter instanceof AdapterWrapper) || position <= ((AdapterWrapper) adapter).mAdapter.getItemCount())
            adapter.notifyItemRemoved(position);
    }

    /**
     * Skipped when the row is the wrapper's footer row, so that row never moves to the top.
     */
    public void notifyItemMoveToTop(final int position) {
        if (mRecyclerView.getAdapter().getItemViewType(position) != AdapterWrapper.TYPE_FOOTER)
            mRecyclerView.getAdapter().notifyItemMoved(position, 0);
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        mRecyclerView.getAdapter().notifyItemRangeChanged(positionStart, itemCount);
    }

    /**
     * 重置topView的显示与隐藏
     */
    public void resetTopViewData() {
        // Unlike resetScrollData, this does not notify the callback.
        isshow = true;
        totalDy = 0;
    }

    public interface SwipeRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
        void onLoadMore();
    }

    /**
     * Appends one footer row only when hasLoadingMore is false, the inner adapter is not empty and
     * hideFooter is false. With 10 inner items and load-more off, the count is 11, position 10 has
     * type 110, and positions 0 to 9 go to the inner adapter; with 0 items the count stays 0. The
     * value 110 must not collide with the inner adapter's view types.
     */
    private class AdapterWrapper extends RecyclerView.Adapter {
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_FOOTER = 110;

        private RecyclerView.Adapter mAdapter;
        private Context mContext;

        public AdapterWrapper(Context mContext, RecyclerView.Adapter adapter) {
            this.mContext = mContext;
            mAdapter = adapter;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType != TYPE_FOOTER) {
                holder = mAdapter.onCreateViewHolder(parent, viewType);
            } else {
                // Inflated without a parent, so full-width layout params are set by hand.
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_footer_nodata_view, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new FooterViewHolder(view);
            }
            return holder;
        }

        /**
         * The condition matches getItemViewType, so only the footer row is kept from the inner
         * adapter.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            //footerView不交给内部adapter绑定
            if ((hasLoadingMore || (position + 1) != getItemCount()) || hideFooter)
                mAdapter.onBindViewHolder(holder, position);
        }

        /**
         * Returns 0 when there is no inner adapter, otherwise the inner count, plus one when the
         * footer row applies.
         */
        @Override
        public int getItemCount() {
            //与getItemViewType的footerView的Position对应
            return mAdapter != null ? (hasLoadingMore || mAdapter.getItemCount() == 0 || hideFooter) ?
                    mAdapter.getItemCount() : mAdapter.getItemCount() + 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return (hasLoadingMore || (position + 1) != getItemCount() || hideFooter) ? mAdapter.getItemViewType(position) : TYPE_FOOTER;
        }
    }


    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Drives load-more on scroll stop, and the top-view callback and swipe enabling on every
     * scroll step.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (mRecyclerView.getAdapter() == null) {
                return;
            }
            // Fires only on the transition to idle, never mid-fling, and not during a pull refresh
            // or a pending page.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !isRefreshing() && !isLoadingMore && hasLoadingMore) {
                // The count includes the wrapper's footer row when it is present. Example: 20 rows
                // and last visible 19 gives 19 + 1 >= 20, so a page is requested.
                if (mLastVisibleItem + 1 >= mRecyclerView.getAdapter().getItemCount()) {
                    isLoadingMore = true;
                    mFooterView.setVisibility(View.VISIBLE);
                    if (mSwipeRefreshListener != null) {
                        mSwipeRefreshListener.onLoadMore();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Stays 0 when the manager matches no branch, so the swipe stays enabled for any other
            // manager.
            int topRowVerticalPosition = 0;
            //StaggeredGridLayoutManager 需要经过处理才能获取到 lastVisibleItem
            if (mLayoutManager instanceof LinearLayoutManager) {
                mLastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                // This is the first fully visible item, so the swipe turns on only when item 0 is
                // completely on screen; when no item is fully visible the value is not 0 and the
                // swipe is disabled.
                topRowVerticalPosition = ((LinearLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition();
                if (onScrollCallback != null) {
                    //当列表滚动到顶部时就显示
                    if (topRowVerticalPosition == 0) {
                        if (!isshow) {
                            isshow = true;
                            onScrollCallback.showTopView(totalDy);
                            totalDy = 0;
                        }
                    } else {
                        //单次滑动距离突增时，重置累计距离
                        if (Math.abs(dy) - Math.abs(oldDy) > 100) {
                            totalDy = 0;
                            oldDy = dy;
                        } else {

                            // The thresholds are checked before this step's dy is added, so a
                            // switch happens on the step after the sum passes them. Example:
                            // shown, with dy 50 per step: after 13 steps totalDy is 650, and the
                            // 14th step hides the view and resets to 0. Showing needs the sum to
                            // drop below -160 while hidden.
                            if (totalDy > 600 && isshow) {
                                isshow = false;
                                //向上滑动到一定的距离就隐藏
                                onScrollCallback.hiddenTopView(totalDy);
                                totalDy = 0;
                            }
                            if (totalDy < -160 && !isshow) {
                                isshow = true;
                                //向下滑动到一定的距离就显示
                                onScrollCallback.showTopView(totalDy);
                                totalDy = 0;
                            }

                            //滑动方向不会改变当前显示状态时，把distance清零
                            if ((!isshow && dy > 0) || (isshow && dy < 0)) {
                                totalDy = 0;
                            }
                            //滑动方向会改变当前显示状态时就累加
                            if ((isshow && dy > 0) || (!isshow && dy < 0)) {
                                totalDy = totalDy + dy;
                            }
                            oldDy = dy;
                        }
                    }
                }
            } else if (mLayoutManager instanceof GridLayoutManager) {
                mLastVisibleItem = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                topRowVerticalPosition = ((GridLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition();
            } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                // Staggered grids report one last position per span, so the largest is taken.
                int[] lastPositions = new int[((StaggeredGridLayoutManager) mLayoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(lastPositions);
                mLastVisibleItem = findMax(lastPositions);
                // Reuses the array; the top check uses the first visible item of the first span
                // only.
                topRowVerticalPosition = ((StaggeredGridLayoutManager) mLayoutManager).findFirstVisibleItemPositions(lastPositions)[0];
            }

            // Leaves the enabled state alone while refreshable is false, so setRefreshable(false)
            // sticks.
            if (refreshable) {
                SwipeRefreshRecyclerView.this.setEnabled(topRowVerticalPosition == 0);
            }
        }
    };

    /**
     * Expects at least one element, which a span count of 1 or more provides.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public void notifyItemChanged(int position) {
        mRecyclerView.getAdapter().notifyItemChanged(position);
    }

    public void scrollToPosition(int index) {
        mRecyclerView.scrollToPosition(index);
    }

    public boolean ismIsRefreshing() {
        return mIsRefreshing;
    }

    /**
     * Setting true blocks touches on the list until onCompleted or a later call with false.
     */
    public void setmIsRefreshing(boolean mIsRefreshing) {
        this.mIsRefreshing = mIsRefreshing;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    //*******************主要用于回调RecyclerView顶部View的隐藏与显示******************************

    /**
     * 设置RecyclerView的Padding顶部距离
     */
    public void setmRecyclerViewPaddingTop(int paddingTOp) {
        if (mRecyclerView != null) {
            mRecyclerView.setClipToPadding(false);
            mRecyclerView.setPadding(0, paddingTOp, 0, 0);
        }
    }

    public void setOnScrollCallback(OnScrollCallback onScrollCallback) {
        this.onScrollCallback = onScrollCallback;
    }

    /**
     * Forces the shown state and always notifies the callback with the distance summed so far,
     * then clears it.
     */
    public void resetScrollData() {
        isshow = true;
        if (onScrollCallback != null) {
            onScrollCallback.showTopView(totalDy);
        }
        totalDy = 0;
    }
    //*******************主要用于回调RecyclerView顶部View的隐藏与显示******************************


}
