/*
 * Drives paging from touch and scroll events and leaves fetching to IPageListener. A pull-down
 * that starts while row 0 is visible requests page 1, and reaching the last row while hasMore is
 * set requests curPage + 1. Both go through requestPage, which sets loading and blocks further
 * requests until the host calls stopRefresh or stopLoadMore. pullRefreshEnable and pullLoadEnable
 * both start false, so nothing is requested until the host enables them.
 */
package com.pingan.jar.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 分页列表: 在顶部下拉松手时请求第 1 页, 滑到底且还有数据时请求下一页; 页码交给 IPageListener
 */
public class XPageListView extends ListView implements AbsListView.OnScrollListener {

    public interface IPageListener {
        void onRequestPage(int page);
    }

    /**
     * Minimum downward travel in pixels between press and release that counts as a pull.
     */
    private static final int PULL_DISTANCE = 150;

    private IPageListener pageListener;
    /**
     * 1-based; set to the requested page before the listener runs, so it already names a page that
     * may not have loaded.
     */
    private int curPage = 1;
    private int pageSize = 20;
    private boolean hasMore = true;
    private boolean pullLoadEnable;
    private boolean pullRefreshEnable;
    /**
     * True from a request until stopRefresh or stopLoadMore; a host that calls neither gets no
     * further requests.
     */
    private boolean loading;
    /**
     * -1 marks a gesture that did not start at the top.
     */
    private float downY = -1;
    private final TextView footer;

    public XPageListView(Context context) {
        this(context, null);
    }

    public XPageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        footer.setText("…");
        // 第 0 行是下拉刷新的头 (未下拉时没有高度): 列表的点击按 position - 1 取数据
        View header = new View(context);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        // Registers this view for the scroll callbacks that trigger loading the next page.
        super.setOnScrollListener(this);
    }

    public void setPageListener(IPageListener listener) {
        pageListener = listener;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    /** 回到顶部并请求第 1 页 */
    public void showHeadViewForRefresh() {
        scrollToTop();
        // Ignored while a request is still in flight.
        requestPage(1);
    }

    public void showListViewFooter() {
        hasMore = true;
        if (getFooterViewsCount() == 0) {
            // Skipped when the list already has any footer.
            addFooterView(footer, null, false);
        }
    }

    public void serFootHide() {
        hasMore = false;
        removeFooterView(footer);
    }

    public void stopRefresh() {
        loading = false;
    }

    public void stopLoadMore() {
        loading = false;
    }

    public void scrollToTop() {
        setSelection(0);
    }

    private void requestPage(int page) {
        if (loading || pageListener == null) {
            return;
        }
        loading = true;
        curPage = page;
        // The listener is called synchronously after loading is set, so stop calls made inside it
        // clear loading at once.
        pageListener.onRequestPage(page);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Position 0 is the zero-height header, so this means the list is at its top.
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // Pressing at y 100 and releasing at y 300 gives 200, more than 150, so page 1 is
                // requested.
                if (pullRefreshEnable && downY >= 0 && ev.getY() - downY > PULL_DISTANCE) {
                    requestPage(1);
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the header and any footer. This fires on every scroll callback
        // while the end is visible, and the loading flag stops repeat requests.
        if (pullLoadEnable && hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            requestPage(curPage + 1);
        }
    }
}
