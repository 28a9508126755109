/*
 * Shows every review of one property in a pull-to-refresh list that loads more pages as the user
 * scrolls. onCreate finds the views, sets up the list's refresh and load-more callbacks, and loads
 * the first page. Each load asks the API for 20 reviews for loupanId, starting at offset. A
 * successful response replaces or extends the reviews list, which the adapter holds by reference,
 * and records total. onFinal then chooses between the list and the empty view and updates the
 * adapter and the load-more flag. Paging depends on offset being set before each loadReviews call.
 */
package com.fenralia.haofangtuo.business.newhouse.allreviews;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

/**
 * 楼盘所有评论
 */
@Route(path = "/view/allReviews")
@Instrumented
public class AllReviewsActivity extends BaseHftTitleActivity {
    SwipeRefreshRecyclerView reviewsList;
    private AppraiseAdapter adapter;
    private LoupanAppraiseBean appraise;
    LinearLayout emptyView;
    private boolean isLoading = false;
    /**
     * This same ArrayList instance is handed to AppraiseAdapter, so anything added or cleared here
     * appears in the list after notifyDataSetChanged.
     */
    private ArrayList<ListBean> reviews = new ArrayList<>();
    View networkErrorView;
    /**
     * offset is the start index sent with the next request; total is the review count used to
     * decide whether more pages remain.
     */
    private int offset = 0, total = 0;

    @Autowired(name = "mLoupanId")
    int loupanId;

    @Override
    protected String getTitleText() {
        return getString(R.string.all_reviews);
    }

    void initViews() {
        emptyView = (LinearLayout) findViewById(R.id.common_empty_view);
        reviewsList = (SwipeRefreshRecyclerView) findViewById(R.id.all_reviews_list);
        networkErrorView = findViewById(R.id.network_err_ly);

        // Tapping the empty view retries the load with whatever offset is current.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AllReviewsActivity.class);
                loadReviews();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_reviews;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // initViews must run before initData, because setting up the list and the first load both
        // use the views it finds.
        initViews();
        initData();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    private void initData() {
        initState();
        // 加载评论列表
        loadReviews();
    }

    private void initState() {
        bindNetworkRetry(networkErrorView);
        getListParamBuilder();
    }

    public void getListParamBuilder() {

        reviewsList.setRefreshable(true);
        reviewsList.setIsLoadMore(true);

        reviewsList.setProgressViewOffset(false, 0, DensityUtil.dp2px(this, 50.0F));
        reviewsList.setRefreshing(true);

        reviewsList.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at the first page; the success handler clears the old reviews
                // only when offset is 0.
                offset = 0;
                loadReviews();
            }

            @Override
            public void onLoadMore() {
                // The next page starts after the reviews already held: with 20 loaded and total
                // 45, the request asks for 20 from offset 20; with total 20 nothing is requested
                // and the user is told there is no more data.
                offset = reviews.size();
                if (total > offset) {
                    loadReviews();
                } else {
                    updateLoadMore();
                    showToast("暂无更多数据");
                }

            }

        });
    }

    void stopRefreshing() {
        isLoading = false;
        reviewsList.setRefreshing(false);
    }

    void loadReviews() {
        showLoading();
        // The page size is fixed at 20, and the same size appears in the short-first-page check
        // below.
        app.getHaofangtuoApi().getLoupanAppraise(offset, 20, loupanId, new HttpCallback<LoupanAppraiseBean>() {
            @Override
            public void onSuccess(int code, String message, LoupanAppraiseBean loupanAppraiseBean, HttpResult originalResult) {
                stopRefreshing();
                appraise = loupanAppraiseBean;
                if (appraise != null && appraise.getList() != null) {
                    int total_num = appraise.getTotal_num();
                    // Only a first-page response replaces the list; responses for later pages are
                    // appended.
                    if (reviews != null && offset == 0) {
                        reviews.clear();
                    }
                    reviews.addAll(appraise.getList());
                    // 首页不足20条且与total_num不一致时，以实际返回条数为准
                    if (offset == 0 && total_num < 20 && appraise.getList().size() < 20 && total_num != appraise.getList().size()) {
                        // Example: total_num 15 with only 12 returned sets total to 12, so load
                        // more turns off; total_num 25 with 12 returned keeps total at 25.
                        total = appraise.getList().size();
                    } else {
                        total = total_num;
                    }
                }
            }

            @Override
            public void onFailure(int errorType, String message, PaHttpException e) {
                // A failed request keeps the current reviews and total; onFinal still redraws the
                // screen.
                stopRefreshing();
            }

            @Override
            public void onFinal() {
                // Runs after both success and failure, so the screen always matches the reviews
                // list.
                refreshView();
            }
        });

    }

    public void refreshView() {
        // With no reviews, the list is hidden and the empty view shows its message and image.
        if (reviews == null || reviews.size() == 0) {
            reviewsList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            TextView contentView = (TextView) emptyView.findViewById(R.id.msg_tip1);
            ImageView imageView = (ImageView) emptyView.findViewById(R.id.im_no_data_empty);
            contentView.setText("这里空空如也~");
            imageView.setBackgroundResource(R.drawable.city_no_result);
        } else {
            emptyView.setVisibility(View.GONE);
            reviewsList.setVisibility(View.VISIBLE);
        }
        updateAdapter();
        updateLoadMore();
    }


    void updateLoadMore() {
        // Load more is turned off once every counted review is held; for example, total 20 with 20
        // held disables it.
        if (total <= reviews.size()) {
            reviewsList.setIsLoadMore(false);
        } else if (total > reviews.size()) {
            reviewsList.setIsLoadMore(true);
        } else if (offset == 0) {
            reviewsList.setIsLoadMore(true);
        }
        reviewsList.onCompleted();
    }

    public void updateAdapter() {
        // The adapter is built from the first response that arrives, and its score string must
        // parse as a float. The header's score and count come from that response only; later loads
        // just notify the adapter.
        if (adapter == null && appraise != null) {
            adapter = new AppraiseAdapter(this, reviews, Float.parseFloat(appraise.getScore()), appraise.getTotal_num());
            reviewsList.setAdapter(adapter);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the empty view before each request so the list is showing while the load runs.
     */
    public void showLoading() {
        emptyView.setVisibility(View.GONE);
        reviewsList.setVisibility(View.VISIBLE);
    }

}
