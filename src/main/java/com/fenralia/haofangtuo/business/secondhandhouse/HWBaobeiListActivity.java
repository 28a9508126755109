/*
 * Lists overseas-report customers in a searchable, pull-to-refresh list loaded 20 at a time. The
 * first load in onCreate, every edit in the search box and every pull call refresh, which requests
 * from offset 0; load-more requests from the current list size. Both go through requestList with
 * the shared request object. Each request takes a new sequence number, and its callbacks drop any
 * response that does not come from the latest request. Results land in customers, which the
 * adapter and view holders read directly. Tapping a row opens the detail route with its customerId
 * and dkId, and the phone icon dials the customer.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.CustomerEsfRequest;
import com.fenralia.haofangtuo.api.secondhandhouse.CustomerHWBean;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 海外报备列表页面.
 */
@Route(name = "海外报备列表页面", path = "/view/router_path_hwreport_list")
@Instrumented
public class HWBaobeiListActivity extends BaseHftNoTitleActivity {

    protected LinearLayout searchLayout;
    protected TextView backText;
    protected IconEditText searchText;
    protected SwipeRefreshRecyclerView refreshList;
    String keyword;
    /**
     * Whether the next requestList call appends; requestList copies it when the request starts, so
     * later changes do not affect a pending response.
     */
    boolean loadingMore;
    /**
     * Increases with each request; callbacks compare their captured value with it to skip stale
     * responses.
     */
    int requestSeq;
    /**
     * Shared by refresh, loadMore and the search watcher; keyword, offset and page_size are set on
     * it before each request.
     */
    CustomerEsfRequest request = new CustomerEsfRequest();
    /**
     * Backing list for the adapter and the view holders; a refresh clears and refills it, and a
     * load-more appends to it.
     */
    ArrayList<CustomerHWBean.ListModel> customers = new ArrayList<>();
    CustomerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hw_baobei_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        bindViews();
        setupRefresh();

        request.keyword = keyword;

