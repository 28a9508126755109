/*
 * Shows a paged list of viewing tours for one loupanId in a swipe-refresh RecyclerView.
 * Pull-to-refresh, the empty-view tap and the first load all go through setAutoCheck(false), which
 * requests from offset 0. Reaching the end calls setAutoCheck(true), which requests 20 more from
 * the current row count while total exceeds it. The loading flag is shared by setAutoCheck,
 * onFinal and onLoadFinished and lets only one request run at a time. Responses are merged into
 * condoTours by applyListData, and updateAdapter hands that list to a single CondoTourAdapter
 * whose rows can nest a ListView of loupan entries.
 */
package com.fenralia.haofangtuo.business.condoTour;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.condotour.CondoTourBean;
import com.fenralia.haofangtuo.api.condotour.CondoTourListBean;
import com.fenralia.haofangtuo.api.condotour.CondoTourLoupanBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.util.ListViewUtil;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.baselistadapter.ListCommonAdapter;
import com.fenralia.haofangtuo.widget.baselistadapter.ViewHolder;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path= "/view/watchHouseListView", name="看房团列表")
@Instrumented
public class CondoTourListActivity extends BaseHftTitleActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.condo_tour_list);
    }

    /**
     * Filled from the "loupan_id" intent extra and sent unchanged as the first argument of
     * getCondoTourList; it stays -1 when the extra is missing.
     */
    @Autowired(name = "loupan_id")
    int loupanId = -1;
    private SwipeRefreshRecyclerView listView;
    private CondoTourAdapter adapter;
    /**
     * Rows currently shown. applyListData may swap in the response's list object, and
     * updateAdapter then points the adapter at it, so after each load the adapter and this field
     * share the same list.
     */
    private ArrayList<CondoTourBean> condoTours = new ArrayList<>();
    /**
     * Set while a request is pending; setAutoCheck returns at once while it is true, and both
     * onFinal and onLoadFinished clear it.
     */
    private boolean loading = false;
    /**
     * Start index sent with each request: 0 for a refresh, the current row count for load-more.
     */
    private int offset = 0;
    /**
     * Server-reported count of all tours, compared with condoTours.size() to decide whether
     * another page exists; it stays 0 until a response with a non-null list arrives.
     */
    private int total;
    /**
     * Taken from the last response with a list; when it is 1, rows whose status is 5 show the
     * sign-up link.
     */
    private int allowApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace begin and end calls bracket all of onCreate, so any new setup should go
        // between them.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        listView = (SwipeRefreshRecyclerView) findViewById(R.id.activity_condo_tour_list_recyclerview);
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    public void getListParamBuilder() {
        // Load-more starts disabled; onLoadFinished enables it once total is known to exceed the
        // row count.
        listView.setIsLoadMore(false);//设置上拉加载
        listView.setRefreshable(true);//设置是否可以下拉刷新
        listView.setProgressViewOffset(false, 0, DensityUtil.dpToPx(this, 24f));
        listView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always reloads from offset 0 and replaces the list rather than
                // appending.
                setAutoCheck(false);
            }

            @Override
            public void onLoadMore() {
                // Example: with total 45 and 40 rows, 45 > 40, so the next page is requested at
                // offset 40. With 45 rows the indicator is closed through onLoadFinished(true) and
                // no request is made.
                int currentCount = condoTours.size();
                if (total > currentCount) {
                    StatisHelper.onEventPa("QBYY_CLICK_ZT_LIST_REFREFSH");
                    setAutoCheck(true);
                } else {
                    onLoadFinished(true);
                }
            }
        });
        listView.setOnEmptyClickListener(new SwipeRefreshRecyclerView.OnEmptyClickListener() {
            @Override
            public void onEmptyClicked() {
                refreshData();
            }

        });
        // Starts the first-page load as soon as the listeners are in place.
        refreshData();
    }

    private void refreshData() {
        // Clears any empty or error state left from an earlier attempt and shows the spinner
        // before the first-page request.
        listView.showEmptyView(false);
        listView.showNetWorkErr(false);
        listView.setRefreshing(true);
        setAutoCheck(false);
    }

    /**
     * Requests one page of 20 tours. For a refresh the offset is 0; for load-more it is the
     * current row count, so 20 loaded rows give offset 20. If a request is already pending, the
     * call is dropped rather than queued.
     */
    void setAutoCheck(final boolean loadMore) {
        if (loading) {
            return;
        }
        loading = true;
        offset = 0;
        if (loadMore && condoTours.size() > 0){
            offset = condoTours.size();
        }
        HaofangtuoApi.getInstance().getCondoTourList(loupanId, offset, 20, new HttpCallback<CondoTourListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, CondoTourListBean responseBean, HttpResult result) {
                handleListSuccess(statusCode, msg, responseBean, result);
            }

            // The error view is cleared and a non-null body is merged. updateAdapter runs even for
            // a null body, so the load-more state and the empty view are still refreshed.
            public void handleListSuccess(int statusCode, String msg, CondoTourListBean responseBean, HttpResult result) {
                listView.showNetWorkErr(false);
                if(responseBean != null)
                    applyListData(responseBean, loadMore);
                updateAdapter(loadMore);

            }

            @Override
            public void onFailure(int errorType, String msg, PaHttpException e) {
                showAlert(msg);
                if (errorType == -1) {
                    listView.showNetWorkErr(true);
                    showAlert("网络有点问题");
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFinal() {
                listView.onCompleted();
                loading = false;
            }
        });
    }

    /**
     * On the first load it creates the adapter and attaches it to the list. Later loads point the
     * adapter at condoTours, which may be a new list object, and redraw every row. It then updates
     * the load-more and empty state.
     */
    void updateAdapter(boolean loadMore) {
        if (adapter == null) {
            adapter = new CondoTourAdapter();
            adapter.setItems(condoTours);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(condoTours);
            adapter.notifyDataSetChanged();
        }
        onLoadFinished(loadMore);
    }


    /**
     * Enables load-more only while total exceeds the row count. For example, total 45 with 40 rows
     * enables it, and total 40 with 40 rows disables it. The second branch is reached only when
     * total is larger, so its condition always holds there.
     */
    private void onLoadFinished(boolean loadMore) {

        if (total <= condoTours.size()) {
            listView.setIsLoadMore(false);
        } else if (total > condoTours.size() || !loadMore){
            listView.setIsLoadMore(true);
        }

        listView.onCompleted();
        loading = false;

        // The empty placeholder appears whenever no rows are held, for example after a first load
        // that returned an empty list.
        listView.showEmptyViewMsg(condoTours == null || condoTours.isEmpty(), "这里空空如也~", "", R.drawable.city_no_result);
    }

    /**
     * Responses with a null list are ignored, leaving total and allowApply unchanged. When no rows
     * are held, the response list is taken as is, for a refresh or for load-more. Otherwise
     * load-more appends, and a refresh empties the old list before taking the response's list.
     */
    void applyListData(CondoTourListBean condoTourListBean, boolean loadMore) {
        if (condoTourListBean.getList() != null) {
            total = condoTourListBean.getTotal();
            allowApply = condoTourListBean.getAllowApply();
            if (condoTours == null || condoTours.isEmpty()){
                condoTours = condoTourListBean.getList();
            } else if (loadMore && condoTours != null) {
                condoTours.addAll(condoTourListBean.getList());
            } else if (!loadMore) {
                clearAdapterData();
                condoTours = condoTourListBean.getList();
            }
        }
    }

    /**
     * Empties the adapter's list in place. Because updateAdapter gave the adapter condoTours, this
     * is the same list applyListData is about to replace. It does nothing before the adapter
     * exists.
     */
    private void clearAdapterData() {
        if (adapter == null)
            return;
        if (adapter.getItems() == null)
            return;
        adapter.getItems().clear();
    }


    /**
     * Fills the row's nested ListView with the tour's loupan entries, each showing name and
     * address separated by two spaces, plus the price. When the list is null or empty, both the
     * divider and the nested list are hidden. Holders are reused, so both branches must set
     * visibility.
     */
    private void bindLoupanList(ItemViewHolder holder, CondoTourBean item) {
        final ArrayList<CondoTourLoupanBean> loupanList = item.getLoupanList();

        if(loupanList != null && loupanList.size() > 0) {
            holder.divideLine.setVisibility(View.VISIBLE);
            holder.loupanListView.setVisibility(View.VISIBLE);
            ListCommonAdapter<CondoTourLoupanBean> loupanAdapter = new ListCommonAdapter<CondoTourLoupanBean>
                    (this, R.layout.item_condo_tour_loupan_layout, loupanList) {
                @Override
                protected void convert(ViewHolder holder, CondoTourLoupanBean item, int position) {
                    convertLoupan(holder, item, position);
                }

                protected void convertLoupan(ViewHolder holder,
                                             final CondoTourLoupanBean item,
                                             int position) {
                    holder.setText(R.id.tv_item_condo_tour_loupan_region, item.getName() + "  " + item.getAddress())
                          .setText(R.id.tv_item_condo_tour_loupan_price, item.getPrice());
                }
            };
            holder.loupanListView.setAdapter(loupanAdapter);
            // The height is computed after the adapter is set, so it is based on this tour's
            // entries.
            ListViewUtil.setListViewHeightBasedOnChildren(holder.loupanListView);//楼盘列表
        } else {
            holder.divideLine.setVisibility(View.GONE);
            holder.loupanListView.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the views of one tour row, looked up once when the row is inflated from
     * item_condo_tour_layout.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{

        LinearLayout itemLayout;
        TextView timeText;
        TextView statusText;
        TextView nameText;
        TextView typeText;
        IconFontTextView endTimeIcon;
        TextView endTimeText;
        IconFontTextView totalIcon;
        TextView totalText;
        TextView linkText;
        ListView loupanListView;
        View divideLine;
        View intervalLine;
        ImageView statusImage;

        public ItemViewHolder(View convertView) {
            super(convertView);
            itemLayout = (LinearLayout)convertView.findViewById(R.id.item_condo_tour_layout);
            timeText = (TextView)convertView.findViewById(R.id.tv_item_condo_tour_time);
            statusText = (TextView)convertView.findViewById(R.id.tv_item_condo_tour_statustxt);
            nameText = (TextView)convertView.findViewById(R.id.tv_item_condo_tour_name);
            typeText = (TextView)convertView.findViewById(R.id.tv_item_condo_tour_type);
            endTimeIcon = (IconFontTextView)convertView.findViewById(R.id.tv_item_condo_tour_end_time);
            endTimeText = (TextView)convertView.findViewById(R.id.item_condo_tour_end_time);
            totalIcon = (IconFontTextView)convertView.findViewById(R.id.tv_condo_tour_total_number);
            totalText = (TextView)convertView.findViewById(R.id.condo_tour_total_number);
            linkText = (TextView)convertView.findViewById(R.id.item_condo_tour_Link_txt);
            loupanListView = (ListView)convertView.findViewById(R.id.item_condo_tour_loupan_layout);
            divideLine = convertView.findViewById(R.id.item_condo_tour_divide_line);
            intervalLine = convertView.findViewById(R.id.interval_line);
            statusImage = (ImageView)convertView.findViewById(R.id.img_status);
        }

    }

    /**
     * Binds CondoTourBean rows to ItemViewHolders. It keeps the list passed to setItems itself,
     * not a copy, so changes to condoTours show once notifyDataSetChanged runs.
     */
    public class CondoTourAdapter extends RecyclerView.Adapter{

        private ArrayList<CondoTourBean> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((ItemViewHolder)holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public ArrayList<CondoTourBean> getItems(){
            return items;
        }

        /**
         * A null list is ignored, keeping the previous one.
         */
        public void setItems(ArrayList<CondoTourBean> items){
            if (items == null)
                return;
            this.items = items;
        }

        public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(CondoTourListActivity.this).
                    inflate(R.layout.item_condo_tour_layout, parent, false);
            ItemViewHolder itemHolder = new ItemViewHolder(v);
            return itemHolder;
        }

        public void bindItemHolder(ItemViewHolder holder, int position) {
            final CondoTourBean item = items.get(position);
            // Only the first row shows the top interval line. Other rows must reset it because
            // holders are reused.
            if (position == 0)
                holder.intervalLine.setVisibility(View.VISIBLE);
            else
                holder.intervalLine.setVisibility(View.GONE);

            if (item != null){
                // An isToday value of 1 colours the viewing date orange-red; any other value uses
                // dark grey.
                if (item.getIsToday() == 1){
                    holder.timeText.setTextColor(getResources().getColor(R.color.text_color_FF4400));
                } else {
                    holder.timeText.setTextColor(getResources().getColor(R.color.dark_grey));
                }
                holder.timeText.setText("看房日期 " + item.getSeehouseData());
                // The type label is shown only for tours of type 2.
                if (item.getType() == 2){
                    holder.typeText.setVisibility(View.VISIBLE);
                }else {
                    holder.typeText.setVisibility(View.GONE);
                }
                holder.nameText.setText(item.getName());
                holder.endTimeText.setText(item.getApplyEndTime());
                holder.totalText.setText(item.getRemainCount() + "人");

                // The image form is the default. Status 7 shows the cancelled label, 8 shows the
                // ended label, and any other status hides the image and shows the text from
                // getStatusCn instead.
                holder.statusText.setVisibility(View.GONE);//文字状态
                holder.statusImage.setVisibility(View.VISIBLE);//图片状态
                switch (item.getStatus()){
                    case 7:
                        holder.statusImage.setImageResource(R.drawable.cancel_label);//已取消
                        break;
                    case 8:
                        holder.statusImage.setImageResource(R.drawable.end_label);//已结束
                        break;
                    default:
                        holder.statusText.setText(item.getStatusCn());
                        holder.statusText.setVisibility(View.VISIBLE);//设置可见
                        holder.statusImage.setVisibility(View.GONE);//图片不可见
                }
                // The sign-up link shows only when the tour's status is 5 and the last response's
                // allowApply is 1. A tap logs the group id, then opens the sign-up screen with
                // that id and a referer of "bmct".
                if (item.getStatus() == 5 && allowApply == 1){
                    holder.linkText.setVisibility(View.VISIBLE);
                    holder.linkText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, CondoTourListActivity.class);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("group_id", String.valueOf(item.getSeehousegroupId()));
                            StatisHelper.onEventWithParams("QBYY_CLICK_ZT_LIST_BMCT", map);

                            ARouter.getInstance().build("/view/customerSignupForWatchVC")
                                    .withInt("_seeHouseGroupId", item.getSeehousegroupId())
                                    .withString("referer_m", "bmct").navigation();//带参数跳转到客户报名看房团
                        }
                    });
                }else {
                    // Hidden explicitly because a reused holder may still show the link from an
                    // earlier row.
                    holder.linkText.setVisibility(View.GONE);
                }

                bindLoupanList(holder, item);//楼盘列表

                // Tapping anywhere on the row logs the group id, then opens the tour's detail link
                // through UrlNavigator with 2 as the third argument.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, CondoTourListActivity.class);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("group_id", String.valueOf(item.getSeehousegroupId()));
                        StatisHelper.onEventWithParams("QBYY_CLICK_KFT_LIST", map);
                        UrlNavigator.openUrl(CondoTourListActivity.this, item.getDetailLink(), 2);

                    }
                });

            }

        }

        @Override
        public int getItemCount() {
            // Reports 0 for a null list, although setItems never stores null.
            return items == null ? 0 : items.size();
        }

    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_condo_tour_list;
    }
}
