/*
 * Shows a paged, pull-to-refresh list of houses recommended for viewing to one customer under one
 * report. setupList wires the list and makes the first request. requestHouseList fetches pages of
 * 20, handleHouseData merges or replaces houseList, and updateList with updateLoadMoreState
 * refreshes the adapter and switches load-more on or off by comparing total with the list size.
 * The activity and the inner adapter share houseList, total and the loading flag. Tapping a row
 * expands or collapses its progress timeline, fetching that timeline on the first tap. A
 * confirmation button inside the timeline opens another routed screen with a file URL.
 */
package com.fenralia.haofangtuo.business.daikan;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.customer.secondary.SecondaryRecHouseReportRecorderData;
import com.fenralia.haofangtuo.api.customer.secondary.SecondaryRecommendHouseBean;
import com.fenralia.haofangtuo.api.customer.secondary.SecondaryRecommendHouseData;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Desc： 推荐带看房源历史
 */
@Route(path = "/view/recommendSeeHouse", name = "推荐带看房源")
@Instrumented
public class RecommendSeeHouseActivity extends BaseHftTitleActivity {

    /**
     * Marked for the router to fill from the customerId extra; it is sent with the list request
     * and with every progress request.
     */
    @Autowired(name = "customerId")
    int customerId;

    /**
     * Filled from the reportId extra and sent only with the list request.
     */
    @Autowired(name = "reportId")
    int reportId;

    SwipeRefreshRecyclerView recyclerView;

    /**
     * Error overlay shown when the device is offline or a list request fails with code -1; tapping
     * it retries once connectivity is back.
     */
    View networkErrView;

    /**
     * Rows behind the adapter. Its size is the offset of the next page, so it must hold exactly
     * the rows loaded so far.
     */
    private ArrayList<SecondaryRecommendHouseBean> houseList = new ArrayList<>();
    /**
     * Set by requestHouseList and cleared in onFinal, so only one list request runs at a time; a
     * refresh or load-more that arrives meanwhile is dropped, not queued.
     */
    private boolean loading = false;

    private LayoutInflater inflater;
    LinearLayout emptyLayout;
    private HouseAdapter adapter;
    /**
     * Server-reported row count, kept from the last response whose list was non-null.
     */
    private int total;

    /**
     * Adapter position of the row last tapped, set in onClick before the expand or fetch decision.
     */
    private int clickedPosition;
    @Override
    protected String getTitleText() {
        return getString(R.string.recommend_see_house);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_see_house;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        // super.onCreate runs before the three lookups below, and setupList dereferences all three
        // views.
        super.onCreate(savedInstanceState);
        emptyLayout = (LinearLayout) findViewById(R.id.have_no_reommend_house_empty_layout);
        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.recommend_see_house_recycler_view);
        networkErrView = findViewById(R.id.network_err);
        setupList();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void initViews() {
    }

