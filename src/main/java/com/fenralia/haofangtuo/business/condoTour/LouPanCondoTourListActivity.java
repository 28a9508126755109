/*
 * Shows the viewing-tour groups of one property: a header built from the NewHouseDetailBean passed
 * in the route, and below it a swipe-refresh list fetched 20 items per request. setAutoCheck sends
 * every list request, whether it comes from pull-to-refresh, load-more or startRefresh. Its
 * callback merges results through handleListData, then redraws with showList, which ends in
 * finishLoading. The shared loading flag drops overlapping requests until finishLoading clears it,
 * and total from the last response decides whether load-more stays on. Tapping a row opens the
 * tour detail route with that row's line id.
 */
package com.fenralia.haofangtuo.business.condoTour;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.condotour.LoupanCondoTourBean;
import com.fenralia.haofangtuo.api.condotour.LoupanCondoTourListBean;
import com.fenralia.haofangtuo.api.xf.detail.NewHouseDetailBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

/**
 * Package: com.fenralia.haofangtuo.business.condoTour
 * FileName: LouPanCondoTourListActivity
 */
@Route(path = "/view/loupanCondoTourList", name = "楼盘看房团列表")
@Instrumented
public class LouPanCondoTourListActivity extends BaseHftTitleActivity {
    /**
     * Filled by the generated ARouter injector from the "NewHouseDetailBean" parcelable extra; it
     * can stay null, and the header is then left blank and setAutoCheck requests no tours.
     */
    @Autowired(name = "NewHouseDetailBean")
    NewHouseDetailBean newHouseDetail;

    /**
     * These views are null until onCreate looks them up, so getListParamBuilder and setAutoCheck
     * must only run after those lookups.
     */
    SwipeRefreshRecyclerView recyclerView;
    ImageView coverImage;
    TextView nameText, priceText, openTimeText, totalNumberText;
    TextView fragTextView;

    void initViews() {
    }

