/*
 * Paged list of application records for one appointment, loaded ten at a time from the server into
 * the shared items list and shown through a RecyclerView adapter. The initial load,
 * pull-to-refresh and one EventBus action all restart from offset 0. Load-more requests the next
 * page starting at items.size() until total is reached. Each response updates items and total,
 * then onFinal redraws: an empty layout replaces the list when items is empty, otherwise the
 * adapter is attached and load-more is switched on or off. Rows are laid out by applyType, and a
 * tap opens the result screen for that type.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.customer.customer.bean.ApplyHistoryBean;
import com.fenralia.haofangtuo.business.customer.customer.bean.ApplyHistoryList;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 客户申请列表页面
 */

@Instrumented
@Route(name = "客户申请列表页面",
        path = "/view/applyHistoryListActivity")
public class ApplyHistoryListActivity extends BaseHftTitleActivity{
    /**
     * This stays 0 if no extra was passed. It is sent with every list request and recorded in
     * onResume only when it is positive.
     */
    @Autowired(name = "appointmentId")
    long appointmentId;

    private SwipeRefreshRecyclerView refreshRecyclerView;
    private LinearLayout emptyLayout;
    /**
     * currentOffset is both the start index of the next request and the position scrolled to after
     * each redraw. total is the full record count from the last successful response.
     */
    private int currentOffset = 0;
    private int total;
    private ApplyHistoryAdapter adapter;
    /**
     * items holds every row loaded so far, in server order, with each page appended to this one
     * list. The adapter reads it directly.
     */
    private ArrayList<ApplyHistoryBean> items;

