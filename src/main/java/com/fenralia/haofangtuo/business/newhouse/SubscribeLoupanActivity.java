/*
 * Lists the buildings the user has subscribed to, paged 20 at a time in a swipe-refresh list.
 * onCreate finds the list view; getListParamBuilder then creates the backing list and a first
 * adapter, installs the refresh and load-more listeners, and starts the first load. Both refresh
 * and load more end in loadHouseList and differ only in the isLoadMore flag and pageOffset they
 * set beforehand. The response callback reads that flag to decide between appending and replacing.
 * Success and failure alike dismiss the loading indicator and end the list's refreshing state.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

/**
 * 我订阅的楼盘列表
 *
 */
@Route(path = "/view/subscribeHouseList")
@Instrumented
public class SubscribeLoupanActivity extends BaseHftTitleActivity {
    /**
     * Starting index sent with each request: 0 on refresh, and the current item count on load
     * more.
     */
    private int pageOffset = 0;
    private int pageSize = 20;
    /**
     * Set just before each request and read when its response arrives, which decides whether the
     * results are appended or replace the list.
     */
    private boolean isLoadMore = false;
    private NewHouseListAdapter adapter;
    private ArrayList<HftNewHouseListBean> houseList;
    SwipeRefreshRecyclerView listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // initView must run first, because setupRefresh and loadHouseList both use listView.
        initView();
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }


    private void getListParamBuilder() {
        houseList = new ArrayList<>();
        adapter = new NewHouseListAdapter(this, houseList, false);
        setupRefresh();
        showDefaultLoading();
        refresh();
    }

    // 组件控件
    void initView() {
        listView = (SwipeRefreshRecyclerView) findViewById(R.id.common_list_view);
    }

    private void setupRefresh() {
        // Load more starts off and is turned on only after a full page arrives.
        listView.setIsLoadMore(false);
        listView.setRefreshable(true);
        listView.setProgressViewOffset(false, 0, DensityUtil.dpToPx(this, 24));
        listView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The next page starts after the rows already shown; for example, 40 loaded rows
                // give an offset of 40.
                pageOffset = adapter.getItemCount();
                loadHouseList();
            }

            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        isLoadMore = false;
        pageOffset = 0;
        loadHouseList();
    }


    private void loadHouseList() {
        // 加载数据, 接收返回数据
        listView.setmIsRefreshing(true);
        app.getHaofangtuoApi().getSubscibedLouPanList(pageOffset, pageSize,"",
                new HttpCallback() {
                    @Override
                    public void onSuccess(int statusCode, String msg, Object data, HttpResult paHttpResponse) {
                        // The response data is cast to a ListBaseBean of house entries before it
                        // is handled.
                        onListSuccess(statusCode, msg, (ListBaseBean<HftNewHouseListBean>) data, paHttpResponse);
                    }

                    public void onListSuccess(int statusCode, String method, ListBaseBean<HftNewHouseListBean> data,
                                              HttpResult paHttpResponse) {

                        if (isLoadMore) {
                            houseList.addAll(data.getList());
                        } else {
                            houseList.clear();
                            houseList.addAll(data.getList());
                            // A refresh reuses the same houseList, then builds a new adapter on it
                            // and attaches it. This is the only place in this class where listView
                            // is given an adapter.
                            adapter = new NewHouseListAdapter(SubscribeLoupanActivity.this, houseList, false);
                            listView.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();

                        // A short page means no more data. With pageSize 20, a page of 13 rows
                        // turns load more off, while exactly 20 leaves it on, so the next request
                        // may return an empty page.
                        if (data.getList().size() < pageSize) {
                            listView.setIsLoadMore(false);

                        } else {
                            listView.setIsLoadMore(true);
                        }

                        if (data.getList().size() == 0) {
                            listView.showEmptyViewMsg(true, "该城市无楼盘", "您可以看看其他城市", R.drawable.city_no_result);
                        }
                        dismissLoading();
                        listView.onCompleted();

                    }

                    // Rows already in the list are kept. Only the loading state ends, and the
                    // server message is shown as a toast.
                    @Override
                    public void onFailure(int statusCode, String msg, PaHttpException e) {
                        dismissLoading();
                        listView.onCompleted();
                        showToast(msg);
                    }
                });

    }

    @Override
    protected String getTitleText() {
        return "我订阅的楼盘";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribeloupan;
    }

}
