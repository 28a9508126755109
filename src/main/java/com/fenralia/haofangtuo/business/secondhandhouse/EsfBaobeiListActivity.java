/*
 * Shows the agent's second-hand house report records in a swipe-to-refresh list, with keyword
 * search, a status filter popup and paged loading. Each keyword change, filter choice or
 * pull-to-refresh goes through registerUpgradeReceiver, which resets the offset to zero. Reaching
 * the list end goes through recordPageStats, which sets the offset to the number of rows already
 * held. Both paths end in requestBaobeiList, which sends the one shared request object. Responses
 * fill the shared customers list, which the adapter and the view holders read by position. A
 * sequence counter lets only the latest request's callbacks change the screen.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.CustomerEsfBean;
import com.fenralia.haofangtuo.api.secondhandhouse.CustomerEsfBean.ListModel;
import com.fenralia.haofangtuo.api.secondhandhouse.CustomerEsfRequest;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description: 二手房报备列表
 */
@Route(path = "/view/router_path_esfreport_list")
@Instrumented
public class EsfBaobeiListActivity extends BaseHftNoTitleActivity {
    /**
     * Rows asked for per request, and also the threshold for further pages: a response shorter
     * than this turns load-more off.
     */
    private int pageSize = 20;
    protected LinearLayout searchLayout;
    protected IconEditText searchText;
    protected SwipeRefreshRecyclerView swipeRefreshList;
    protected IconFontTextView filterIcon;
    protected TextView titleBackView;
    CustomerAdapter adapter;
    String keyword;
    /**
     * One request object is reused for every call, with keyword, order_status, offset and
     * page_size written into it before sending. A filter chosen earlier therefore stays in effect
     * for later searches and page loads.
     */
    CustomerEsfRequest request = new CustomerEsfRequest();

