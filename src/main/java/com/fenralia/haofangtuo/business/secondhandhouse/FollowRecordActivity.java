/*
 * Shows a house's follow-up records in a paged, pull-to-refresh list. onCreate binds the views,
 * turns on refresh and load-more, and makes the first request; each request asks for 20 records of
 * page pageNum for houseId. On page 1 a response replaces the list, and on later pages it is
 * appended; updateViews then picks the empty or list state, creates or refreshes the adapter and
 * sets load-more from totalPages. The callbacks, the swipe listener and finishLoading all share
 * pageNum and totalPages, so pageNum must hold the page being requested when fetchData runs.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.FollowUpBean;
import com.fenralia.haofangtuo.api.secondhandhouse.FollowUpListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

/**
 * 跟进记录
 */
@Route(path = "/view/followrecord")
@Instrumented
public class FollowRecordActivity extends BaseHftTitleActivity {
    SwipeRefreshRecyclerView recyclerView;
    /**
     * Filled from the "house_id" extra by the route injector; it stays 1 when the extra is
     * missing, and onResume reports it only when it is positive.
     */
    @Autowired(name = "house_id")
    int houseId = 1;
    private ArrayList<FollowUpBean> followList = new ArrayList<>();
    /**
     * Page being requested or last loaded, starting at 1; onRefresh resets it, onLoadMore raises
     * it, and a failed later page lowers it again.
     */
    private int pageNum = 1;
    private int totalPages = 1;
    View networkErrorView;
    private CommonAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esfconcernedistrictlist;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.follow_record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        bindViews();

        setupViews();

        fetchData();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        if (houseId > 0) {
            StatisHelper.recordPageParameter("house_id", String.valueOf(houseId));

        }
        ActivityInfo.endResumeTrace(getClass().getName());

    }

    private void bindViews() {
        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.all_reviews_list);
        networkErrorView = findViewById(R.id.network_err_ly);
    }

    void setupViews() {
        setNetworkErrorView(networkErrorView);
        setupRefresh();
    }

    private void fetchData() {
        recyclerView.showEmptyView(false);
        app.getHaofangtuoApi().showFollowUp(houseId, 20, pageNum, new HttpCallback<FollowUpListBean>() {

            @Override
            public void onSuccess(int code, String msg, FollowUpListBean followUpListBean, HttpResult response) {
                stopRefreshing();
                if (followUpListBean != null && followUpListBean.getList() != null) {
                    // Integer division plus one, so a total of 45 gives 45 / 20 + 1 = 3 pages and
                    // a total of 0 gives 1 page.
                    totalPages = followUpListBean.getTotal() / 20 + 1;

                    if (followList != null) {
                        // Page 1 replaces what is shown, so a pull-to-refresh does not duplicate
                        // records; later pages are appended below.
                        if (pageNum == 1) {
                            followList.clear();
                        }
                    }
                    followList.addAll(followUpListBean.getList());
                }

            }

            @Override
            public void onFailure(int code, String msg, PaHttpException ex) {
                stopRefreshing();
                // Undoes the increment from onLoadMore so that the next load-more asks for the
                // same page again; page 1 is kept as is.
                if (pageNum > 1) {
                    pageNum--;
                }
                if (code == -1) {
                    showToast("网络有点问题");
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFinal() {
                // The empty state, the adapter and the load-more flag are updated here, not in
                // onSuccess or onFailure.
                updateViews();
            }
        });
    }


    private void updateViews() {

        if (followList.size() == 0) {
            recyclerView.showEmptyViewMsg(true, "暂无跟进记录", "",
                    R.drawable.city_no_result);
        } else {
            recyclerView.showEmptyView(false);
        }
        setupAdapter();

        finishLoading();
    }

    /**
     * Creates the adapter once over followList and attaches it; later calls only notify it,
     * because fetchData changes that same list in place.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<FollowUpBean>(this, R.layout.item_secondhandhosue_followrecordlist, 0, followList) {
                @Override
                protected void convert(ViewHolder holder, FollowUpBean followUpBean, int position) {
                    bindItem(holder, followUpBean, position);
                }

                protected void bindItem(ViewHolder holder, FollowUpBean followUpBean, int position) {
                    holder.setText(R.id.tv_content, followUpBean.getRemark()).setText(R.id.tv_time, followUpBean.getCreate_time());
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    void stopRefreshing() {
        recyclerView.setRefreshing(false);
    }

    /**
     * 设置刷新控件
     */
    private void setupRefresh() {
        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(true);
        recyclerView.setProgressViewOffset(false, 0,
                DensityUtil.dip2px(this, 50.0F));
        // Shows the spinner for the first fetch made in onCreate; stopRefreshing clears it when
        // that request returns.
        recyclerView.setRefreshing(true);

        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                fetchData();
            }

            @Override
            public void onLoadMore() {
                // pageNum is raised before the check. With totalPages 3 and pageNum 2 it becomes 3
                // and fetches; from pageNum 3 it becomes 4 and shows the no-more-data dialog
                // instead.
                pageNum++;
                if (totalPages >= pageNum) {
                    fetchData();
                } else {
                    finishLoading();
                    showListDialog("暂无更多数据", 0);
                }


            }
        });
    }

    /**
     * Keeps load-more on only while totalPages exceeds pageNum: with 3 pages it stays on at page 2
     * and turns off at page 3. onCompleted then ends the list's loading state.
     */
    private void finishLoading() {
        if (totalPages > pageNum) {
            recyclerView.setIsLoadMore(true);
        } else if (totalPages <= pageNum) {
            recyclerView.setIsLoadMore(false);
        } else if (pageNum == 1) {
            recyclerView.setIsLoadMore(true);
        }
        recyclerView.onCompleted();
    }
}