    /**
     * Writes the same flag that setAutoCheck checks and finishLoading clears; setting it true
     * makes every later setAutoCheck return at once until finishLoading runs.
     */
    void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * The flag is inverted before use, so isRefresh true replaces the rows and false appends to
     * them, then the list is redrawn as after a request.
     */
    void showLoupanList(LoupanCondoTourListBean data, boolean isRefresh) {
        handleListData(data, !isRefresh);
        showList(!isRefresh);
    }
    /**
     * Created lazily by the first showList call.
     */
    private LouPanCondoTourAdapter adapter;
    /**
     * Item count the server reported in the last response that carried a list; it stays 0 until
     * then, which keeps load-more off.
     */
    private int total;
    /**
     * True while a list request is in flight; setAutoCheck returns early while it is set.
     */
    private boolean loading = false;
    /**
     * Loaded rows; once showList has run, the adapter holds this same list object, since setItems
     * stores the reference.
     */
    private ArrayList<LoupanCondoTourBean> tours = new ArrayList<>();
    /**
     * Recomputed by every setAutoCheck call before the request is sent.
     */
    private int offset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loupan_condo_tour_list;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.loupan_condo_tour_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.activity_loupan_condo_tour_recyclerview);

        coverImage = (ImageView) findViewById(R.id.activity_loupan_condo_tour_iv);
        nameText = (TextView) findViewById(R.id.activity_loupan_condo_tour_name);
        priceText = (TextView) findViewById(R.id.activity_loupan_condo_tour_money);
        openTimeText = (TextView) findViewById(R.id.activity_loupan_condo_tour_open_time);
        totalNumberText = (TextView) findViewById(R.id.activity_loupan_condo_tour_total_number);
        // Must follow the findViewById calls above, because it writes into those header views.
        getListParamBuilder();
        // Load-more starts off; finishLoading turns it on once a response reports more rows than
        // are loaded.
        recyclerView.setIsLoadMore(false);
        recyclerView.setRefreshable(true);
        // Sets the refresh spinner's end position 24dp down, converted to pixels for this screen.
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dp2px(this, 24.0F));
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from offset 0 and replaces the rows.
                setAutoCheck(false);
            }

            @Override
            public void onLoadMore() {
                int size = tours.size();
                // Asks for the next page only while the server total exceeds the loaded count:
                // total 45 with 40 loaded fetches from offset 40, while 40 of 40 just closes the
                // load-more state.
                if (total > size) {
                    setAutoCheck(true);
                } else {
                    finishLoading(true);
                }
            }
        });
        // Runs after the list view is configured, showing the spinner and sending the first
        // request.
        startRefresh();
        ActivityInfo.endTraceActivity(getClass().getName());
    }


    /**
     * Renders the property header; with no detail bean the header views keep their layout
     * defaults.
     */
    private void getListParamBuilder() {
        if (newHouseDetail != null) {
            nameText.setText(newHouseDetail.getName());
            String price = newHouseDetail.getPrice();
            // An empty price or the literal "0" shows the orange 待定 placeholder; otherwise a price
            // of "25000" renders as 均价 with 25000 in orange, followed by getPrice_unit().
            if (TextUtils.isEmpty(price) || "0".equals(price)) {
                priceText.setText(Html.fromHtml("<font color= '#ff6900'><big>" + "待定" + "</big></font>"));
            } else {
                priceText.setText(Html.fromHtml("均价<font color= '#ff6900'><big>" + price + "</big></font>" + newHouseDetail.getPrice_unit()));
            }
            openTimeText.setText(newHouseDetail.getOpenTime());
            // default_img is the placeholder resource for the cover image.
            ImageLoader.loadImage(coverImage, newHouseDetail.getCoverPic(), R.drawable.default_img);
        }

    }

    /**
     * Requests one page of 20 tours for the property; loadMore true continues after the rows
     * already held, false reloads from the start.
     */
    void setAutoCheck(final boolean loadMore) {
        // A request already in flight wins; the new call is dropped without touching the spinner.
        if (loading) {
            return;
        }
        // Without a property there is nothing to request, so finishLoading stops the list's
        // loading state and resets the flag straight away.
        if (newHouseDetail == null) {
            finishLoading(loadMore);
            return;
        }
        loading = true;
        // On load-more the offset is the number of rows already held: with 20 loaded it becomes 20
        // and asks for rows 20 to 39; a refresh, or load-more on an empty list, uses 0.
        offset = 0;
        if (loadMore && tours.size() > 0) {
            offset = tours.size();
        }
        HaofangtuoApi.getInstance().getLoupanCondoTourList(newHouseDetail.getLoupanId(), offset, 20, new HttpCallback<LoupanCondoTourListBean>() {
            public void onSuccess(int code, String msg, LoupanCondoTourListBean listBean, HttpResult httpResult) {
                // A null body changes no data, but onFinal still redraws and resets loading.
                if (null != listBean) {
                    LouPanCondoTourListActivity.this.handleListData(listBean, loadMore);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // The server message is shown as an alert; rows already loaded stay in place.
                showAlert(msg, new String[0]);
            }

            @Override
            public void onFinal() {
                // Redrawing here rather than in onSuccess means that whenever onFinal runs, the
                // list is refreshed and loading cleared, even if onSuccess did not run.
                showList(loadMore);
            }
        });
    }

    /**
     * Builds the adapter on the first call; later calls hand it the current tours list and redraw
     * every row.
     */
    void showList(boolean loadMore) {
        if (null == adapter) {
            adapter = new LouPanCondoTourAdapter();
            // The adapter keeps the tours reference itself, so changes handleListData makes to
            // that list show up in the adapter.
            adapter.setItems(tours);
            recyclerView.setAdapter(adapter);
        } else {
            // Passed again because handleListData may have replaced tours with a new list object.
            adapter.setItems(tours);
            adapter.notifyDataSetChanged();
        }
        finishLoading(loadMore);
    }


    void handleListData(LoupanCondoTourListBean bean, boolean loadMore) {
        // A response without a list leaves tours and total unchanged and hides the total label.
        if (bean.getaList() != null) {
            total = bean.getiTotal();
            totalNumberText.setVisibility(View.VISIBLE);
            // With total 45 the label reads 正在进行的看房团（45条）.
            totalNumberText.setText("正在进行的看房团（" + total + "条）");
            // An empty list takes the response list as is, whatever loadMore says.
            if (tours == null || tours.isEmpty()) {
                tours = bean.getaList();
            } else if (loadMore && tours != null) {
                // Load-more appends the page: 20 held plus 20 received gives 40.
                tours.addAll(bean.getaList());
            } else if (!loadMore) {
                // On refresh the old list is cleared through the adapter, which holds that same
                // object, before tours points at the new one.
                clearAdapterData();
                tours = bean.getaList();
            }
        } else {
            totalNumberText.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the adapter's list in place; the adapter keeps referring to it until showList passes
     * the new tours.
     */
    private void clearAdapterData() {
        if (adapter != null && adapter.getItems() != null) {
            adapter.getItems().clear();
        }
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
     * Shows the refresh spinner directly, because the first load is not started by a pull gesture.
     */
    private void startRefresh() {
        recyclerView.setRefreshing(true);
        setAutoCheck(false);
    }

    /**
     * Binds each LoupanCondoTourBean to a row inflated from item_loupan_condo_tour_layout, reading
     * whatever list setItems last received.
     */
    public class LouPanCondoTourAdapter extends RecyclerView.Adapter {
        private ArrayList<LoupanCondoTourBean> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((LouPanCondoTourViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return buildViewHolder(parent, viewType);
        }

        public ArrayList<LoupanCondoTourBean> getItems() {
            return items;
        }

        /**
         * A null list is ignored and the previous items are kept.
         */
        public void setItems(ArrayList<LoupanCondoTourBean> items) {
            if (null == items) {
                return;
            }
            this.items = items;
        }

        public LouPanCondoTourViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(LouPanCondoTourListActivity.this)
                    .inflate(R.layout.item_loupan_condo_tour_layout, parent, false);
            return new LouPanCondoTourViewHolder(rootView);
        }

        public void bindItem(LouPanCondoTourViewHolder holder, int position) {
            final LoupanCondoTourBean item = items.get(position);
            // A null entry leaves the recycled row's views as they were last bound.
            if (item != null) {
                holder.timeText.setText(item.getWatchTime());
                holder.cityText.setText("【" + item.getCityName() + "】");
                holder.lineNameText.setText(item.getLineName());
                holder.endTimeText.setText(item.getDeadline());
                holder.totalNumberText.setText(item.getUserCnt() + "人");
                // Status 1 shows the link as 报名参团 in orange, 2 shows it as 查看详情 in
                // condo_tour_color, and 3 hides it and greys the status; any other value sets
                // neither, so the row keeps what it last showed.
                switch (item.getStatusId()) {
                    case 1:
                        holder.linkText.setVisibility(View.VISIBLE);
                        holder.statusText.setTextColor(getResources().getColor(R.color.orange));
                        holder.linkText.setBackgroundColor(getResources().getColor(R.color.orange));
                        holder.statusText.setText("报名中");
                        holder.linkText.setText("报名参团");
                        break;
                    case 2:
                        holder.linkText.setVisibility(View.VISIBLE);
                        holder.statusText.setTextColor(getResources().getColor(R.color.condo_tour_color));
                        holder.linkText.setBackgroundColor(getResources().getColor(R.color.condo_tour_color));
                        holder.statusText.setText("报名截止");
                        holder.linkText.setText("查看详情");
                        break;
                    case 3:
                        holder.linkText.setVisibility(View.GONE);
                        holder.statusText.setTextColor(getResources().getColor(R.color.dark_grey));
                        holder.statusText.setText("已结束");
                        break;
                    default:
                        break;
                }
                // The listener captures this row's item, so each rebind of a recycled row replaces
                // it with one for the new item.
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, LouPanCondoTourListActivity.class);
                        // Opens the tour detail route keyed by line_id from the tapped item.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/condoTourDetail")
                                .withInt("line_id", item.getLineId()).navigation();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Looks up the row views once per inflated row and draws the end-time and head-count icons in
     * pub_light_grey at size 16; these icons do not change when the row is rebound.
     */
    public class LouPanCondoTourViewHolder extends RecyclerView.ViewHolder {
        TextView timeText, statusText, cityText, lineNameText, endTimeText, totalNumberText, linkText;
        IconFontTextView endTimeIcon, totalNumberIcon;
        LinearLayout layout;

        public LouPanCondoTourViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_item_loupan_condo_tour_time);
            statusText = itemView.findViewById(R.id.item_loupan_condo_tour_statustxt);
            cityText = itemView.findViewById(R.id.tv_item_loupan_condo_tour_city);
            lineNameText = itemView.findViewById(R.id.tv_item_loupan_condo_tour_line_name);
            endTimeIcon = itemView.findViewById(R.id.tv_item_loupan_condo_tour_end_time);
            endTimeText = itemView.findViewById(R.id.item_loupan_condo_tour_end_time);
            totalNumberIcon = itemView.findViewById(R.id.tv_item_loupan_condo_tour_total_number);
            totalNumberText = itemView.findViewById(R.id.item_loupan_condo_tour_total_number);
            linkText = itemView.findViewById(R.id.item_loupan_condo_tour_Link_txt);
            layout = itemView.findViewById(R.id.item_loupan_condo_tour_layout);
            endTimeIcon.addIcon(getString(R.string.ic_end_time), getResources().getColor(R.color.pub_light_grey), 16.0F);
            totalNumberIcon.addIcon(getString(R.string.ic_condo_tour), getResources().getColor(R.color.pub_light_grey), 16.0F);
        }
    }

}
