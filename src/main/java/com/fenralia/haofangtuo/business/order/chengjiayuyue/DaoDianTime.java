/*
 * Shows the arrival time slots for one store and date, and returns the picked slot to the calling
 * activity. onCreate sets up the swipe-refresh list and then calls loadData, which requests the
 * date list for doorId and orderId. onSuccess keeps every date in dateList and copies into
 * timeList the slots of the date equal to doorName. DateAdapter reads timeList directly, so
 * updateView only has to create the adapter once and then notify it. Tapping a row puts that
 * slot's time in the "DaoDianTime" extra, sets RESULT_OK and finishes. offset marks a refresh when
 * it is 0, and total is weighed against timeList.size() to switch load-more on or off.
 */
package com.fenralia.haofangtuo.business.order.chengjiayuyue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.DaoDianDateBean;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.DaoDianDateList;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.DaoDianTimeBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;

@Route(path = "/view/daoDianTime")
@Instrumented
public class DaoDianTime  extends BaseHftTitleActivity implements ItemClickListener {

    SwipeRefreshRecyclerView recyclerView;
    TextView labelTv, backTv;
    private DateAdapter adapter;
    /**
     * Only read in this class, so it keeps its default of 0 unless set elsewhere; updateLoadMore
     * and onLoadMore compare it with timeList.size().
     */
    private int total;
    @Autowired(name = "orderId")
    String orderId;
    @Autowired(name = "doorId")
    String doorId;
    /**
     * onSuccess compares this with each date's getDate(). If no date matches, timeList stays empty
     * after a refresh and the empty layout is shown.
     */
    @Autowired(name = "doorName")
    String doorName;
    private ArrayList<DaoDianTimeBean> timeList = new ArrayList<>();// 时间的数据源
    private ArrayList<DaoDianDateBean> dateList = new ArrayList<>();// 日期的数据源
    /**
     * 0 means the next response replaces both lists. onLoadMore sets it to the number of slots
     * already loaded.
     */
    private int offset = 0;
    LinearLayout emptyLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.mendian_list_view);
        emptyLayout = (LinearLayout) findViewById(R.id.have_no_data_empty_layout);
        // The swipe listener has to be attached before the first load so that later pulls and
        // load-more events reach loadData.
        getListParamBuilder();
        loadData();
		ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choice_mendian_activity;
    }

    public void getListParamBuilder() {
        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(true);
        // Sets the spinner's end position to 50dp, converted to pixels for the current screen
        // density.
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 50.0F));
        recyclerView.setRefreshing(true);
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting offset makes onSuccess clear both lists and scroll to the top before
                // it refills them.
                offset = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Example: with total 20 and 8 slots loaded, offset becomes 8 and another request
                // is made. With total 8 and 8 slots loaded, the toast appears instead.
                offset = timeList.size();
                if (total > offset) {// 系统中还有更多的数据
                    loadData();
                } else {
                    updateLoadMore();
                    showToast("暂无更多数据");
                }
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "选择到店时间";
    }

    /**
     * Switches between the list and the empty layout. updateLoadMore is called only when there is
     * at least one slot.
     */
    void updateView() {
        if (timeList == null || timeList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is built on the first non-empty result, and setListener runs before
            // setAdapter so holders get the listener. Later calls only notify, because the adapter
            // reads timeList itself.
            if (adapter == null) {
                adapter = new DateAdapter(this);
                adapter.setListener(this);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            updateLoadMore();
        }

    }

    public void loadData() {
        dismissLoading();
        showLoading();
        // Only doorId and orderId are sent, with no offset. When offset is not 0 the lists are not
        // cleared, so dateList grows by the whole new response.
        app.getHaofangtuoApi().getDaodianDateList(doorId,orderId, new HttpCallback<DaoDianDateList>() {
            @Override
            public void onSuccess(int errno, String errmsg, DaoDianDateList data, HttpResult trace) {
                hideLoading();
                // On a refresh, old dates and slots are dropped before the new ones are added, so
                // rows are not duplicated.
                if (offset == 0) {
                    recyclerView.scrollToPosition(0);
                    recyclerView.setmIsRefreshing(true);
                    timeList.clear();
                    dateList.clear();
                }

                // If the response has no date list, both lists stay as they were, which means
                // empty after a refresh.
                if (data.getDateList() != null) {
                    dateList.addAll(data.getDateList());
                    // the selected date is passed in the "doorName" extra
                    for (DaoDianDateBean dateBean : dateList) {
                        // Every date is checked, and timeList is cleared on each match, so if
                        // several dates match, the slots of the last one win.
                        if (dateBean.getDate().equals(doorName)) {
                            timeList.clear();
                            timeList.addAll(dateBean.getTimeList());
                        }
                    }
                }
                updateView();
            }

            @Override
            public void onFailure(int errno, String errmsg, PaHttpException e) {
                // On failure neither list is cleared, so rows from earlier still show. After a
                // failed refresh, offset becomes the current slot count.
                hideLoading();
                updateView();
                if (offset == 0) {
                    offset = timeList.size();
                }
                showToast(errmsg);
            }
        });
    }

    /**
     * Left empty. Row taps are handled by the listener set on dateLayout in bindViewHolder.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    public void showLoading() {
        recyclerView.setRefreshing(true);
    }

    public void hideLoading() {
        recyclerView.setRefreshing(false);
    }

    /**
     * 更新加载更多的状态
     */
    void updateLoadMore() {
        // Example: total 20 with 8 slots keeps load-more on, and total 8 with 8 slots turns it
        // off.
        if (total <= timeList.size()) {
            recyclerView.setIsLoadMore(false);
        } else if (total > timeList.size()) {
            recyclerView.setIsLoadMore(true);
        } else if (offset == 0) {
            recyclerView.setIsLoadMore(true);
        }
        recyclerView.onCompleted();
    }

    /**
     * Inner adapter with no list of its own: its count and rows come straight from the activity's
     * timeList.
     */
    public class DateAdapter extends RecyclerView.Adapter {
        private ItemClickListener listener;
        private Context context;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((DateViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public DateAdapter(Context context) {
            this.context = context;
        }

        public DateViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the layout params on the row's root in XML are
            // not applied.
            View v = LayoutInflater.from(context).inflate(R.layout.item_daodiandate_list, null);
            // The holder gets whatever listener is set at creation time, which is why updateView
            // calls setListener before setAdapter.
            DateViewHolder holder = new DateViewHolder(v, listener);
            return holder;
        }

        public void bindViewHolder(DateViewHolder holder, final int position) {
            final DaoDianTimeBean objectInfo = timeList.get(position);
            if (objectInfo != null) {
                holder.dateText.setText(objectInfo.getTime());
                // Tapping the inner layout returns the slot time to the caller. The whole-row
                // listener in DateViewHolder only forwards to the empty onItemClick.
                holder.dateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, DaoDianTime.class);
                        LogUtil.log("debuglog", "onClick=========>>" + position);
                        if (timeList != null) {
                            // Reads by the position captured at bind time, not by the holder's
                            // current adapter position.
                            DaoDianTimeBean bean = timeList.get(position);
                            Intent intent = new Intent();
                            intent.putExtra("DaoDianTime",bean.getTime());
                            setResult(Activity.RESULT_OK, intent);
                            finishActivity();
                        }
                    }
                });
            }
        }

        public void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return timeList.size();
        }

    }

    /**
     * Holds one row's views. A tap on the whole row goes to the listener with the current adapter
     * position.
     */
    @Instrumented
    public class DateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView dateText;
        LinearLayout dateLayout;
        ItemClickListener clickListener;

        public DateViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.dateText = (TextView) itemView.findViewById(R.id.daodian_date);
            this.dateLayout = (LinearLayout) itemView.findViewById(R.id.daodian_date_lly);
            this.clickListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, DaoDianTime.class);
            if (clickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is not
                // bound to a position, and that value is passed on unchanged.
                clickListener.onItemClick(itemView, this.getAdapterPosition());
            }
        }
    }
}
