/*
 * Shows the pages of rental listings for the hosting activity's customer in a pull-to-refresh
 * list. It asks a presenter for a page and gets the result back through onMessage, or an error
 * through onDataEvent. Three fields are shared by every path: offset, totalCount and houseList. A
 * pull refresh sets offset to 0, and load-more sets it to the loaded count. onMessage either
 * replaces or appends rows, then refreshListView switches between the list and the empty
 * placeholder and settles the load-more state.
 */
package com.fenralia.haofangtuo.business.recommend.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.recommend.adapter.RentingHouseListAdapter;
import com.fenralia.haofangtuo.business.recommend.bean.CustomerRentHouseData;
import com.fenralia.haofangtuo.business.recommend.bean.CustomerRentHouseInfo;
import com.fenralia.haofangtuo.business.recommend.presenter.RentingHouseListPresenter;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

/**
 * 上架中的租房房源列表
 */

public class OnShelfRentingHouseListFragment extends BaseHftFragment{
    /**
     * Placeholder shown when no rows are loaded; tapping it starts a reload from the first page.
     */
    View emptyView;
    SwipeRefreshRecyclerView recyclerView;
    private View rootView;
    private CustomerRentHouseActivity activity;
    private RentingHouseListPresenter presenter;
    private RentingHouseListAdapter listAdapter;
    /**
     * Start position sent to the presenter; 0 also tells onMessage to drop the old rows before
     * adding new ones.
     */
    private int offset = 0;
    /**
     * Server-reported total, compared with houseList.size() to decide whether load-more stays
     * enabled.
     */
    private int totalCount = 0;// 房源列表Count
    /**
     * The adapter is built once on this same list, so clear/addAll changes it in place and a
     * notifyDataSetChanged is enough to redraw.
     */
    private ArrayList<CustomerRentHouseInfo> houseList = new ArrayList<CustomerRentHouseInfo>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the base class is reused; the layout is inflated only when it gives
        // none.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_verifications_list, container, false);
        }
        initViews();
        return rootView;
    }

    public void initViews() {
        // The cast requires a CustomerRentHouseActivity host, which supplies the customer id and
        // the toasts.
        activity = (CustomerRentHouseActivity) getActivity();
        presenter = new RentingHouseListPresenter(activity, OnShelfRentingHouseListFragment.this);
        // Refresh setup and the first load happen only when emptyView is present.
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, OnShelfRentingHouseListFragment.class);
                    resetAndLoad();
                }
            });

            setupRefresh();
            loadData();
        }
    }

    public void loadData() {
        showLoading();
        // Sends the request from the current offset; rows arrive later through onMessage or
        // onDataEvent.
        presenter.loadRentingHouseList(activity.getCustomerId(),1,offset);
        // The spinner is turned off as soon as the request is issued; resetRefreshState ends the
        // refresh again once results are drawn.
        hideLoading();
    }

    public void setupRefresh() {
        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(true);
        //使刷新时图标显示在中间位置
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(activity, 50));
        recyclerView.setRefreshing(true);
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Next page starts after the loaded rows, e.g. 20 loaded of 45 requests from 20;
                // with 20 of 20 it only ends the spinner and toasts.
                offset = houseList.size();
                if (totalCount > houseList.size()) {
                    loadData();
                } else {
                    resetRefreshState();
                    activity.showToast("暂无更多数据");
                }
            }
        });
    }

    /**
     * 显示加载中
     */
    void showLoading() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setRefreshing(true);
    }

    /**
     * 隐藏加载中
     */
    void hideLoading() {
        recyclerView.setRefreshing(false);
    }

    public void refreshListView() {
        Log.d("hftdebug", "##########OnShelfRentingHouseListFragment refreshListView########");
        // An empty list hides the recycler and fills the placeholder's image and message.
        if (houseList == null || houseList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.im_no_data_empty);
            TextView emptyMsg = (TextView) emptyView.findViewById(R.id.msg_tip1);
            emptyImage.setBackgroundResource(R.drawable.city_no_result);
            emptyMsg.setText(getResources().getString(R.string.empty_msg));

        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
        // The adapter is attached in both branches, so an empty result also clears old rows.
        setupAdapter();
        resetRefreshState();

    }

    public void setupAdapter() {
        if (listAdapter == null) {
            listAdapter = new RentingHouseListAdapter(activity, houseList, presenter);
        }
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * 停止刷新行为
     */
    void resetRefreshState() {
        Log.d("hftdebug", "##########OnShelfRentingHouseListFragment resetSwipeRefreshRecyclerView########");
        // Load-more stays on only while totalCount exceeds the loaded count, e.g. 40 of 45 enables
        // it and 45 of 45 disables it.
        if (totalCount <= houseList.size()) {
            recyclerView.setIsLoadMore(false);
        } else if (totalCount > houseList.size()) {
            recyclerView.setIsLoadMore(true);
        } else if (offset == 0) {
            recyclerView.setIsLoadMore(true);
        }
        recyclerView.notifyDataSetChanged();
        recyclerView.onCompleted();
        // Both the widget and the adapter are notified so the rows match houseList.
        listAdapter.notifyDataSetChanged();

    }

    @Override
    public void onMessage(BaseModel data) {
        CustomerRentHouseData list = (CustomerRentHouseData) data;
        // offset 0 means a first page or a refresh, so old rows are replaced; otherwise the page
        // is appended.
        if (offset == 0 && houseList != null) {
            houseList.clear();
        }
        houseList.addAll(list.getList());
        totalCount = list.getTotal();
        refreshListView();
    }

    /**
     * On error, the message is toasted and the current rows are redrawn, which also ends the
     * refresh state.
     */
    @Override
    public void onDataEvent(int code, String message) {
        activity.showToast(message);
        refreshListView();
    }

    @Override
    public boolean isBackHandled() {
        // True only when at least one listing is loaded.
        return houseList.size() > 0 ? true : false;
    }

    @Override
    public void onFragmentShow() {
        // Loads only when nothing is loaded yet, so returning to this fragment keeps its rows.
        if (houseList.size() <= 0) {
            loadData();
        }
    }

    public void resetAndLoad() {
        // Resetting offset makes the coming onMessage replace the list instead of appending to it.
        offset = 0;
        emptyView.setVisibility(View.GONE);
        loadData();
    }
}
