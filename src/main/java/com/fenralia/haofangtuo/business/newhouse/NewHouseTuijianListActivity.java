/*
 * Lists recommended new-house projects in a pull-to-refresh list that loads further pages of 20.
 * reload and onLoadMore both go through requestList and differ only in the offset and the
 * loadingMore flag they set first. A successful reply either replaces the list and builds a fresh
 * adapter, or appends to the current one. It then keeps load-more enabled while fewer items are
 * held than the server's total.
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

@Route(path = "/view/recommendLoupan")
@Instrumented
public class NewHouseTuijianListActivity extends BaseHftTitleActivity {
    @Override
    protected String getTitleText() {
        return getString(R.string.tuijian_loupan);
    }

    SwipeRefreshRecyclerView recyclerView;
    private ArrayList<HftNewHouseListBean> houseList = new ArrayList<>();
    private NewHouseListAdapter adapter;
    /**
     * Index of the first item to request: 0 on reload, and the current list size on load-more.
     */
    private int offset = 0;
    /**
     * Decides whether a reply appends or replaces; it is set before every request.
     */
    private boolean loadingMore = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.tuijian_recycler_view);
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }
    private void getListParamBuilder() {
        // 设置支持加载更多和下拉刷新
        recyclerView.setIsLoadMore(false);
        recyclerView.setRefreshable(true);
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 24.0F));
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                // The next page starts after the items already held, for example at 20 after the
                // first page.
                offset = houseList.size();
                requestList();
            }

            @Override
            public void onRefresh() {
                reload();
            }
        });
        reload();
    }
    private void reload() {
        loadingMore = false;
        offset = 0;
        requestList();
    }
    private void requestList() {
        // 显示刷新控件
        recyclerView.setRefreshing(true);
        // Requests 20 items starting at offset.
        app.getHaofangtuoApi().getXFTuijianLouPan(20, offset, new HttpCallback<ListBaseBean<HftNewHouseListBean>>() {
            @Override
            public void onSuccess(int code, String msg, ListBaseBean<HftNewHouseListBean> pData, HttpResult<ListBaseBean<HftNewHouseListBean>> pResult) {
                if (loadingMore) {
                    // Appends to the list the current adapter shows; load-more is only switched on
                    // by a successful reply, and the first such reply comes from reload, which
                    // creates that adapter.
                    houseList.addAll(pData.getList());
                } else {
                    houseList.clear();
                    houseList.addAll(pData.getList());
                    // A new adapter is created on every refresh.
                    adapter = new NewHouseListAdapter(NewHouseTuijianListActivity.this, houseList, true);
                    recyclerView.setAdapter(adapter);
                    if (pData.getList().size() == 0) {
                        recyclerView.showEmptyViewMsg(true, "这里空空如也~", "", R.drawable.city_no_result);
                    } else {
                        recyclerView.showEmptyView(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Example with a total of 45: pages at offsets 0, 20 and 40 leave 20, 40 and 45
                // items, so load-more is on, on, then off.
                if (houseList.size() < pData.getTotalNum()) {
                    recyclerView.setIsLoadMore(true);
                } else {
                    recyclerView.setIsLoadMore(false);
                }
                recyclerView.onCompleted();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException tr) {
                // Only the spinner stops; the list and the load-more state stay as they were.
                recyclerView.setRefreshing(false);
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_house_tuijian_list;
    }
}