    @Override
    protected String getTitleText() {
        return getString(R.string.apply_history_record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // The screen is registered here and unregistered in onDestroy, so refresh events reach it
        // for its whole lifetime.
        EventBus.getDefault().register(this);
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_history_list;
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        // The page parameter is recorded only for a real id; the 0 left by a missing extra is
        // skipped.
        if (appointmentId > 0) {
            StatisHelper.recordPageParameter("appointment_id", String.valueOf(appointmentId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the default EventBus would keep a reference to the destroyed activity and
        // keep delivering onEvent to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventActionBean eventAction) {
        // Only this action string triggers a reload. The list restarts from offset 0, and the
        // first page replaces items in handleSuccess.
        if (eventAction != null && "newhouse_baobei_record_refresh".equals(eventAction.getAction())) {
            currentOffset = 0;
            loadApplyHistory(currentOffset);
        }
    }

    private void getListParamBuilder() {

        refreshRecyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.swiperefreshrecyclerview);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        setEmptyTipText();
        initList();
    }

    private void setEmptyTipText() {
        // The tip text sits inside the empty layout, so it is looked up from emptyLayout rather
        // than from the whole activity.
        TextView tipText = (TextView) emptyLayout.findViewById(R.id.msg_tip1);
        tipText.setText(R.string.no_apply_history_record);
    }

    private void initList() {
        // items is created before the first request starts, because the adapter and all the
        // callbacks read it.
        items = new ArrayList<>();
        refreshRecyclerView.setRefreshable(true);
        refreshRecyclerView.setIsLoadMore(true);
        refreshRecyclerView.setProgressViewOffset(false, 0,
                DensityUtil.dip2px(this, 50.0f));
        // The spinner is shown at once because the first request below starts without the user
        // pulling to refresh.
        refreshRecyclerView.setRefreshing(true); // 先刷新一下
        refreshRecyclerView
                .setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
                    @Override
                    public void onRefresh() {
                        currentOffset = 0;
                        loadApplyHistory(currentOffset);
                    }

                    @Override
                    public void onLoadMore() {
                        // The next page starts after the rows already held. Example: with total 23
                        // and 20 items, this loads from offset 20. After 3 more rows arrive, 23 is
                        // not greater than 23, so no request is sent and the no-more-data alert
                        // shows instead.
                        currentOffset = items.size();
                        if (total > currentOffset) {
                            loadApplyHistory(currentOffset);
                        } else {
                            // No request is sent here, so onFinal will not run, and the load-more
                            // footer is updated directly instead.
                            updateLoadMoreState();
                            showAlert("暂无更多数据");
                        }
                    }
                });
        loadApplyHistory(currentOffset);
    }

    public void loadApplyHistory(final int offset) {
        // The page size is fixed at 10. onLoadMore decides when to stop from total, not from the
        // page size.
        int perPage = 10;
        app.getHaofangtuoApi().getApplyHistoryList(
                appointmentId, offset, perPage, new HttpCallback() {

                    @Override
                    public void onSuccess(int statusCode, String errMsg,
                            Object respData, HttpResult result) {
                        handleSuccess(statusCode, errMsg, (ApplyHistoryList) respData, result);
                    }

                    public void handleSuccess(int statusCode, String errMsg,
                            ApplyHistoryList respData, HttpResult result) {
                        // A first page clears items before the null check below, so a response
                        // with no list leaves the screen empty.
                        if (offset == 0) {
                            refreshRecyclerView.scrollToPosition(0);
                            refreshRecyclerView.setmIsRefreshing(true);
                            items.clear();
                        }
                        // total is refreshed on every success, so the load-more limit follows the
                        // latest server count.
                        total = respData.getTotal();
                        if (respData.getList() != null) {
                            if (offset == 0) {
                                items.clear();
                                items.addAll(respData.getList());
                            } else {
                                items.addAll(respData.getList());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, PaHttpException e) {
                        // A failed first-page load leaves the old rows in place. The caller reset
                        // currentOffset to 0, so it is set back to their count and points past
                        // them again.
                        if (offset == 0) {
                            currentOffset = items.size();
                        }
                        showAlert(errMsg);
                    }

                    @Override
                    public void onFinal() {
                        // This redraws from items and total; the success and failure handlers only
                        // update those values, apart from the scroll on a first page.
                        refreshRecyclerView.setRefreshing(false);
                        updateViewState();
                    }
                });
    }

    private void updateViewState() {
        // An empty list returns before updateLoadMoreState, so the load-more state is not updated
        // and onCompleted is not called in that case.
        if (items == null || items.size() == 0) {
            refreshRecyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            emptyLayout.setVisibility(View.GONE);
            refreshRecyclerView.setVisibility(View.VISIBLE);
        }

        // A single adapter is created and then reused. It is reattached on each redraw so the
        // RecyclerView lays out again from the current items.
        if (adapter == null) {
            adapter = new ApplyHistoryAdapter(this);
        }
        refreshRecyclerView.setAdapter(adapter);
        updateLoadMoreState();
        // After a load-more from offset 20, this scrolls to position 20, the first new row. After
        // a successful refresh it goes back to the top.
        refreshRecyclerView.scrollToPosition(currentOffset);
    }

    private void updateLoadMoreState() {
        // Example: total 23 with 23 items turns load-more off, while 20 items leaves it on.
        // onCompleted is called afterwards in every case.
        if (total <= items.size()) {
            refreshRecyclerView.setIsLoadMore(false);
        } else if (total > items.size()) {
            refreshRecyclerView.setIsLoadMore(true);
        } else if (currentOffset == 0) {
            refreshRecyclerView.setIsLoadMore(true);
        }
        refreshRecyclerView.onCompleted();
    }

    public class ApplyHistoryAdapter extends
            RecyclerView.Adapter<ApplyHistoryViewHolder> {

        private Context context;

        public ApplyHistoryAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ApplyHistoryViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ApplyHistoryViewHolder holder,
                                     int position) {
            bindItem(holder, position);
        }

        public ApplyHistoryViewHolder createItemView(ViewGroup parent,
                                                     int viewType) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_apply_history_list, parent, false);
            ApplyHistoryViewHolder holder = new ApplyHistoryViewHolder(view);
            return holder;
        }

        public void bindItem(ApplyHistoryViewHolder holder, int position) {

            // Rows come straight from the activity's items list, and a null entry leaves the
            // holder untouched.
            final ApplyHistoryBean bean = items.get(position);
            if (bean == null) {
                return;
            }

            // Every text view is set, to empty text when there is no value, so a reused holder
            // with a non-null bean does not keep an earlier row's text.
            if (!TextUtils.isEmpty(bean.getApplyName())) {
                holder.titleView.setText(bean.getApplyName());
            } else {
                holder.titleView.setText("");
            }

            if (!TextUtils.isEmpty(bean.getAuditStatusName())) {
                holder.stateView.setText(bean.getAuditStatusName());
            } else {
                holder.stateView.setText("");
            }
            // auditStatus is compared as the string "2". That status gets the blue color, and
            // every other value, including null, gets the second color.
            if (("2").equals(bean.getAuditStatus())) {
                holder.stateView.setTextColor(getResources().getColor(R.color.main_blue_6281c2));
            } else {
                holder.stateView.setTextColor(getResources().getColor(R.color.background_color_F96753));
            }

            if (!TextUtils.isEmpty(bean.getUpdateTime())) {
                holder.updateTimeView.setText(String.format(getResources().getString(R.string.apply_update_time), bean.getUpdateTime()));
            } else {
                holder.updateTimeView.setText("");
            }

            // Types 45 and 35 show price, room number, area and a date in signDateView. Every
            // other type hides the area row and signDateView and puts only its date in figureView,
            // using apply_look_date for type 25 and apply_confess_date for the rest.
            if (bean.getApplyType() != 45 && bean.getApplyType() != 35) {
                holder.areaLayout.setVisibility(View.GONE);
                holder.signDateView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(bean.getDate())) {
                    if (bean.getApplyType() == 25) {
                        holder.figureView.setText(String.format(
                                getResources().getString(R.string.apply_look_date), bean.getDate()));
                    } else {
                        holder.figureView.setText(String.format(
                                getResources().getString(R.string.apply_confess_date), bean.getDate()));
                    }
                } else {
                    holder.figureView.setText("");
                }
            } else {
                holder.areaLayout.setVisibility(View.VISIBLE);
                holder.signDateView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getPrice())) {
                    holder.figureView.setText(String.format(
                            getResources().getString(R.string.apply_figure), bean.getPrice()));
                } else {
                    holder.figureView.setText("");
                }
                if (!TextUtils.isEmpty(bean.getRoomNo())) {
                    holder.houseIdView.setText(String.format(
                            getResources().getString(R.string.apply_house_id), bean.getRoomNo()));
                } else {
                    holder.houseIdView.setText("");
                }