    private void setupList() {
        inflater = LayoutInflater.from(this);
        // Load-more starts off and is turned on only after a response shows that total exceeds the
        // loaded rows.
        recyclerView.setIsLoadMore(false);
        recyclerView.setRefreshable(true);
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 24.0F));
        recyclerView.setSwipeRefreshListener(new RefreshListener());
        // refreshData hides networkErrView, so the connectivity check below runs afterwards and
        // shows the overlay again when offline.
        refreshData();

        ((IconFontTextView) networkErrView.findViewById(R.id.icon)).setText(R.string.ic_no_network);
        if (!NetworkUtil2.isNetworkConnected(this)) {
            networkErrView.setVisibility(View.VISIBLE);
        } else {
            networkErrView.setVisibility(View.GONE);
        }
        // Retry tap: while still offline it keeps the overlay and alerts; once online it hides the
        // overlay and reloads from the first page.
        networkErrView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RecommendSeeHouseActivity.class);
                if (!NetworkUtil2.isNetworkConnected(RecommendSeeHouseActivity.this)) {
                    networkErrView.setVisibility(View.VISIBLE);
                    showAlert("网络有点问题", new String[0]);
                } else {
                    networkErrView.setVisibility(View.GONE);
                    refreshData();
                }
            }
        });
    }

    /**
     * Full reload. It shows the list area, starts the spinner, jumps to the top and requests
     * offset 0, which makes handleHouseData replace rows instead of appending them.
     */
    private void refreshData() {
        showEmptyLayout(false);
        recyclerView.setRefreshing(true);
        recyclerView.scrollToPosition(0);
        networkErrView.setVisibility(View.GONE);
        requestHouseList(false);
    }

    class RefreshListener implements SwipeRefreshRecyclerView.SwipeRefreshListener {
        @Override
        public void onRefresh() {
            // A pull gesture reloads the first page but, unlike refreshData, leaves the scroll
            // position and the empty layout as they are.
            requestHouseList(false);
        }

        @Override
        public void onLoadMore() {
            // With total 45 and 40 rows loaded, the next page is requested; with total 40 and 40
            // rows, load-more is switched off and a no-more-data alert is shown.
            int size = houseList.size();
            if (total > size) {
                requestHouseList(true);
            } else {
                updateLoadMoreState(true);
                showAlert("暂无更多数据", new String[0]);
            }
        }
    }

    /**
     * Swaps the list and the empty layout so exactly one of them is visible.
     */
    private void showEmptyLayout(boolean empty) {
        if (empty) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void requestHouseList(boolean isLoadingMore) {
        if (loading) {
            return;
        }
        loading = true;
        int offset = 0;
        // A refresh always uses offset 0. Load-more with 20 rows already loaded uses offset 20 and
        // limit 20, which asks for rows 20 to 39.
        if (isLoadingMore && houseList.size() > 0) {
            offset = houseList.size();
        }
        app.getHaofangtuoApi().getCustomerDetailEsfRecommendHouseData(customerId, reportId,
                offset, 20, new HttpCallback<SecondaryRecommendHouseData>() {
            @Override
            public void onSuccess(int code, String msg, SecondaryRecommendHouseData secondaryRecommendHouseData, HttpResult<SecondaryRecommendHouseData> result) {
                onHouseListLoaded(code, msg, secondaryRecommendHouseData, result);
            }

            // On success the error overlay is hidden, the page is merged into houseList, and then
            // the adapter and load-more state are updated in that order.
            public void onHouseListLoaded(int code, String msg, SecondaryRecommendHouseData data, HttpResult<SecondaryRecommendHouseData> result) {
                networkErrView.setVisibility(View.GONE);
                handleHouseData(data, isLoadingMore);
                updateList(isLoadingMore);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Code -1 is treated as a connectivity failure and shows the overlay; any other
                // failure only shows the server message.
                if (code == -1) {
                    networkErrView.setVisibility(View.VISIBLE);
                    showAlert("网络有点问题", new String[0]);
                } else {
                    showAlert(msg, new String[0]);
                }
            }

            @Override
            public void onFinal() {
                // Releases the guard and stops the refresh or load indicator.
                loading = false;
                recyclerView.onCompleted();
            }
        });

    }

    /**
     * A response with a null list changes nothing, including total. When houseList is empty, the
     * server's list object becomes houseList itself. Otherwise load-more appends the page and a
     * refresh replaces the rows: with 20 rows loaded, a load-more of 5 leaves 25, while a refresh
     * of 20 leaves those 20.
     */
    private void handleHouseData(SecondaryRecommendHouseData data, boolean isLoadingMore) {
        if (data.getList() != null) {
            total = data.getTotal();
            if (houseList == null || houseList.isEmpty()) {
                houseList = data.getList();
                return;
            }

            if (isLoadingMore && houseList != null && !houseList.isEmpty()) {
                houseList.addAll(data.getList());
            } else if (!isLoadingMore) {
                houseList.clear();
                houseList = data.getList();
            }
        }
    }

    private void updateList(boolean isLoadingMore) {
        // The empty layout is shown whenever no rows are loaded after a response.
        showEmptyLayout(houseList == null || houseList.isEmpty());
        // The adapter is created lazily on the first response, and later responses only notify it
        // of changes.
        if (adapter == null) {
            adapter = new HouseAdapter(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        updateLoadMoreState(isLoadingMore);
    }

    private void updateLoadMoreState(boolean isLoadingMore) {
        // With total 45 and 40 rows, load-more stays on; with total 40 and 40 rows it is turned
        // off. The else branch is reached only when total exceeds the size, so it always turns
        // load-more on.
        if (total <= houseList.size()) {
            recyclerView.setIsLoadMore(false);
        } else if (total > houseList.size() || !isLoadingMore) {
            recyclerView.setIsLoadMore(true);
        }
        // Ends any running refresh or load-more indicator.
        recyclerView.onCompleted();
    }

    /**
     * Binds houseList rows and handles every click in the list. Each row is a header with an
     * expandable timeline of report steps, and the timeline's step views are rebuilt on every
     * bind.
     */
    @Instrumented
    private class HouseAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private Context context;
        /**
         * The bean of the row bound most recently; onClick reads its report house id for
         * analytics.
         */
        private SecondaryRecommendHouseBean currentBean;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((HouseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        public HouseAdapter(Context context) {
            this.context = context;
        }

        public HouseViewHolder createItemView(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_see_house, parent, false);
            return new HouseViewHolder(view);
        }

        public void bindViewHolder(final HouseViewHolder holder, int position) {
            // A null bean returns early, so the holder keeps the content of whatever row it showed
            // before.
            currentBean = houseList.get(position);
            if (currentBean == null) {
                return;
            }

            holder.title.setText(currentBean.getRegionName());
            // A row is drawn expanded only when its flow list is non-empty and its expand flag is
            // set; otherwise the timeline is hidden and the down icon is shown.
            if (currentBean.getFlowList() != null && currentBean.getFlowList().size() > 0 && currentBean.isExpand()) {
                //展开
                holder.followLayout.removeAllViews();
                // removeAllViews runs before this loop, so a recycled holder does not pile up step
                // views from an earlier bind. Each step gets one freshly inflated view, attached
                // by addView at the end of the loop.
                for (int i = 0; i < currentBean.getFlowList().size(); i++) {
                    View ll = inflater.inflate(R.layout.item_customer_progress_esf_report, null);
                    String info_time = currentBean.getFlowList().get(i).getCreateTime();

                    if (!TextUtils.isEmpty(info_time)) {
                        // Spaces become line breaks, so a value such as "A B" is shown as "A" over
                        // "B" in the narrow time column; an empty time leaves the view untouched.
                        info_time = info_time.replace(" ", "\n");
                        ((TextView) ll.findViewById(R.id.progress_info_time)).setText(info_time);
                    }
                    ((TextView) ll.findViewById(R.id.progress_time)).setText(currentBean.getFlowList().get(i).getReportTime());
                    ((TextView) ll.findViewById(R.id.progress_info_tv)).setText(currentBean.getFlowList().get(i).getProcessStatus());

                    // The address, price and note lines are each shown only when their text is
                    // non-empty and are hidden otherwise.
                    if (!TextUtils.isEmpty(currentBean.getFlowList().get(i).getOrderAddress())) {
                        ((TextView) ll.findViewById(R.id.progress_address)).setText(currentBean.getFlowList().get(i).getOrderAddress());
                        ((TextView) ll.findViewById(R.id.progress_address)).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) ll.findViewById(R.id.progress_address)).setVisibility(View.GONE);
                    }

                    // The confirmation URL is stored as a tag keyed by the button's own id, and
                    // onClick reads it back under that same key. The adapter itself is the
                    // listener.
                    if (!TextUtils.isEmpty(currentBean.getFlowList().get(i).getCofirmFileUrl())) {
                        ((TextView) ll.findViewById(R.id.progress_confirmation_btn)).setVisibility(View.VISIBLE);
                        ((TextView) ll.findViewById(R.id.progress_confirmation_btn)).setOnClickListener(this);
                        ((TextView) ll.findViewById(R.id.progress_confirmation_btn)).setTag(R.id.progress_confirmation_btn,
                                currentBean.getFlowList().get(i).getCofirmFileUrl());
                    } else {
                        ((TextView) ll.findViewById(R.id.progress_confirmation_btn)).setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(currentBean.getFlowList().get(i).getUserPrice())) {
                        ((TextView) ll.findViewById(R.id.progress_price)).setText(currentBean.getFlowList().get(i).getUserPrice());
                        ((TextView) ll.findViewById(R.id.progress_price)).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) ll.findViewById(R.id.progress_price)).setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(currentBean.getFlowList().get(i).getNote())) {
                        ((TextView) ll.findViewById(R.id.progress_question)).setText(currentBean.getFlowList().get(i).getNote());
                        ((TextView) ll.findViewById(R.id.progress_question)).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) ll.findViewById(R.id.progress_question)).setVisibility(View.GONE);
                    }

                    // Step 1 is drawn as the step in progress, with a 12dp blue double circle,
                    // blue status text and the line above it hidden. Every other step uses an 8dp
                    // grey circle and grey text.
                    if (currentBean.getFlowList().get(i).getStep() == 1) {
                        //进行中
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) ((ImageView) ll.findViewById(R.id.progress_info_circle)).getLayoutParams();
                        // The circle's layout params are changed in place before the step view is
                        // attached, so the new size takes effect when the view is laid out.
                        linearParams.width = DensityUtil.dip2px(RecommendSeeHouseActivity.this, 12.0F);
                        linearParams.height = DensityUtil.dip2px(RecommendSeeHouseActivity.this, 12.0F);
                        ll.findViewById(R.id.line_befor).setVisibility(View.GONE);
                        ((ImageView) ll.findViewById(R.id.progress_info_circle)).setBackgroundResource(R.drawable.circle_double_blue);
                        ((TextView) ll.findViewById(R.id.progress_info_tv)).setText(currentBean.getFlowList().get(i).getProcessStatus());
                        ((TextView) ll.findViewById(R.id.progress_info_tv)).setTextColor(getResources().getColor(R.color.house_status_zaishou));

                    } else {
                        //已完成
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) ((ImageView) ll.findViewById(R.id.progress_info_circle)).getLayoutParams();
                        linearParams.width = DensityUtil.dip2px(RecommendSeeHouseActivity.this, 8.0F);
                        linearParams.height = DensityUtil.dip2px(RecommendSeeHouseActivity.this, 8.0F);
                        ((ImageView) ll.findViewById(R.id.progress_info_circle)).setBackgroundResource(R.drawable.circle_cecece_10);
                        ((TextView) ll.findViewById(R.id.progress_info_tv)).setText(currentBean.getFlowList().get(i).getProcessStatus());
                        ((TextView) ll.findViewById(R.id.progress_info_tv)).setTextColor(getResources().getColor(R.color.gray_cecece));
                    }

                    // The vertical connector is hidden under the last step only; it is shown
                    // explicitly elsewhere because step views are inflated fresh on each bind.
                    if (i == currentBean.getFlowList().size() - 1) {
                        //最后一项不显示竖线
                        ll.findViewById(R.id.progress_vertical_line).setVisibility(View.GONE);
                    } else {
                        ll.findViewById(R.id.progress_vertical_line).setVisibility(View.VISIBLE);
                    }

                    holder.followLayout.addView(ll);

                }
                // The up icon marks an expanded row that can be collapsed.
                holder.followLayout.setVisibility(View.VISIBLE);
                holder.moreButton.setText(R.string.ic_upward);

            } else {
                //合并
                holder.followLayout.setVisibility(View.GONE);
                holder.moreButton.setText(R.string.ic_downward);
            }

            // The holder is stored as a tag on the row layout so onClick can recover the row's
            // position and views.
            holder.layout.setTag(R.id.recommend_see_house_layout, holder);
            holder.layout.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            // Returns zero while houseList is null.
            return houseList != null ? houseList.size() : 0;
        }

        @Override
        public void onClick(View view) {
            // Handles both row taps and confirmation-button taps, choosing the action by view id.
            CrashTrail.getInstance().onClickEventEnter(view, RecommendSeeHouseActivity.class);
            int id = view.getId();
            switch (id) {
                case R.id.recommend_see_house_layout:
                    HashMap<String, String> params = new HashMap<String, String>();
                    // Sends an empty house_id when no bean has been bound yet.
                    params.put("house_id", currentBean == null ? "" : String.valueOf(currentBean.getReportHouseId()));
                    StatisHelper.onEventWithParams("CUSTOMER_CLICK_RECOMMEND_HOUSE_LIST", params);
                    // getAdapterPosition gives the row's current position, not the position it had
                    // when the row was bound.
                    clickedPosition = ((HouseViewHolder) view.getTag(R.id.recommend_see_house_layout)).getAdapterPosition();
                    // When the flow is already loaded, the tap toggles the row locally without a
                    // request; otherwise the flow is fetched first.
                    if (houseList.get(clickedPosition).getFlowList() != null
                            && houseList.get(clickedPosition).getFlowList().size() > 0) {

                        // Collapsing only hides followLayout. Expanding also triggers a rebind,
                        // because step views are inflated in bindViewHolder only while isExpand is
                        // true.
                        if (houseList.get(clickedPosition).isExpand()) {
                            //展开
                            houseList.get(clickedPosition).setExpand(false);
                            ((HouseViewHolder) view.getTag(R.id.recommend_see_house_layout)).followLayout.setVisibility(View.GONE);
                            ((HouseViewHolder) view.getTag(R.id.recommend_see_house_layout)).moreButton.setText(R.string.ic_downward);
                        } else {
                            //合并
                            houseList.get(clickedPosition).setExpand(true);
                            ((HouseViewHolder) view.getTag(R.id.recommend_see_house_layout)).followLayout.setVisibility(View.VISIBLE);
                            ((HouseViewHolder) view.getTag(R.id.recommend_see_house_layout)).moreButton.setText(R.string.ic_upward);
                            recyclerView.notifyDataSetChanged();
                        }

                    } else {
                        // The fetch marks the row expanded on success, so the next tap on it takes
                        // the local toggle path.
                        loadFlowProgress(clickedPosition);
                    }
                    break;
                case R.id.progress_confirmation_btn:
                    HashMap<String, String> paramsConfirmation = new HashMap<String, String>();
                    paramsConfirmation.put("house_id", currentBean == null ? "" : String.valueOf(currentBean.getReportHouseId()));
                    StatisHelper.onEventWithParams("CUSTOMER_CLICK_RECOMMEND_HOUSE_LIST_CONFIRM", paramsConfirmation);
                    // Reads the URL stored by bindViewHolder under the button's id.
                    String url = view.getTag(R.id.progress_confirmation_btn).toString();
                    // Opens the confirmation screen with the file URL as ImgUrl and a fixed
                    // referer_m value.
                    ARouter.getInstance().build("/view/esfLookConfirm")
                            .withString("referer_m", "cktp")
                            .withString("ImgUrl", url)
                            .navigation();
                    break;
            }
        }

        /**
         * pos is taken at tap time and reused when the response arrives. A blocking loader covers
         * the screen until the response arrives, and both callbacks dismiss it.
         */
        void loadFlowProgress(final int pos) {
            showDefaultLoading(new String[0]);
            app.getHaofangtuoApi().getCustomerDetailEsfReportProgress(customerId, houseList.get(pos).getReportHouseId(), new HttpCallback<SecondaryRecHouseReportRecorderData>() {
                @Override
                public void onSuccess(int code, String msg, SecondaryRecHouseReportRecorderData secondaryRecHouseReportRecorderData, HttpResult<SecondaryRecHouseReportRecorderData> result) {
                    onFlowLoaded(code, msg, secondaryRecHouseReportRecorderData, result);
                }

                public void onFlowLoaded(int code, String msg, SecondaryRecHouseReportRecorderData data, HttpResult<SecondaryRecHouseReportRecorderData> result) {
                    dismissLoading();
                    // An empty or null step list leaves the row collapsed and shows a no-progress
                    // tip, so a later tap requests the flow again.
                    if (data.getList() != null && data.getList().size() > 0) {
                        // The fetched steps are cached on the bean itself, so later binds and taps
                        // use them without another request.
                        houseList.get(pos).setFlowList(data.getList());
                        houseList.get(pos).setExpand(true);
                        recyclerView.notifyDataSetChanged();
                    } else {
                        showAlert(getResources().getString(R.string.no_report_progress_tip), new String[0]);
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {
                    dismissLoading();
                    showAlert(msg, new String[0]);

                }
            });
        }
    }

    /**
     * Holds the four views looked up once per inflated row, so a bind does not have to search for
     * them again.
     */
    private class HouseViewHolder extends RecyclerView.ViewHolder {
        LinearLayout followLayout;
        TextView title;
        IconFontTextView moreButton;
        RelativeLayout layout;


        public HouseViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.recommend_see_house_title);
            layout = (RelativeLayout) itemView.findViewById(R.id.recommend_see_house_layout);
            followLayout = (LinearLayout) itemView.findViewById(R.id.recommend_see_house_follow_layout);
            moreButton = (IconFontTextView) itemView.findViewById(R.id.recommend_see_house_more);
        }
    }
}
