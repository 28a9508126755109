/*
 * Shows a customer's rent-entrust houses in a pull-to-refresh list with an empty view. It requests
 * pages through its presenter and receives the results in onMessage, onDataEvent and
 * onNameChanged. houses is the one list the adapter reads: when pageOffset is 0 a response
 * replaces the list, otherwise the page is appended. totalCount from the response decides whether
 * load-more stays on. A reject reason returned for a row is shown in a modal dialog.
 */
package com.fenralia.haofangtuo.business.recommend.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
 * Describe：租房委托房源列表 fragment
 * presenter 作为 activity 委托 fragment 的 代理发挥作用
 * 即 fragment  =代理委托=》 presendter  =》 model
 */
public class OffShelfRentingHouseListFragment extends BaseHftFragment {
    /**
     * 0 means a fresh first page; load-more sets it to the number of houses already held.
     */
    private int pageOffset = 0;
    /**
     * Total record count from the last response; it starts at 0 and drives load-more.
     */
    private int totalCount = 0;

    private View rootView;
    private CustomerRentHouseActivity activity;
    private RentingHouseListPresenter presenter;
    /**
     * The adapter reads this same instance; it is only cleared and appended to, never replaced, so
     * the adapter's reference stays valid.
     */
    private ArrayList<CustomerRentHouseInfo> houses = new ArrayList<>();
    View emptyView;
    SwipeRefreshRecyclerView recyclerView;
    private RentingHouseListAdapter listAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may already supply a root view; the layout is inflated only when it
        // returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_verifications_list, container, false);
        }
        initViews();
        return rootView;
    }

    public void initViews() {
        // Requires the host activity to be a CustomerRentHouseActivity; the presenter and the
        // customer id both come from it.
        activity = (CustomerRentHouseActivity) getActivity();
        presenter = new RentingHouseListPresenter(activity, this);
        emptyView= rootView.findViewById(R.id.fragment_verifications_list_empty_view);
        recyclerView= (SwipeRefreshRecyclerView) rootView.findViewById(R.id.fragment_verifications_list_recyclerview);
        // The empty view is optional here; when present, tapping it reloads from the first page.
        if(emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, OffShelfRentingHouseListFragment.class);
                    reload();
                }
            });
        }
        setupRefresh();
        // The first page is requested as soon as the views exist.
        loadData();
    }

    public void loadData() {
        // The empty view is hidden and the spinner shown before each request; refreshListView or
        // onNameChanged stops the spinner again.
        showLoading();
        presenter.loadRentingHouseList(activity.getCustomerId(), 0, pageOffset);
    }

    public void setupRefresh() {
        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(true);
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(activity, 50.0F));
        recyclerView.setRefreshing(true);
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                pageOffset = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Example: with 20 houses held and totalCount 35, pageOffset becomes 20 and a load
                // runs; with totalCount 20, nothing loads and a toast appears.
                pageOffset = houses.size();
                if (totalCount > pageOffset) {
                    loadData();
                } else {
                    resetLoadMore();
                    activity.showToast("暂无更多数据");
                }
            }
        });
    }

    void showLoading() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setRefreshing(true);
    }

    void stopRefresh() {
        recyclerView.setRefreshing(false);
    }

    public void refreshListView() {
        stopRefresh();
        Log.d("devuser", "##########OffShelfRentingHouseListFragment refreshListView########");
        // With no houses, the list is swapped for the empty view with its image and message;
        // otherwise the list is shown.
        if (houses == null || houses.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.im_no_data_empty);
            TextView emptyMessage = (TextView) emptyView.findViewById(R.id.msg_tip1);
            emptyImage.setBackgroundResource(R.drawable.city_no_result);
            emptyMessage.setText(getResources().getString(R.string.empty_msg));
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The adapter is created only once but attached again on every refresh.
        setupAdapter();
        resetLoadMore();
    }

    public void setupAdapter() {
        if (listAdapter == null) {
            listAdapter = new RentingHouseListAdapter(activity, houses, presenter);
        }
        recyclerView.setAdapter(listAdapter);
    }

    void resetLoadMore() {
        Log.d("devuser", "##########OffShelfRentingHouseListFragment resetSwipeRefreshRecyclerView########");

        // totalCount ≤ size turns load-more off and a larger total turns it on; for example, total
        // 35 with 20 held keeps it on.
        if (totalCount <= houses.size()) {
            recyclerView.setIsLoadMore(false);
        } else if (totalCount > houses.size()) {
            recyclerView.setIsLoadMore(true);
        } else if (pageOffset == 0) {
            recyclerView.setIsLoadMore(true);
        }
        recyclerView.notifyDataSetChanged();
        recyclerView.onCompleted();
        // In refreshListView this runs after setupAdapter, so listAdapter exists by then.
        listAdapter.notifyDataSetChanged();
    }

    public void loadRejectReason(int trustId){
        // The spinner stays up while the reason loads; onNameChanged stops it, and an error ends
        // in refreshListView.
        showLoading();
        presenter.loadRejectReason(trustId);
    }

    @Override
    public void onMessage(BaseModel bm) {
        CustomerRentHouseData data = (CustomerRentHouseData) bm;

        // A first page replaces the list and later pages append; the model always supplies a
        // non-null list.
        if (pageOffset == 0 && (houses != null)) {
            houses.clear();
        }
        houses.addAll(data.getList());
        totalCount = data.getTotal();
        refreshListView();
    }

    @Override
    public void onDataEvent(int type, String message) {
        // The error type is ignored; the list is redrawn with the current houses, so the spinner
        // stops and the empty view appears when there is nothing to show.
        activity.showToast(message);
        refreshListView();
    }

    @Override
    public void onNameChanged(String reason) { // 拿到驳回原因
        stopRefresh();
        showRejectDialog(reason);
    }

    public void showRejectDialog(String content){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("驳回原因");
        builder.setMessage(content);
        // The dialog cannot be cancelled by back or outside taps; only the button closes it.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public boolean isBackHandled() {
        // True once any house is held; the activity then skips onFragmentShow when this page
        // settles.
        return (houses.size() > 0);
    }

    @Override
    public void onFragmentShow() {
        // Only an empty list reloads when the page is shown, so existing results are kept.
        if (houses.size() <= 0) {
            loadData();
        }
    }

    public void reload() {
        // Resets to the first page so the response replaces, rather than appends to, the current
        // list.
        pageOffset = 0;
        emptyView.setVisibility(View.GONE);
        loadData();
    }

}