    /**
     * Backing rows for the list. The adapter holds this same list object, so the in-place clear
     * and addAll calls change what it shows, and the view holders read it on taps.
     */
    ArrayList<ListModel> customers = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_esf_baobei_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // Order matters here. The views are found and the listeners set before hideDownloadDialog
        // configures swipeRefreshList, and both happen before registerUpgradeReceiver sends the
        // first-page request that writes to it.
        getListParamBuilder();
        hideDownloadDialog();
        request.keyword = keyword;
        registerUpgradeReceiver();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * Finds the views and attaches listeners for back, keyword typing, the filter popup and the
     * search bar. Each listener that changes the query reloads from the first page.
     */
    private void getListParamBuilder() {
        searchLayout = (LinearLayout) findViewById(R.id.ll_search_loupan_customer_order);
        searchText = (IconEditText) findViewById(R.id.hft_search_text_name);
        swipeRefreshList = (SwipeRefreshRecyclerView) findViewById(R.id.common_list_view);
        filterIcon = (IconFontTextView) findViewById(R.id.filter_if);
        titleBackView = (TextView) findViewById(R.id.title_back_tv);
        titleBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,EsfBaobeiListActivity.class);
                finish();
            }
        });

        searchText.getLeftIcon().setText(R.string.ic_search_new);
        searchText.getRightIcon().setText(R.string.ic_err_img);
        searchText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke replaces the keyword and starts a new first-page request.
                // Responses to earlier requests still in flight are dropped by the sequence check
                // in requestBaobeiList, so only the text at the last keystroke reaches the list.
                request.keyword = s.toString();
                //获取第一页数据
                registerUpgradeReceiver();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Each tap inflates a fresh popup with fresh option views, so the selection marked below
        // does not carry over between openings. The four TextView fields only let the shared click
        // listener compare the tapped view.
        filterIcon.setOnClickListener(new View.OnClickListener() {
            private TextView unlimitedTv;
            private TextView matchTv;
            private TextView recommendTv;
            private TextView contractTv;

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,EsfBaobeiListActivity.class);
                View view = LayoutInflater.from(EsfBaobeiListActivity.this).inflate(R.layout.item_efs_baobei_filter_type, null);
                unlimitedTv = view.findViewById(R.id.buxianzhi_tv);
                matchTv = view.findViewById(R.id.pipei_zhuanjia_tv);
                recommendTv = view.findViewById(R.id.tuijian_fangyuan_tv);
                contractTv = view.findViewById(R.id.faqi_qianyue_tv);

                final PopupWindow popupWindow = new PopupWindow(v);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                popupWindow.setContentView(view);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(false);
                popupWindow.setFocusable(true);
                popupWindow.showAsDropDown(filterIcon);

                // One listener serves all four options. It clears every selection, then maps the
                // tapped view to order_status 0 to 3 and marks it selected; for example, tapping
                // recommendTv sets order_status to 2.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v,EsfBaobeiListActivity.class);
                        unlimitedTv.setSelected(false);
                        matchTv.setSelected(false);
                        recommendTv.setSelected(false);
                        contractTv.setSelected(false);

                        if (v.equals(unlimitedTv)) {
                            request.order_status = 0;
                            unlimitedTv.setSelected(true);
                        } else if (v.equals(matchTv)) {
                            request.order_status = 1;
                            matchTv.setSelected(true);
                        } else if (v.equals(recommendTv)) {
                            request.order_status = 2;
                            recommendTv.setSelected(true);
                        } else if (v.equals(contractTv)) {
                            request.order_status = 3;
                            contractTv.setSelected(true);
                        }

                        // Logs the chosen order_status as a string parameter, such as "2", before
                        // the popup closes and the list reloads.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("order_status", request.order_status + "");
                        StatisHelper.onEventWithParams(
                                "CUSTOMER_CLICK_ESF_REPORT_LIST_SCREEN", map);
                        popupWindow.dismiss();
                        // Reloads the first page so the new filter replaces the rows shown.
                        registerUpgradeReceiver();
                    }
                };
                unlimitedTv.setOnClickListener(onClickListener);
                matchTv.setOnClickListener(onClickListener);
                recommendTv.setOnClickListener(onClickListener);
                contractTv.setOnClickListener(onClickListener);
            }
        });

        // Tapping the search bar only records an analytics event; the search itself runs from the
        // text watcher above.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,EsfBaobeiListActivity.class);
                StatisHelper
                        .onEventPa("CUSTOMER_CLICK_ESF_REPROT_LIST_SEARCH");
            }
        });
    }


    /**
     * Configures the list. Load-more starts off and is switched on only after a full page arrives,
     * pull-to-refresh is on, and the spinner is offset 24dp down. Pulling reloads page one, and
     * scrolling to the end appends the next page.
     */
    private void hideDownloadDialog() {
        swipeRefreshList.setIsLoadMore(false);
        swipeRefreshList.setRefreshable(true);
        swipeRefreshList.setProgressViewOffset(false, 0,
                DensityUtil.dip2px(EsfBaobeiListActivity.this, 24));
        swipeRefreshList.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                recordPageStats();
            }

            @Override
            public void onRefresh() {
                registerUpgradeReceiver();
            }
        });
    }

    /**
     * Whether the next request appends (true) or replaces (false) the rows. requestBaobeiList
     * copies it at send time, so a later change does not affect a response already in flight.
     */
    boolean loadingMore;
    /**
     * Incremented for each request sent. A callback whose captured number no longer matches
     * belongs to a superseded request and is ignored.
     */
    int requestSeq;

    // 加载下一页
    protected void recordPageStats() {
        loadingMore = true;
        // The offset is the count of rows already held, not a page number: with 40 rows loaded,
        // the next request asks from offset 40.
        request.offset = customers.size();
        requestBaobeiList();
    }

    // 重新加载第一页
    protected void registerUpgradeReceiver() {
        loadingMore = false;
        request.offset = 0;
        requestBaobeiList();
    }

    // 请求报备列表
    private void requestBaobeiList() {
        // The spinner shown here is stopped by onCompleted, which runs only in the latest
        // request's onFinal.
        swipeRefreshList.setRefreshing(true);
        request.page_size = pageSize;
        // Capturing the sequence number and the append flag in finals ties each callback to its
        // own request. If a reload starts while a load-more is in flight, the older response is
        // discarded instead of being appended to the new first page.
        final int seq = ++requestSeq;
        final boolean more = loadingMore;
        app.getHaofangtuoApi().getSecondHouseBaoBei(request, new HttpCallback<CustomerEsfBean>() {
            @Override
            public void onSuccess(int code, String msg, CustomerEsfBean response, HttpResult resultContext) {
                if (seq != requestSeq) {
                    return;
                }
                handleSuccess(code, msg, response, resultContext);
            }

            public void handleSuccess(int code, String msg, CustomerEsfBean response, HttpResult resultContext) {
                // A missing list is shown as a network error and leaves the current rows as they
                // are; an empty list is a valid result.
                if (response.list == null) {
                    swipeRefreshList.showNetWorkErr(true);
                } else {
                    swipeRefreshList.showNetWorkErr(false);
                    // loadingMore is captured when the request starts, and only the latest request's
                    // response is handled.
                    if (more) {
                        customers.addAll(response.list);
                    } else {
                        customers.clear();
                        customers.addAll(response.list);
                        // Only a first-page load builds a new adapter; appended pages reuse the
                        // current adapter, which onFinal's onCompleted redraws with the new rows.
                        adapter = new CustomerAdapter(EsfBaobeiListActivity.this, customers);
                        swipeRefreshList.setAdapter(adapter);
                        // For an empty first page, with no keyword the message says no reports
                        // exist yet, otherwise it says nothing matched. The choice looks only at
                        // the keyword, not at order_status.
                        if (response.list.isEmpty()) {
                            if (TextUtils.isEmpty(request.keyword)) {
                                swipeRefreshList.showEmptyViewMsg(true, "没有找到数据", "您需要先添加二手房报备", R.drawable.shaixuan_no_result);
                            } else {
                                swipeRefreshList.showEmptyViewMsg(true, "无筛选结果", "您可以更换筛选条件试试", R.drawable.shaixuan_no_result);
                            }
                        } else {
                            swipeRefreshList.showEmptyView(false);
                        }
                    }
                    // A short page marks the end. With pageSize 20, a response of 13 rows turns
                    // load-more off, while exactly 20 keeps it on, so one more request may come
                    // back with zero rows.
                    if (response.list.size() < pageSize) {
                        swipeRefreshList.setIsLoadMore(false);
                    } else {
                        swipeRefreshList.setIsLoadMore(true);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                if (seq != requestSeq) {
                    return;
                }
                swipeRefreshList.showNetWorkErr(true);
            }

            @Override
            public void onFinal() {
                if (seq != requestSeq) {
                    return;
                }
                swipeRefreshList.onCompleted();
            }
        });
    }

    /**
     * Holds one row's views and handles its taps. It reads the activity's customers list by
     * adapter position, which is the same list the adapter binds from.
     */
    @Instrumented
    class CustomerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameText;
        private IconFontTextView phoneIcon;
        private TextView phoneText;
        private TextView statusText;
        private TextView addressText;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_tv);
            phoneText = itemView.findViewById(R.id.phonenumber_tv);
            phoneIcon = itemView.findViewById(R.id.phone_if);
            statusText = itemView.findViewById(R.id.status_tv);
            addressText = itemView.findViewById(R.id.address_tv);
            itemView.setOnClickListener(this);
            phoneIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,EsfBaobeiListActivity.class);
                    HashMap<String,String> map = new HashMap<>();
                    // getAdapterPosition returns NO_POSITION while the row is being removed or
                    // rebound, so the tap is ignored instead of indexing the list with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    map.put("customer_id",customers.get(position).customerId+"");
                    // Passes the raw mobile number to the call helper, with customer_id as extra
                    // data; only the text shown in the row is masked.
                    callPhoneWithExtras(customers.get(position).customerMobile,map);
                }
            });
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v,EsfBaobeiListActivity.class);
            // Opens the detail screen only for a valid position in a non-empty list, passing that
            // row's model as a parcelable plus a referer_m tag.
            if (customers != null && customers.size() > 0
                    && getAdapterPosition() != RecyclerView.NO_POSITION) {
                StatisHelper
                        .onEventPa("CUSTOMER_CLICK_ESF_REPORT_LIST_RECORD");
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/esfreportdetailactivity").withString("referer_m", "bbxq")
                        .withParcelable("customerBean", customers.get(getAdapterPosition())).navigation();
            }
        }
    }


    /**
     * Adapter over the list it is given. The activity passes its own customers list, so changes
     * made there appear here when the list view redraws.
     */
    class CustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private ArrayList<ListModel> customers = new ArrayList<>();

        public CustomerAdapter(Context context, ArrayList<ListModel> customers) {
            this.context = context;
            this.customers = customers;
        }

        /**
         * Only view type 0 exists, matching getItemViewType, and any other type throws.
         */
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            RecyclerView.ViewHolder holder;
            View view;
            switch (viewType) {
                case 0:
                    view = LayoutInflater.from(EsfBaobeiListActivity.this).inflate(
                            R.layout.item_esf_baobei, null);
                    holder = new CustomerViewHolder(view);
                    break;
                default:
                    throw new RuntimeException(
                            "there is no type that matches the type " + viewType
                                    + " + make sure your using types correctly");
            }
            return holder;

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ListModel item;
            if (holder instanceof CustomerViewHolder) {
                item = getItem(position);
                if (item == null) {
                    return;
                }
                CustomerViewHolder customerViewHolder = (CustomerViewHolder) holder;
                customerViewHolder.nameText.setText(item.customerName);
                // The phone is displayed through the masking helper, while the full number stays
                // in the model for the call button.
                customerViewHolder.phoneText.setText(PhoneMaskUtil.maskPhone(EsfBaobeiListActivity.this, item.customerMobile));
                customerViewHolder.statusText.setText(item.statusName);
                customerViewHolder.addressText.setText(item.customerIntentions);
            }
        }

        @Override
        public int getItemCount() {
            return customers.size();
        }

        private ListModel getItem(int position) {
            return customers.get(position);

        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }

}