        // The first load runs here, after setupRefresh has installed the swipe listener.
        refresh();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void bindViews() {
        searchLayout = (LinearLayout) findViewById(R.id.ll_search_loupan_customer_order);
        searchText = (IconEditText) findViewById(R.id.hft_search_text_name);
        refreshList = (SwipeRefreshRecyclerView) findViewById(R.id.common_list_view);
        backText = (TextView) findViewById(R.id.title_back_tv);
        // The back text logs the click and then closes the page.
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, HWBaobeiListActivity.class);
                finish();
            }
        });
        // Only logs a search-click event on touch release; returning false leaves the touch
        // unconsumed, so the edit text still handles it.
        searchText.getEditext().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        StatisHelper.onEventPa("CUSTOMER_CLICK_HW_REPORT_SEARCH");
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        searchText.getLeftIcon().setText(R.string.ic_search_new);
        searchText.getRightIcon().setText(R.string.ic_err_img);
        searchText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each keystroke starts a fresh search from offset 0, and requestSeq makes earlier
                // searches still in flight ignored.
                request.keyword = charSequence.toString();
                refresh();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Reads its row from customers by adapter position at click time, so it uses whatever the list
     * holds at that moment.
     */
    @Instrumented
    class CustomerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameText;
        private TextView phoneText;
        private IconFontTextView phoneIcon;
        private TextView statusText;
        private TextView addressText;
        private TextView dateText;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            phoneText = (TextView) itemView.findViewById(R.id.phonenumber_tv);
            phoneIcon = (IconFontTextView) itemView.findViewById(R.id.phone_if);
            statusText = (TextView) itemView.findViewById(R.id.status_tv);
            addressText = (TextView) itemView.findViewById(R.id.address_tv);
            dateText = (TextView) itemView.findViewById(R.id.datetime_tv);

            itemView.setOnClickListener(this);
            // Logs the row's customer id, then dials that row's full, unmasked mobile number.
            phoneIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HWBaobeiListActivity.class);

                    HashMap<String, String> params = new HashMap<>();
                    params.put("customer_id",String.valueOf(customers.get(getAdapterPosition()).customerId));
                    StatisHelper.onEventWithParams("CUSTOMER_CLICK_HW_REPORT_LIST_PHONE_CUS", params);
                    callPhone(customers.get(getAdapterPosition()).customerMobile);
                }
            });
        }

        @Override
        public void onClick(View view) {
            CrashTrail.getInstance().onClickEventEnter(view, HWBaobeiListActivity.class);
            // Skips logging and navigation when the list is empty.
            if (customers != null && customers.size() > 0) {
                HashMap<String, String> params = new HashMap<>();
                params.put("customer_id",String.valueOf(customers.get(getAdapterPosition()).customerId));
                StatisHelper.onEventWithParams("CUSTOMER_CLICK_HW_REPORT_LIST", params);
                // The extra keys customerId and dkId match the names that HwBaobeiDetailActivity's
                // injector reads.
                ARouter.getInstance().build("/view/router_path_hw_baobei_detail")
                        .withInt("customerId", customers.get(getAdapterPosition()).customerId)
                        .withInt("dkId", customers.get(getAdapterPosition()).dkId)
                        .withString("referer_m", "bbxq")
                        .navigation();
            }
        }
    }

    /**
     * Stores the list reference it is given rather than a copy, so it reads customers directly;
     * every row uses view type 0.
     */
    class CustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<CustomerHWBean.ListModel> items = new ArrayList<>();
        private Context context;

        public CustomerAdapter(Context context, ArrayList<CustomerHWBean.ListModel> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only view type 0 exists, matching getItemViewType; any other type throws.
            if (viewType == 0) {
                View rentRegistView = LayoutInflater.from(HWBaobeiListActivity.this)
                        .inflate(R.layout.item_hw_baobei, null);
                return new CustomerViewHolder(rentRegistView);
            }
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A null item leaves the holder's previous texts in place.
            if (holder instanceof CustomerViewHolder) {
                CustomerHWBean.ListModel item = getItem(position);
                if (item != null) {
                    CustomerViewHolder viewHolder = (CustomerViewHolder) holder;
                    viewHolder.nameText.setText(item.customerName);
                    // Shows the masked number; the full number stays in the item for dialing from
                    // the phone icon.
                    viewHolder.phoneText.setText(PhoneMaskUtil.maskPhone(HWBaobeiListActivity.this, item.customerMobile));
                    viewHolder.statusText.setText(item.statusName);
                    viewHolder.addressText.setText(item.loupanName);
                    viewHolder.dateText.setText(item.updateTime);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private CustomerHWBean.ListModel getItem(int position) {
            return items.get(position);
        }
    }

    private void setupRefresh() {
        // Load-more starts off and is switched on only after a response returns a full page of 20.
        refreshList.setIsLoadMore(false);
        refreshList.setRefreshable(true);
        refreshList.setProgressViewOffset(false, 0,
                DensityUtil.dip2px(HWBaobeiListActivity.this, 24.0F));
        refreshList.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                StatisHelper.onEventPa("CUSTOMER_CLICK_HW_REPORT_LIST_REFRESH");
                loadMore();
            }

            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    protected void loadMore() {
        loadingMore = true;
        // The offset is the number already loaded: with 40 customers loaded, the request asks for
        // items from 40 onward.
        request.offset = customers.size();
        requestList();
    }

    protected void refresh() {
        loadingMore = false;
        // Resets the offset so results start at the first item; the response then replaces the
        // list.
        request.offset = 0;
        requestList();
    }

    private void requestList() {
        refreshList.setRefreshing(true);
        request.page_size = 20;
        // For example, typing two characters quickly issues seq 1 and then seq 2; if seq 1's
        // response arrives afterwards, 1 != 2 and it is dropped.
        final int seq = ++requestSeq;
        // Captured now because a later refresh or loadMore may change loadingMore before this
        // response arrives.
        final boolean more = loadingMore;
        app.getHaofangtuoApi().getHwBaoBei(request, new HttpCallback<CustomerHWBean>() {
            @Override
            public void onFailure(int code, String msg, PaHttpException ex) {
                if (seq != requestSeq) {
                    return;
                }
                // Only a failure of the latest request shows the network error view.
                refreshList.showNetWorkErr(true);
            }

            @Override
            public void onSuccess(int code, String msg, CustomerHWBean customerEsfBean, HttpResult response) {
                if (seq != requestSeq) {
                    return;
                }
                // A response without a list is shown as a network error and leaves the current
                // list unchanged.
                if (customerEsfBean.list == null) {
                    refreshList.showNetWorkErr(true);
                    return;
                }
                refreshList.showNetWorkErr(false);

                // loadingMore is captured when the request starts, and only the latest request's
                // response is handled.
                if (more) {
                    customers.addAll(customerEsfBean.list);
                } else {
                    customers.clear();
                    customers.addAll(customerEsfBean.list);

                    // Each refresh attaches a new adapter over the refilled customers list.
                    adapter = new CustomerAdapter(HWBaobeiListActivity.this, customers);
                    refreshList.setAdapter(adapter);
                    // An empty first page shows an add-a-report hint when no keyword is set, and a
                    // change-the-filter hint when a keyword filtered everything out.
                    if (customerEsfBean.list.isEmpty()) {
                        if (TextUtils.isEmpty(request.keyword)) {
                            refreshList.showEmptyViewMsg(true, "没有找到数据", "您需要先添加海外报备", R.drawable.shaixuan_no_result);

                        } else {
                            refreshList.showEmptyViewMsg(true, "无筛选结果", "您可以更换筛选条件试试",
                                    R.drawable.shaixuan_no_result);

                        }
                    } else {
                        refreshList.showEmptyView(false);
                    }
                }

                // A page shorter than 20, for example 13 items, switches load-more off; a full
                // page of 20 keeps it on.
                if (customerEsfBean.list.size() < 20) {
                    refreshList.setIsLoadMore(false);
                } else {
                    refreshList.setIsLoadMore(true);
                }
            }

            @Override
            public void onFinal() {
                // A stale request leaves completion to the latest one, so the latest request's
                // loading state is not ended early.
                if (seq != requestSeq) {
                    return;
                }
                refreshList.onCompleted();
            }
        });
    }
}
