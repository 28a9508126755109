/*
 * Shows one tab of mandate tasks as a paged list. The tab index passed to newInstance picks a
 * status code, and loadData fetches 20 items at a time from the current offset for the host
 * activity's jobId, adding them to trustInfos. The host must be a MandateTaskActivity, which
 * supplies the job id and the loading and alert dialogs, and receives tab titles from each
 * response. Pull to refresh, a RESULT_OK activity result and matching EventBus string events reset
 * offset to zero and reload; load-more sets offset to the current list size. Every request ends in
 * refreshList, which shows the empty view or creates or notifies the adapter.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.mandate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.TrustInfoBean;
import com.fenralia.haofangtuo.api.secondhandhouse.TrustListBean;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 委托任务列表
 */

public class MandateTaskFragment extends BaseHftFragment {


    /**
     * Cast from getActivity in onCreate, so hosting this fragment in any other activity throws
     * ClassCastException there.
     */
    private MandateTaskActivity activity;
    private MandateTaskAdapter adapter;

    /**
     * 任务列表数据源
     */
    private ArrayList<TrustInfoBean> trustInfos = new ArrayList<>();

    private SwipeRefreshRecyclerView recyclerView;
    /**
     * Tab index from the arguments, not a paging counter; paging uses offset.
     */
    private int page = 0;
    /**
     * Index of the first item in the next request: 0 replaces the list, and the list size appends
     * to it.
     */
    private int offset = 0;
    /**
     * Item count the server last reported; it is compared with trustInfos.size() to decide whether
     * load-more stays enabled.
     */
    private int total = 0;

    /**
     * The tab index is kept in the arguments under args_page, where onCreate reads it back,
     * including after the system recreates the fragment.
     */
    public static MandateTaskFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("args_page", page);
        MandateTaskFragment fragment = new MandateTaskFragment ();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A fragment given no arguments gets null from getArguments and throws here.
        page = args.getInt("args_page");

        activity = (MandateTaskActivity) getActivity();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mandate_task, container, false);
        recyclerView = (SwipeRefreshRecyclerView) view.findViewById(R.id.recycler_view);
        // Reset so refreshList builds a new adapter for this view's RecyclerView instead of
        // notifying one bound to a discarded view.
        adapter = null;
        // Besides configuring the list, this starts the first load.
        setupRefresh();
        // Registration happens in onCreateView but unregistration in onDestroy, so a view
        // recreated without a new onCreate finds the fragment already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void loadData() {
        // Maps the tab index to the status sent to the server: tab 0 to 2, 1 to 4, 2 to 3, 3 to 5.
        // Any other index keeps the default 2.
        int status = 2;
        switch (page) {
            case 0:
                status = 2;
                break;
            case 1:
                status = 4;
                break;
            case 2:
                status = 3;
                break;
            case 3:
                status = 5;
                break;

        }
        //显示加载动画
        activity.showDefaultLoading();
        // Asks for 20 items from offset. The success and failure callbacks only change fields or
        // alert, and onFinal does the list UI work for both outcomes.
        app.getHaofangtuoApi().getTrustList(activity.jobId, status, offset, 20, new HttpCallback<TrustListBean>() {
            @Override
            public void onSuccess(int code, String msg, TrustListBean trustListBean, HttpResult httpResult) {
                if (trustListBean != null) {
                    total = trustListBean.getTotal();
                    // Offset 0 means a refresh, so old rows are dropped before the first page is
                    // added; otherwise rows are appended to the list the adapter already holds.
                    if (offset == 0) {
                        trustInfos.clear();
                    }
                    if (trustListBean.getList() != null) {
                        trustInfos.addAll(trustListBean.getList());
                    }
                    if (trustListBean.getTask() != null) {
                        // A response can carry task data that the activity uses to update its tab
                        // titles.
                        activity.updateTabTitles(trustListBean.getTask());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // On failure the list keeps its old rows; onFinal still redraws it.
                activity.showAlert(msg);
            }

            @Override
            public void onFinal() {
                // Ends the refresh or load-more spinner whatever the outcome.
                recyclerView.onCompleted();
                refreshList();
                activity.dismissLoading();
            }
        });

    }


    protected void refreshList() {
        // An empty list, such as a refresh with no results or a failed first load, shows the
        // no-data empty view.
        if (trustInfos == null || trustInfos.size() == 0) {
            recyclerView.setRefreshing(false);
            recyclerView.showEmptyViewMsg(true, "暂无数据", "", R.drawable.search_no_result);
        } else {
            recyclerView.showEmptyView(false);
            // The adapter is made once per view and keeps a reference to trustInfos, so later loads must
            // mutate that same list, never replace it.
            if (adapter == null) {
                adapter = new MandateTaskAdapter(this, activity, getContext(), trustInfos, page);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            updateLoadMoreState();
        }

    }

    void updateLoadMoreState() {
        // Example: total 45 with 40 rows loaded keeps load-more on; with 45 rows it is switched
        // off.
        if (total <= trustInfos.size()) {
            recyclerView.setIsLoadMore(false);
        } else if (total > trustInfos.size()) {
            recyclerView.setIsLoadMore(true);
        } else if (offset == 0) {
            recyclerView.setIsLoadMore(true);
        }
        recyclerView.onCompleted();
    }

    private void setupRefresh() {
        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(true);
        // The refresh indicator's end offset is 24dp converted to pixels for the screen density.
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(getActivity(), 24.0f));
        recyclerView.setRefreshing(true);
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The next page starts after the rows already held, e.g. 20 rows give offset 20.
                offset = trustInfos.size();
                if (total > offset) {
                    StatisHelper.onEventPa("ESF_CLICK_WTRWLBY_REFRESH");
                    loadData();
                } else {
                    // The server has nothing more, so load-more is switched off and the user is
                    // told, without sending a request.
                    updateLoadMoreState();
                    activity.showAlert("暂无更多数据");
                }
            }
        });
        // The first load of each view starts from offset zero as soon as the refresh view is set up.
        offset = 0;
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any request that returns RESULT_OK reloads from offset zero.
        if (resultCode == Activity.RESULT_OK) {
             offset = 0;
             loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the conditional register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String key) {
        // Only tab 0 reacts to willSubmit and only tab 1 to rejectSubmit, so each event reloads
        // just one tab. Any other String posted on the default EventBus is ignored.
        if ((page == 0 && "willSubmit".equals(key)) || (page == 1 && "rejectSubmit".equals(key))) {
            //刷新列表
            offset = 0;
            loadData();
        }
     }


}
