/*
 * Shows the arrival dates available for one store and order in a pull-to-refresh list and returns
 * the date the user picks to the activity that launched it. onCreate finds the list and
 * empty-state views, configures the refresh and load-more callbacks, then starts the first
 * request. Every request asks the API for the dates of the @Autowired doorId and orderId. A
 * successful reply replaces the contents of dateList, which the inner adapter reads directly, and
 * updateListView switches between the list and the empty layout. Tapping a date row puts its
 * DaoDianDateBean into a result Intent with RESULT_OK and finishes.
 */
package com.fenralia.haofangtuo.business.order.chengjiayuyue;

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
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;

@Route(path = "/view/daoDianDate")
@Instrumented
public class DaoDianDate extends BaseHftTitleActivity implements ItemClickListener {

    SwipeRefreshRecyclerView recyclerView;
    LinearLayout emptyLayout;
    TextView labelTv, backTv;
    private DateAdapter adapter;
    private ArrayList<DaoDianDateBean> dateList = new ArrayList<>();
    /**
     * Count of items already shown when a load starts. 0 means a full refresh; load more sets it
     * to dateList.size(). The success and failure handlers branch on it.
     */
    private int dataOffset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.choice_mendian_activity;
    }

    @Autowired(name = "orderId")
    String orderId;
    @Autowired(name = "doorId")
    String doorId;
    /**
     * Compared with dateList.size() to decide whether load more stays enabled.
     */
    private int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace calls bracket the whole of onCreate, so the measured span covers the view
        // setup and the launch of the first request.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.mendian_list_view);
        emptyLayout = (LinearLayout) findViewById(R.id.have_no_data_empty_layout);
        getListParamBuilder();
        loadDateList();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * Turns on pull-to-refresh and load-more and offsets the spinner by 50dp converted to pixels
     * for this screen's density. It shows the spinner at once, so it is already visible while the
     * first load started in onCreate is in flight.
     */
    public void getListParamBuilder() {
        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(true);
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 50f));
        recyclerView.setRefreshing(true);

        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 marks the next reply as a full refresh, which scrolls to the top
                // and clears the old list.
                dataOffset = 0;
                loadDateList();
            }

            @Override
            public void onLoadMore() {
                // Uses the current list size as the offset. For example, with totalCount 30 and 20
                // items shown, another load runs; with 30 shown, the load-more state is updated
                // and a no-more-data toast appears instead.
                dataOffset = dateList.size();
                if (totalCount > dataOffset) {
                    loadDateList();
                    return;
                }
                updateLoadMoreState();
                showToast("暂无更多数据");
            }
        });
    }

    /**
     * The adapter is created and attached only on the first non-empty result. Later results just
     * notify it, since it reads dateList itself and needs no copy.
     */
    void updateListView() {
        if (dateList == null || dateList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new DateAdapter(this);
                adapter.setListener(this);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            updateLoadMoreState();
        }

    }

    public void loadDateList() {
        // Any loading dialog is dismissed in favour of the list's own refresh spinner before the
        // request goes out.
        dismissLoading();
        showRefreshing();
        app.getHaofangtuoApi().getDaodianDateList(doorId, orderId, new HttpCallback<DaoDianDateList>() {
            @Override
            public void onSuccess(int statusCode, String message, DaoDianDateList data, HttpResult result) {

                // On a full refresh the list scrolls to its top before the data changes.
                if (dataOffset == 0) {
                    recyclerView.scrollToPosition(0);
                    recyclerView.setmIsRefreshing(true);
                    dateList.clear();
                }
                // A null date list in the reply leaves dateList unchanged, so the previous items
                // stay on screen; a non-null one replaces all items.
                if (data.getDateList() != null) {
                    dateList.clear();
                    dateList.addAll(data.getDateList());
                }
                hideRefreshing();
                updateListView();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, PaHttpException e) {
                // After a failed full refresh, the offset is set to the number of items still
                // held; those items are kept and shown again by updateListView.
                if (dataOffset == 0)
                    dataOffset = dateList.size();
                showToast(errorMsg);
                hideRefreshing();
                updateListView();
            }
        });
    }

    void showRefreshing() {
        recyclerView.setRefreshing(true);
    }

    void hideRefreshing() {
        recyclerView.setRefreshing(false);
    }

    /**
     * Enables load more only while totalCount exceeds the items held. For example, 25 against 20
     * keeps it on, and 20 against 20 turns it off. onCompleted is called in every case.
     */
    void updateLoadMoreState() {
        if (totalCount <= dateList.size()) {
            recyclerView.setIsLoadMore(false);
        } else if (totalCount > dateList.size()) {
            recyclerView.setIsLoadMore(true);
        } else if (dataOffset == 0) {
            recyclerView.setIsLoadMore(true);
        }
        recyclerView.onCompleted();
    }

    @Override
    protected String getTitleText() {
        return "选择到店日期";
    }

    /**
     * Receives clicks forwarded by DateViewHolder but does nothing. Selection is handled by the
     * listener that bindViewHolder puts on each date row.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Reads the activity's dateList directly, so its item count and bindings follow whatever the
     * request callbacks last stored.
     */
    public class DateAdapter extends RecyclerView.Adapter {

        private Context context;
        private ItemClickListener listener;

        public DateAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createDateViewHolder(parent, viewType);
        }

        public DateViewHolder createDateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the item layout's root gets default layout parameters
            // rather than ones computed against the RecyclerView.
            View v = LayoutInflater.from(context).inflate(R.layout.item_daodiandate_list, null);
            return new DateViewHolder(v, listener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            bindViewHolder((DateViewHolder) holder, position);
        }

        public void bindViewHolder(DateViewHolder holder, final int position) {
            DaoDianDateBean bean = dateList.get(position);
            if (bean != null) {
                holder.dateText.setText(bean.getDate());
                // The position is captured at bind time and read again from dateList on click.
                // setResult must run before finishing for the caller to receive the chosen bean.
                holder.dateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, DaoDianDate.class);
                        LogUtil.log("zhaomu", "onClick=========>>" + position);
                        if (dateList != null) {
                            DaoDianDateBean bean = dateList.get(position);
                            Intent data = new Intent();
                            data.putExtra("DaoDianDateBean", bean);
                            setResult(RESULT_OK, data);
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
            return dateList.size();
        }
    }

    /**
     * Looks up the date text and row layout once per holder. Whole-item clicks are forwarded, with
     * getAdapterPosition as the position at click time, to the ItemClickListener supplied by the
     * adapter.
     */
    @Instrumented
    public class DateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView dateText;
        LinearLayout dateLayout;
        ItemClickListener itemListener;

        public DateViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.daodian_date);
            dateLayout = (LinearLayout) itemView.findViewById(R.id.daodian_date_lly);
            itemListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, DaoDianDate.class);
            // The listener is null if setListener had not been called before this holder was
            // created; a click then forwards nothing.
            if (itemListener != null) {
                itemListener.onItemClick(itemView, getAdapterPosition());

            }
        }
    }

}
