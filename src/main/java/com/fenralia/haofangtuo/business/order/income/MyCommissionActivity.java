/*
 * Shows the user's commission list: a summary row with the in-account and out-account totals,
 * followed by paged commission items. The calls run in a chain: onCreate → initViews → refreshData
 * → getListParamBuilder (summary request) → its onFinal → loadIncomeList (page request) → its
 * onFinal → showList. Both callbacks add to the one commissions list, which the adapter then
 * displays. pageIndex and pageTotal are shared by the load-more listener and updateLoadMoreState
 * to decide whether more pages exist.
 */
package com.fenralia.haofangtuo.business.order.income;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.order.adapter.NotArrivedCommisionAdapter;
import com.fenralia.haofangtuo.business.order.bean.MyCommisionSumBean;
import com.fenralia.haofangtuo.business.order.bean.MyCommisonListData;
import com.fenralia.haofangtuo.business.order.bean.NotArrivedCommisionBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.NetworkUtil2;

import java.util.ArrayList;

@Route(path = "/view/myIncomeVC", name = "我的佣金")
@Instrumented
public class MyCommissionActivity extends BaseHftTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_commision;
    }

    /**
     * Used both as the no-network retry panel and, in showList, as the empty-list notice; clicking
     * it always calls refreshData.
     */
    private RelativeLayout networkErrorLayout;
    private TextView iconView, noticeView, reasonView;
    private SwipeRefreshRecyclerView listView;
    private String inAccount;
    private int pageTotal;
    /**
     * 1-based page number; it is raised before each load-more request.
     */
    private int pageIndex = 1;
    private String outAccount;
    private NotArrivedCommisionAdapter adapter;
    /**
     * Holds the summary item (view type 1) at index 0 when the summary request succeeds, followed
     * by all loaded list items.
     */
    private ArrayList<NotArrivedCommisionBean> commissions = new ArrayList<NotArrivedCommisionBean>();

    @Override
    protected String getTitleText() {
        return getString(R.string.commission);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        refreshData();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void refreshData() {
        if (NetworkUtil2.isNetworkConnected(this)) {
            networkErrorLayout.setVisibility(View.GONE);
            // The list is cleared only when it holds exactly one item; at any other size the
            // existing items stay and new results are added to them.
            if (commissions != null && commissions.size() == 1) {
                commissions.clear();
            }
            getListParamBuilder();
        } else {
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        networkErrorLayout = (RelativeLayout) findViewById(R.id.network_err_layout);
        iconView = (TextView) findViewById(R.id.icon);
        noticeView = (TextView) findViewById(R.id.notice);
        reasonView = (TextView) findViewById(R.id.reason);
        networkErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyCommissionActivity.class);
                refreshData();
            }
        });
        listView = (SwipeRefreshRecyclerView) findViewById(R.id.rv_commisition_list);
        adapter = new NotArrivedCommisionAdapter(this);
        listView.setIsLoadMore(true);
        // Pull-to-refresh is turned off; only load-more is active.
        listView.setRefreshable(false);
        listView.setAdapter(adapter);
        listView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is raised before the check. E.g. with pageTotal 3 and pageIndex 3, it
                // becomes 4, no request is made, and updateLoadMoreState turns load-more off.
                pageIndex += 1;
                if (pageTotal >= pageIndex) {
                    loadIncomeList();
                } else {
                    updateLoadMoreState();
                }
            }
        });

    }

    public void getListParamBuilder() {
        showDefaultLoading();
        // The loading indicator shown here is dismissed only in loadIncomeList's onFinal, which
        // runs after this request finishes.
        app.getHaofangtuoApi().getIncomeSum(getUserID(), new HttpCallback<MyCommisionSumBean>() {
            @Override
            public void onSuccess(int code, String msg, MyCommisionSumBean bean, HttpResult httpResult) {
                if (bean != null && bean.getData() != null) {
                    inAccount = bean.getData().getIn_account();
                    outAccount = bean.getData().getOut_account();
                    NotArrivedCommisionBean commissionItem = new NotArrivedCommisionBean();
                    commissionItem.setViewType(1);
                    // An empty or null total is shown as "0.0".
                    commissionItem.setInAccount(TextUtils.isEmpty(inAccount) ? "0.0" : inAccount);
                    commissionItem.setOutAccount(TextUtils.isEmpty(outAccount) ? "0.0" : outAccount);
                    // Inserted at index 0 so the summary row comes before any list items.
                    commissions.add(0, commissionItem);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {

            }

            @Override
            public void onFinal() {
                super.onFinal();
                // Runs after success or failure, so the list is requested even when the summary
                // request fails.
                loadIncomeList();

            }
        });
    }

    private void loadIncomeList() {
        // Requests page pageIndex for the current user. On success, pageTotal is updated and the
        // page's items are added after any existing ones.
        app.getHaofangtuoApi().getIncomeList(pageIndex, getUserID(), 100, new HttpCallback<MyCommisonListData>() {
            @Override
            public void onSuccess(int code, String msg, MyCommisonListData bean, HttpResult httpResult) {
                if (bean != null) {
                    pageTotal = bean.getPageTotal();
                    commissions.addAll(bean.getList());
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                dismissLoading();
                // Runs after success or failure, so the screen always leaves the loading state and
                // shows either the list or the empty notice.
                showList();
            }
        });
    }

    private void showList() {
        // An empty list reuses the network error panel as an empty-state notice with the no-result
        // icon and the reason line hidden.
        if (commissions == null || commissions.size() == 0) {
            networkErrorLayout.setVisibility(View.VISIBLE);
            iconView.setBackgroundResource(R.drawable.city_no_result);
            iconView.setText("");
            noticeView.setText("这里空空如也");
            reasonView.setVisibility(View.GONE);
        } else {
            networkErrorLayout.setVisibility(View.GONE);
            // The adapter gets the whole accumulated list each time, summary row included.
            adapter.setItems(commissions);
            updateLoadMoreState();
        }
    }

    private void updateLoadMoreState() {
        // Load-more stays on while pageIndex ≤ pageTotal. E.g. with pageTotal 2, pageIndex 2 keeps
        // it on and pageIndex 3 turns it off.
        if (pageTotal < pageIndex) {
            listView.setIsLoadMore(false);
        } else if (pageTotal >= pageIndex) {
            listView.setIsLoadMore(true);
        } else if (pageIndex == 1) {
            listView.setIsLoadMore(true);
        }
        // Ends the list's current load-more cycle whichever branch ran.
        listView.onCompleted();
    }
}
