/*
 * Lists a customer's overseas reports in a pull-to-refresh, load-more recycler, requesting ten at
 * a time from an offset. onCreate binds the views, then recordPageStats configures the refresh
 * widget, requests the first page and posts a ScrollEvent on every scroll. Each request ends in
 * onFinal, which stops the spinner and calls getListParamBuilder to switch between the empty
 * layout and the list, attaching HouseAdapter. houseList, totalCount and offset are shared by the
 * refresh listener, the request callbacks and the adapter. onLoadMore takes the next offset from
 * houseList.size(). Each row's follow-up button routes to the progress-detail screen with that
 * row's ids.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.fenralia.haofangtuo.api.customer.newhouse.HouseBaoBeiListBean;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseBaoBeiBean;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.customer.customer.mviews.ScrollEvent;
import com.fenralia.haofangtuo.business.order.chengjiayuyue.ItemClickListener;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 海外报备详情
 */
@Route(name = "海外报备详情页面", path = "/view/router_path_hwreport_detail")
@Instrumented
public class HaiWaiHouseBaobeiActivity extends BaseHftNoTitleActivity {

    /**
     * Sent with every page request and with every row's progress-detail navigation.
     */
    @Autowired(name = "customerId")
    int customerId;

    SwipeRefreshRecyclerView refreshRecyclerView;