                // Only type 45 can show an area; type 35 always ends with empty area text.
                if (bean.getApplyType() == 45 && !TextUtils.isEmpty(bean.getArea())) {
                    holder.areaView.setText(String.format(
                            getResources().getString(R.string.apply_house_area), bean.getArea()));
                } else {
                    holder.areaView.setText("");
                }
                if (bean.getApplyType() == 35) {
                    holder.areaView.setText("");
                }

                if (!TextUtils.isEmpty(bean.getDate())) {
                    // Type 45 formats the date with apply_sign_date, and type 35 uses
                    // apply_subcribe_date.
                    if (bean.getApplyType() == 45) {
                        holder.signDateView.setText(String.format(
                                getResources().getString(R.string.apply_sign_date), bean.getDate()));
                    } else {
                        holder.signDateView.setText(String.format(
                                getResources().getString(R.string.apply_subcribe_date), bean.getDate()));
                    }
                } else {
                    holder.signDateView.setText("");
                }

            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, ApplyHistoryListActivity.class);
                    StatisHelper.onEventPa("CUSTOMER_CLICK_APPLY_HISTORY_LIST");
                    String nativePath = "";
                    String refererPage = "";
                    // Only types 75, 45, 35 and 25 map to a route and a referer. Any other type
                    // leaves nativePath empty, so the tap only logs the event.
                    switch (bean.getApplyType()) {
                        case 75:
                            nativePath = "/view/applyPayResultVC";
                            refererPage = "jrrcxq";
                            break;
                        case 45:
                            nativePath = "/view/xfApplySignUpResultVC";
                            refererPage = "jrqyxq";
                            break;
                        case 35:
                            nativePath = "/view/xfApplySubscribeResultVC";
                            refererPage = "jrrgxq";
                            break;
                        case 25:
                            nativePath = "/view/applySeeResultVC";
                            refererPage = "jrdkxq";
                            break;
                    }
                    if (!TextUtils.isEmpty(nativePath)) {
                        // The target screen receives the row's apply id as _applyNO, along with
                        // the row's appointment id and the referer code as referer_m.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                .build(nativePath)
                                .withLong("_applyNO", bean.getApplyId())
                                .withLong("appointmentId", bean.getAppointmentId())
                                .withString("referer_m", refererPage)
                                .navigation();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // This counts the shared items list, so it matches the data that onFinal last drew
            // from.
            return items.size();
        }
    }

    public class ApplyHistoryViewHolder extends
            RecyclerView.ViewHolder {

        TextView titleView;
        TextView stateView;
        TextView figureView;
        TextView updateTimeView;
        TextView houseIdView;
        TextView areaView;
        TextView signDateView;
        RelativeLayout areaLayout;

        /**
         * Views are looked up once per inflated row and then reused for every bind.
         */
        public ApplyHistoryViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            stateView = (TextView) itemView.findViewById(R.id.tv_state);
            figureView = (TextView) itemView.findViewById(R.id.tv_figure);
            updateTimeView = (TextView) itemView.findViewById(R.id.tv_update_time);
            houseIdView = (TextView) itemView.findViewById(R.id.tv_house_id);
            areaView = (TextView) itemView.findViewById(R.id.tv_area);
            signDateView = (TextView) itemView.findViewById(R.id.tv_sign_date);
            areaLayout = (RelativeLayout) itemView.findViewById(R.id.rl_area);
        }
    }
}
