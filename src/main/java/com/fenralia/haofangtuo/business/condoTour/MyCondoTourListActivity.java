/*
 * Lists the viewing-tour groups the current user has signed up for, in a swipe-refresh list
 * fetched 20 rows per request. onCreate looks up the views and then calls getListParamBuilder,
 * which sets the empty-state text, wires the refresh, load-more and empty-click listeners, and
 * starts the first load through refreshData. setAutoCheck sends each request. On success
 * handleListData merges the page into tours, and showList redraws and calls finishLoading. On
 * failure the callback clears loading itself and shows an alert. Tapping a row logs an analytics
 * event with the group id and opens the row's detail link.
 */
package com.fenralia.haofangtuo.business.condoTour;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.condotour.MyCondoTourBean;
import com.fenralia.haofangtuo.api.condotour.MyCondoTourListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Package: com.fenralia.haofangtuo.business.condoTour
 * FileName: MyCondoTourListActivity
 */
@Route(path = "/view/myWatchHousesListVC", name = "我的看房团")
@Instrumented
public class MyCondoTourListActivity extends BaseHftTitleActivity {
    /**
     * Null until onCreate assigns it, so getListParamBuilder must run after the lookups there.
     */
    SwipeRefreshRecyclerView recyclerView;

    LinearLayout emptyLayout;
    TextView msgTip1;
    TextView msgTip2;
    private MyCondoTourAdapter adapter;
    /**
     * Item count from the last response that carried a list; it is 0 before any, which keeps
     * load-more off.
     */
    private int total;
    /**
     * Loaded rows; after showList the adapter holds this same list object, since setItems stores
     * the reference.
     */
    private ArrayList<MyCondoTourBean> tours = new ArrayList<>();
    /**
     * True while a request is in flight; setAutoCheck drops calls while it is set.
     */
    private boolean loading = false;
    private int offset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_condo_tour_list;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_condo_tour_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.activity_my_condo_tour_recyclerview);

        emptyLayout = (LinearLayout) findViewById(R.id.my_condo_tour_have_no_data_empty_layout);
        msgTip1 = (TextView) findViewById(R.id.my_condo_tour_msg_tip1);
        msgTip2 = (TextView) findViewById(R.id.my_condo_tour_msg_tip2);
        // Runs after the lookups above, because it writes the tip texts and configures the list
        // before starting the first request.
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void initViews() {
    }

    /**
     * Sets the empty-state texts, configures paging on the list, wires its listeners, and ends by
     * starting the first load.
     */
    public void getListParamBuilder() {
        msgTip1.setText("没有报名的看房团");
        // Renders 看房团信息 underlined in red through Html.fromHtml.
        msgTip2.setText(Html.fromHtml("快去了解<font color='#ff0000'><u>看房团信息</u></font>!"));
        // Load-more starts off; finishLoading turns it on once a response reports more rows than
        // are loaded.
        recyclerView.setIsLoadMore(false);
        recyclerView.setRefreshable(true);
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dp2px(this, 24.0F));
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                setAutoCheck(false);
            }

            @Override
            public void onLoadMore() {
                int size = tours.size();
                // Total 45 with 40 loaded fetches from offset 40; 40 of 40 just closes the
                // load-more state without a request.
                if (total > size) {
                    setAutoCheck(true);
                } else {
                    finishLoading(true);
                }
            }
        });
        // Tapping the list's empty view starts a fresh load from offset 0.
        recyclerView.setOnEmptyClickListener(new SwipeRefreshRecyclerView.OnEmptyClickListener() {
            @Override
            public void onEmptyClicked() {
                refreshData();
            }
        });
        // Tapping the empty layout opens the general tour list route, tagging the visit with
        // referer_m "wdkftlb".
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyCondoTourListActivity.class);
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/watchHouseListView").withString("referer_m", "wdkftlb").navigation();
            }
        });
        refreshData();
    }

    /**
     * Makes the list visible, shows the spinner and reloads from offset 0. While another request
     * is in flight only the spinner part takes effect, because setAutoCheck drops the call.
     */
    private void refreshData() {
        setListVisible(false);
        recyclerView.setRefreshing(true);
        setAutoCheck(false);
    }


    /**
     * Passing true hides the list view and false shows it; the empty layout's visibility is not
     * changed here.
     */
    private void setListVisible(boolean isEmpty) {
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Requests one page of 20 of the user's tours; loadMore true continues after the rows held,
     * false starts from 0.
     */
    void setAutoCheck(final boolean loadMore) {
        if (loading) {
            return;
        }
        loading = true;
        offset = 0;
        // With 20 rows loaded, load-more uses offset 20; a refresh, or load-more on an empty list,
        // uses 0.
        if (loadMore && tours.size() > 0) {
            offset = tours.size();
        }
        HaofangtuoApi.getInstance().getMyCondoTourList(offset, 20, new HttpCallback<MyCondoTourListBean>() {
            public void onSuccess(int code, String msg, MyCondoTourListBean listBean, HttpResult httpResult) {
                // A success removes any network error state left by an earlier failure.
                recyclerView.showNetWorkErr(false);
                if (null != listBean) {
                    // A null body keeps the current rows, but the list is still redrawn below.
                    handleListData(listBean, loadMore);
                }
                // Redrawing here also runs finishLoading, which clears loading on the success
                // path.
                showList(loadMore);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // A failure never reaches showList, so loading is reset here; otherwise every
                // later request would be dropped.
                loading = false;
                // Code -1 is handled as a network failure: the list shows its network error state
                // along with a fixed 网络有点问题 alert, while any other code shows the server's
                // message.
                if (code == -1) {
                    recyclerView.showNetWorkErr(true);
                    showAlert("网络有点问题", new String[0]);
                } else {
                    showAlert(msg, new String[0]);
                }
            }

            @Override
            public void onFinal() {
                // Ends the list's refresh or load-more state, which the failure path needs because
                // it skips finishLoading.
                recyclerView.onCompleted();
            }
        });
    }


    /**
     * A response without a list changes nothing here, not even total.
     */
    void handleListData(MyCondoTourListBean bean, boolean loadMore) {
        if (bean.getaList() != null) {
            total = bean.getiTotal();
            // An empty list takes the response list as is; load-more appends the page (20 plus 20
            // gives 40); a refresh clears the old list through the adapter, which shares that
            // object, before tours points at the new one.
            if (tours == null || tours.isEmpty()) {
                tours = bean.getaList();
            } else if (loadMore && tours != null) {
                tours.addAll(bean.getaList());
            } else if (!loadMore) {
                clearAdapterData();
                tours = bean.getaList();
            }
        }
    }

    void showList(boolean loadMore) {
        // An empty result hides the list view: a first load that returns no rows leaves tours
        // empty and the list gone.
        setListVisible(tours == null || tours.isEmpty());
        if (null == adapter) {
            adapter = new MyCondoTourAdapter();
            adapter.setItems(tours);
            recyclerView.setAdapter(adapter);
        } else {
            // Passed again because handleListData may have replaced tours with a new list object.
            adapter.setItems(tours);
            adapter.notifyDataSetChanged();
        }
        finishLoading(loadMore);
    }


    // Load-more stays enabled only while fewer items are loaded than the server reports.
    private void finishLoading(boolean loadMore) {
        // With total 45 and 40 loaded, load-more is turned on; with 45 of 45 it is turned off.
        if (total <= tours.size()) {
            recyclerView.setIsLoadMore(false);
        } else if (total > tours.size() || !loadMore) {
            recyclerView.setIsLoadMore(true);
        }
        recyclerView.onCompleted();
        // Cleared last, so the next setAutoCheck is let through only after the view state is
        // settled.
        loading = false;
    }

    /**
     * Empties the adapter's list in place, which is the same object tours held before a refresh
     * replaced it.
     */
    private void clearAdapterData() {
        if (adapter != null && adapter.getItems() != null) {
            adapter.getItems().clear();
        }
    }


    /**
     * Binds each MyCondoTourBean to a row inflated from item_my_condo_tour_layout, reading
     * whatever list setItems last received.
     */
    public class MyCondoTourAdapter extends RecyclerView.Adapter {
        private ArrayList<MyCondoTourBean> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((MyCondoTourViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return buildViewHolder(parent, viewType);
        }

        public ArrayList<MyCondoTourBean> getItems() {
            return items;
        }

        public void setItems(ArrayList<MyCondoTourBean> items) {
            if (null == items) {
                return;
            }
            this.items = items;
        }

        public MyCondoTourViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(MyCondoTourListActivity.this)
                    .inflate(R.layout.item_my_condo_tour_layout, parent, false);
            return new MyCondoTourViewHolder(rootView);
        }

        /**
         * The item is used without a null check, so every entry in items must be non-null.
         */
        public void bindItem(MyCondoTourViewHolder holder, int position) {
            final MyCondoTourBean item = items.get(position);
            holder.lineNameText.setText(item.getName());
            // An isToday of 1 colours the date text_color_FF4400 and anything else dark_grey; both
            // branches set the colour, so a recycled row never keeps the previous one.
            if (item.getIsToday() == 1) {
                holder.timeText.setTextColor(getResources().getColor(R.color.text_color_FF4400));
            } else {
                holder.timeText.setTextColor(getResources().getColor(R.color.dark_grey));
            }
            holder.timeText.setText("看房日期 " + item.getSeehouseData());

            // Type 2 shows the recommendation label; every other type hides it.
            if (item.getType() == 2) {
                holder.recommendationText.setVisibility(View.VISIBLE);
            } else {
                holder.recommendationText.setVisibility(View.GONE);
            }
            holder.endTimeText.setText(item.getApplyEndTime());
            holder.totalNumberText.setText(item.getApplyCount() + "人");
            // The arrival count and its caption appear only for a positive sign count: 3 shows 3人,
            // while 0 hides both.
            if (item.getSignCount() > 0) {
                holder.arriveNumberText.setText(item.getSignCount() + "人");
                holder.arriveNumberText.setVisibility(View.VISIBLE);
                holder.arriveDescriptionText.setVisibility(View.VISIBLE);
            } else {
                holder.arriveNumberText.setVisibility(View.GONE);
                holder.arriveDescriptionText.setVisibility(View.GONE);
            }

            // Both status views are reset before the switch, so a recycled row starts with the
            // image shown and the text hidden.
            holder.statusText.setVisibility(View.GONE);
            holder.statusImage.setVisibility(View.VISIBLE);
            // Status 7 shows cancel_label and 8 shows end_label; any other status shows
            // getStatusCn() as text and hides the image.
            switch (item.getStatus()) {
                case 7:
                    holder.statusImage.setImageResource(R.drawable.cancel_label);
                    break;
                case 8:
                    holder.statusImage.setImageResource(R.drawable.end_label);
                    break;
                default:
                    holder.statusText.setText(item.getStatusCn());
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusImage.setVisibility(View.GONE);
                    break;
            }
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MyCondoTourListActivity.class);
                    // The QBYY_CLICK_KFT_LIST event carries the tour group id as a string under
                    // group_id and is logged before navigating.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("group_id", String.valueOf(item.getSeehousegroupId()));
                    StatisHelper.onEventWithParams("QBYY_CLICK_KFT_LIST", map);
                    // Opens the item's detail link through UrlNavigator, with this activity as the
                    // context.
                    UrlNavigator.openUrl(MyCondoTourListActivity.this, item.getDetailLink(), 2);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Looks up each row view once per inflated row, so bindItem only sets values and visibility.
     */
    public class MyCondoTourViewHolder extends RecyclerView.ViewHolder {
        TextView timeText, statusText, cityText, lineNameText, recommendationText, endTimeText, totalNumberText, arriveNumberText, arriveDescriptionText;
        ImageView statusImage;
        LinearLayout layout;

        public MyCondoTourViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_item_my_condo_tour_time);
            statusText = itemView.findViewById(R.id.tv_item_my_condo_tour_status_txt);
            cityText = itemView.findViewById(R.id.tv_item_my_condo_tour_city);
            lineNameText = itemView.findViewById(R.id.tv_item_my_condo_tour_line_name);
            recommendationText = itemView.findViewById(R.id.tv_my_condo_tour_recommendation);
            endTimeText = itemView.findViewById(R.id.item_my_condo_tour_end_time);
            totalNumberText = itemView.findViewById(R.id.my_condo_tour_total_number);
            arriveNumberText = itemView.findViewById(R.id.tv_my_condo_tour_arrive_number);
            arriveDescriptionText = itemView.findViewById(R.id.tv_my_condo_tour_arrive_number_description);
            statusImage = itemView.findViewById(R.id.tv_my_condo_tour_status_img);
            layout = itemView.findViewById(R.id.item_my_condo_tour_layout);
        }
    }

}