    LinearLayout emptyLayout;
    TextView emptyImageView, emptyTipText;
    /**
     * Created once, on the first non-empty redraw, and reused after that.
     */
    private HouseAdapter adapter;
    /**
     * Compared with houseList.size() to decide whether load-more should stay on and whether
     * another page is requested.
     */
    private int totalCount;
    private RecyclerView recyclerView;
    /**
     * The start index of the latest request. It is reset to 0 on refresh and is also the position
     * the list scrolls to after a redraw.
     */
    private int offset = 0;
    private ArrayList<HouseBaoBeiListBean> houseList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // The views are looked up only after super.onCreate, and recordPageStats uses them
        // straight away.
        refreshRecyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.swiperefreshrecyclerview);
        emptyLayout = (LinearLayout) findViewById(R.id.have_no_data_empty_layout);
        emptyImageView = (TextView) findViewById(R.id.msg_imageview);
        emptyTipText = (TextView) findViewById(R.id.msg_tip1);
        recordPageStats();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * The refresh widget is configured before the first page is requested, so its spinner and
     * listener are in place when the callbacks run.
     */
    void recordPageStats() {
        emptyTipText.setText("没有海外报备记录");
        registerUpgradeReceiver();
        loadPage(offset);
        recyclerView = refreshRecyclerView.getRecyclerView();

        // getRecyclerView may return null, in which case no scroll listener is attached.
        if (recyclerView != null) {
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                // Every scroll step, however small, posts a ScrollEvent built from the recycler to
                // the default EventBus.
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // 发送滚动事件
                    EventBus.getDefault().post(ScrollEvent.create(recyclerView));
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_baobei;
    }

    /**
     * Turns on refresh and load-more, moves the refresh indicator down by 50dp converted to
     * pixels, and shows the spinner before the first request goes out.
     */
    public void registerUpgradeReceiver() {
        refreshRecyclerView.setRefreshable(true);
        refreshRecyclerView.setIsLoadMore(true);
        refreshRecyclerView.setProgressViewOffset(false, 0, DensityUtil.dpToPx(this, 50.0F));
        refreshRecyclerView.setRefreshing(true);
        refreshRecyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.debug("xiaoming", "onrefresh-----");
                // A pull-to-refresh always starts again from the first item.
                offset = 0;
                loadPage(offset);
            }

            @Override
            public void onLoadMore() {
                // The next offset is the number of items already held. For example, with 10 items
                // and totalCount 25, offset 10 is requested; with 25 and 25, no request is made,
                // load-more is switched off and a toast says there is no more data.
                offset = houseList.size();
                if (totalCount > offset) {
                    loadPage(offset);
                } else {
                    hideDownloadDialog();
                    showToast("暂无更多数据");
                }
            }
        });
    }

    /**
     * The parameter hides the field of the same name. Each request asks for 10 items from the
     * given offset, but the callbacks read the field.
     */
    public void loadPage(int offset) {
        showRefreshing();
        app.getHaofangtuoApi().getHaiWaiHouseBaoBei(customerId, offset, 10, new HttpCallback<NewHouseBaoBeiBean>() {
            @Override
            public void onSuccess(int httpStatus, String responseString, NewHouseBaoBeiBean bean, HttpResult<NewHouseBaoBeiBean> httpResult) {
            }

            @Override
            public void onFailure(int httpStatus, String errorInfo, PaHttpException e) {
                // If a refresh from 0 fails, offset is set back to the number of items already
                // held. For example, with 20 items it becomes 20, so the redraw in onFinal scrolls
                // to that position instead of the top.
                if (HaiWaiHouseBaobeiActivity.this.offset == 0) {
                    HaiWaiHouseBaobeiActivity.this.offset = houseList.size();
                }
                showToast(errorInfo);

            }

            // Stops the spinner and then redraws the empty or list state, both in one place for
            // every request.
            @Override
            public void onFinal() {
                isAutoCheckEnabled();
                getListParamBuilder();
            }
        });
    }

    /**
     * Load-more stays on only while totalCount is greater than the items held: 25 against 20 keeps
     * it on, 20 against 20 turns it off. onCompleted is then called on the widget either way.
     */
    void hideDownloadDialog() {
        if (totalCount <= houseList.size()) {
            refreshRecyclerView.setIsLoadMore(false);
        } else if (totalCount > houseList.size()) {
            refreshRecyclerView.setIsLoadMore(true);
        } else if (offset == 0) {
            refreshRecyclerView.setIsLoadMore(true);
        }
        refreshRecyclerView.onCompleted();
    }


    void isAutoCheckEnabled() {
        refreshRecyclerView.setRefreshing(false);
    }

    void showRefreshing() {
        refreshRecyclerView.setRefreshing(true);
    }

    /**
     * With no items, the list is hidden and the empty layout shows the tip set in recordPageStats.
     * Otherwise the adapter is attached, load-more is updated and the list scrolls to offset.
     */
    void getListParamBuilder() {
        if (houseList == null || houseList.size() == 0) {
            refreshRecyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            refreshRecyclerView.setVisibility(View.VISIBLE);
            if (adapter == null)
                adapter = new HouseAdapter(this);
            refreshRecyclerView.setAdapter(adapter);
            hideDownloadDialog();
            // Because offset is the start of the latest page, an offset of 10 puts row 10, the
            // first row of that page, in view.
            refreshRecyclerView.scrollToPosition(this.offset);
        }
    }

    /**
     * A click anywhere on the row passes the row and its adapter position to the listener it was
     * given.
     */
    @Instrumented
    public class HouseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView houseNameText, baoBeiDateText, baoBeiInfoText, genJinButton;
        LinearLayout itemLayout;
        ItemClickListener itemClickListener;

        public HouseViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView);
            houseNameText = (TextView) itemView.findViewById(R.id.house_name);
            baoBeiDateText = (TextView) itemView.findViewById(R.id.baobei_date);
            baoBeiInfoText = (TextView) itemView.findViewById(R.id.baobei_info);
            genJinButton = (TextView) itemView.findViewById(R.id.genjin_btn);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.lly);
            this.itemClickListener = itemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            CrashTrail.getInstance().onClickEventEnter(view, HaiWaiHouseBaobeiActivity.class);
            // Clicks do nothing when the holder was built without a listener.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

    /**
     * Reads the outer houseList directly, so the row count and the bound data always match that
     * list.
     */
    public class HouseAdapter extends RecyclerView.Adapter<HouseViewHolder> {
        private Context context;
        //定义监听器
        private ItemClickListener itemClickListener;

        public HouseAdapter(Context ctx) {
            context = ctx;
        }

        @Override
        public HouseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createHolder(viewGroup, viewType);
        }

        @Override
        public void onBindViewHolder(HouseViewHolder houseViewHolder, int position) {
            bindHolder(houseViewHolder, position);
        }

        public HouseViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching it applies the row's layout params
            // and leaves adding the view to the RecyclerView.
            View v = LayoutInflater.from(context).inflate(R.layout.item_haiwai_baobei_list, parent, false);
            HouseViewHolder holder = new HouseViewHolder(v, itemClickListener);
            return holder;
        }

        /**
         * A null entry skips binding, so a recycled holder keeps the text of the row it showed
         * before.
         */
        public void bindHolder(HouseViewHolder holder, int position) {
            final HouseBaoBeiListBean bean = houseList.get(position);
            if (bean != null) {
                //楼盘名
                holder.houseNameText.setText(bean.getLoupanName());
                //报备时间
                holder.baoBeiDateText.setText(bean.getUpdateTime());
                //状态
                holder.baoBeiInfoText.setText(bean.getLastestStatus());
                // The listener is set again on every bind so it captures this row's bean. It
                // routes with tag 2 and referer "bblb".
                holder.genJinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, HaiWaiHouseBaobeiActivity.class);
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/xfCustomerProgressDetailVC")
                                .withInt("customerId", customerId)
                                .withInt("dkId", bean.getDkId())
                                .withInt("_orderID", bean.getOrderId())
                                .withInt("loupanId", bean.getLoupanId())
                                .withInt("houseId", bean.getHouseId())
                                .withInt("tag", 2)
                                .withString("referer_m", "bblb")
                                .navigation();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The count comes straight from houseList, so it matches whatever the list holds when
            // the adapter is asked.
            return houseList.size();
        }
    }
}
