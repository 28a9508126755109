/*
 * Shows one tab of the work screen. It loads a paged list for its page type from the API, 20 rows
 * per request, into items and displays it in a swipe-refresh recycler. Pull-to-refresh resets
 * offset to 0 so the reply replaces the list. Load-more uses the current item count as the offset
 * and stops once totalNum rows are held. Every request ends in onFinal, which stops the spinner,
 * builds or notifies the adapter, and updates the load-more state.
 */
package com.fenralia.haofangtuo.business.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.main.bean.HftWorkingTableListBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

public class HftWorkingTableFragment extends BaseHftFragment {

    private int pageType = 0;
    /**
     * The row index the next request starts at. A value of 0 also tells the success handler to
     * replace items rather than append.
     */
    private int offset = 0;
    /**
     * The total row count the server reported in the last successful reply.
     */
    private int totalNum = 0;

    private SwipeRefreshRecyclerView recyclerView;
    private WorkingTableAdapter adapter;

    private ArrayList<HftWorkingTableListBean.DataBean.ListBean> items = new ArrayList<>();

    public HftWorkingTableFragment() {

    }

    /**
     * The page type is stored under "args_page", which onCreate reads back, so the fragment needs
     * these arguments to start.
     */
    public static HftWorkingTableFragment newInstance(int pageType) {
        Bundle args = new Bundle();
        args.putInt("args_page", pageType);
        HftWorkingTableFragment fragment = new HftWorkingTableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageType = getArguments().getInt("args_page");
        // The host must be HftWorkingTableActivity, or this cast throws.
        activity = (HftWorkingTableActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mandate_task, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);

        initRecyclerView();

        return view;
    }

    private void initRecyclerView() {

        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(true);
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(getActivity(), 24.0F));
        // The spinner stays visible until the first load's onFinal.
        recyclerView.setRefreshing(true);
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Example: with 20 items and totalNum 45, offset 20 fetches the next page. With 45
                // items no request is made; load-more turns off and a toast appears.
                offset = items.size();
                if (totalNum > offset) {
                    loadData();
                } else {
                    updateLoadMore();
                    activity.showToast("暂无更多数据");
                }

            }
        });
        loadData();
    }

    private void loadData() {
        activity.showDefaultLoading();
        app.getHaofangtuoApi().getMainPageWorkingTableList(pageType, offset, 20, new HttpCallback<HftWorkingTableListBean.DataBean>() {
            @Override
            public void onSuccess(int code, String msg, HftWorkingTableListBean.DataBean dataBean, HttpResult httpResult) {
                if (dataBean != null) {
                    totalNum = dataBean.getTotalNum();
                    // A failed request leaves items unchanged, but onFinal still refreshes the
                    // view.
                    if (offset == 0) {
                        items.clear();
                    }
                    if (dataBean.getList() != null) {
                        items.addAll(dataBean.getList());
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                activity.showToast(msg);
            }

            @Override
            public void onFinal() {
                recyclerView.onCompleted();
                refreshAdapter();
                activity.dismissLoading();
            }
        });

    }

    /**
     * Load-more stays enabled only while fewer items are held than totalNum.
     */
    void updateLoadMore() {
        if (totalNum <= items.size()) {
            recyclerView.setIsLoadMore(false);
        } else if (totalNum > items.size()) {
            recyclerView.setIsLoadMore(true);
        } else if (offset == 0) {
            recyclerView.setIsLoadMore(true);
        }
        recyclerView.onCompleted();
    }

    protected void refreshAdapter() {
        // An empty list shows the empty view and skips updateLoadMore.
        if (items == null || items.size() == 0) {
            recyclerView.setRefreshing(false);
            recyclerView.showEmptyViewMsg(true, "暂无数据", "", R.drawable.search_no_result);
        } else {
            recyclerView.showEmptyView(false);
            // The adapter is created on the first non-empty result and shares the items list, so
            // later in-place changes only need a notify.
            if (adapter == null) {
                adapter = new WorkingTableAdapter(activity, items, pageType);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            updateLoadMore();
        }
    }

}
