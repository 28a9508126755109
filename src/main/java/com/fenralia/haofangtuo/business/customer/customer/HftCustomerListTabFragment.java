/*
 * Shows the customers for one tab and status pair, fetching 20 rows per request from
 * getCustomerManagerListData and handing them to the inner CustomerListAdapter. Pull-to-refresh,
 * tab changes, taps on the empty state or network error, and EventBus refresh events all lead to
 * loadCustomers, whose loading flag drops any call made while a request is in flight. On success,
 * handleListData replaces or extends the shared customers list and, for tabs 1 and 2, posts
 * sub-tab counts on the EventBus. updateAdapter then hands that same list object to the adapter
 * and decides whether load-more stays on. The top padding and the empty-state texts depend on tab,
 * so onTabChanged updates both before it reloads.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.customer.HftListCustomerBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.tab.HftCustomerManagerTabFragment;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HftCustomerListTabFragment extends BaseHftFragment {

    private SwipeRefreshRecyclerView listView;
    private CustomerListAdapter adapter;
    /**
     * Server-reported total from the last response that carried a list. It is compared with
     * customers.size() to decide whether more pages exist, and the row binder uses it to find the
     * last row.
     */
    private int totalCount;
    /**
     * Filter value sent with every request. It is read from the "status" argument and replaced by
     * onTabChanged.
     */
    private int status = 0;
    /**
     * Also decides the request flag, the list's top padding, the empty-state texts and which
     * fields a row shows. It is read from the "tab" argument and replaced by onTabChanged.
     */
    private int tab = 0;
    /**
     * Rows loaded so far. After updateAdapter the adapter holds this same list object, so
     * appending here changes what the adapter shows.
     */
    private ArrayList<HftListCustomerBean> customers = new ArrayList<>();
    /**
     * Set at the start of a request and cleared in onFinal; while it is set, loadCustomers returns
     * at once.
     */
    private boolean loading = false;
    private LinearLayout emptyLayout;
    private TextView emptyTip1;
    private TextView emptyTip2;
    private ImageView emptyImage;
    private View networkErrView;
    private BaseHftActivity hostActivity;
    /**
     * Reused buffer of "(n)" count labels that handleListData posts through countEvent.
     */
    private ArrayList<String> tabTitles;
    /**
     * One event object reused for every count post, so subscribers receive the same instance each
     * time.
     */
    private PositionNamesBean countEvent;
    /**
     * Extra top padding taken from the "height" argument and added to every padding value set on
     * listView.
     */
    private int paddingOffset;

    public HftCustomerListTabFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refresh events
        // reach this fragment for its whole life, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    /**
     * Finds the views once and makes both empty-state tips open the add-customer page. A tip
     * missing from the layout simply gets no listener.
     */
    private void initViews(View view) {
        emptyTip1 = (TextView) (view.findViewById(R.id.empty_tip1));
        emptyLayout = (LinearLayout) view.findViewById(R.id.have_no_data_layout);
        emptyTip2 = (TextView) view.findViewById(R.id.empty_tip2);
        listView = (SwipeRefreshRecyclerView) view.findViewById(R.id.second_hand_house_listview);
        emptyImage = (ImageView) view.findViewById(R.id.empty_img);
        networkErrView = view.findViewById(R.id.network_err);
        if (emptyTip1 != null) {
            emptyTip1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, HftCustomerListTabFragment.class);
                    openAddCustomer();
                }
            });
        }
        if (emptyTip2 != null) {
            emptyTip2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, HftCustomerListTabFragment.class);
                    openAddCustomer();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.layout_customer_list_tab_fragment, container, false);
        initViews(rootView);

        // Unchecked cast: the host must be a BaseHftActivity, because later code uses its
        // userInfo, showToast and callPhoneWithExtras.
        hostActivity = (BaseHftActivity) getActivity();

        // Without arguments, tab, status and the offset all stay 0, which selects the add-customer
        // empty state below.
        if (null != getArguments()) {
            status = getArguments().getInt("status");
            tab = getArguments().getInt("tab");
            paddingOffset = getArguments().getInt("height");
        }

        // Only tab 0 with status 0 invites the user to add a customer. Every other combination
        // shows the no-filter-result texts and disables both tips, so tapping them opens nothing.
        if (tab==0&&status==0){
            emptyImage.setImageResource(R.drawable.customer_no_result);
            emptyTip1.setText("您还没有添加客户信息");
            emptyTip2.setText(Html.fromHtml("点击“<font color='#ff0000'><u>+</u></font>”添加客户信息"));
        } else {
            emptyImage.setImageResource(R.drawable.shaixuan_no_result);
            emptyTip1.setText("无筛选结果");
            emptyTip2.setText("您可以更换筛选条件试试");
            emptyTip1.setEnabled(false);
            emptyTip2.setEnabled(false);
        }


        // Created before the first refreshData below, so handleListData finds both non-null when
        // it posts sub-tab counts.
        tabTitles = new ArrayList<>();
        countEvent = new PositionNamesBean();

        // Load-more starts off; onLoadFinished turns it on only when the server total exceeds the
        // rows loaded.
        listView.setIsLoadMore(false);
        listView.setRefreshable(true);
        listView.setProgressViewOffset(false, 0, DensityUtil.dip2px(getActivity(), 24));
        // Pull-to-refresh reloads page one, and reaching the end asks RefreshListener for the next
        // page.
        listView.setSwipeRefreshListener(new RefreshListener());
        // 设置数据初始偏移量
        listView.setmRecyclerViewPaddingTop(DensityUtil.dip2px(getActivity(), 152) - 1+paddingOffset);
        // Scrolling shows or hides the parent's filter bar. getParentFragment() is cast to
        // HftCustomerManagerTabFragment, so this fragment must be that fragment's child.
        listView.setOnScrollCallback(new SwipeRefreshRecyclerView.OnScrollCallback() {
            @Override
            public void showTopView(int stateBar) {
                ((HftCustomerManagerTabFragment) getParentFragment()).showFilterBar();
            }

            @Override
            public void hiddenTopView(int stateBar) {
                ((HftCustomerManagerTabFragment) getParentFragment()).hideFilterBar();
            }
        });

        // The first load runs before the connectivity check below. refreshData hides the
        // network-error view, so the check must come after it for the view to reappear when
        // offline.
        refreshData();

        IconFontTextView mNoNetworkIconFont = (IconFontTextView) networkErrView.findViewById(R.id.icon);
        mNoNetworkIconFont.setText(R.string.ic_no_network);

        // Tapping the empty state reloads from the first page.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftCustomerListTabFragment.class);
                refreshData();
            }
        });
        if (!NetworkUtil2.isNetworkConnected(hostActivity)) {
            networkErrView.setVisibility(View.VISIBLE);
        } else {
            networkErrView.setVisibility(View.GONE);
        }
        // Retry: while still offline the error view stays and a toast is shown; once connected,
        // the view hides and the list reloads.
        networkErrView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftCustomerListTabFragment.class);
                if (!NetworkUtil2.isNetworkConnected(hostActivity)) {
                    networkErrView.setVisibility(View.VISIBLE);
                    hostActivity.showToast("网络有点问题");
                } else {
                    networkErrView.setVisibility(View.GONE);
                    refreshData();
                }
            }
        });
        return rootView;
    }

    /**
     * 录入意向客户
     */
    private void openAddCustomer() {
        // Opens the add-customer route through ARouter with edittype 1 and customerId -1. No
        // result is read back here.
        ARouter.getInstance().build("/view/customerAddCustomer")
                .withInt("edittype", 1).withInt("customerId", -1).navigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Turns load-more on only while the server total exceeds the rows held. With totalCount 45 and
     * 40 rows it is enabled; with 45 rows it is disabled. onCompleted on the list is called in
     * both cases.
     */
    void onLoadFinished(boolean isLoadMore) {
        if (totalCount <= customers.size()) {
            listView.setIsLoadMore(false);
        } else if (totalCount > customers.size() || !isLoadMore) {
            listView.setIsLoadMore(true);
        }
        listView.onCompleted();
    }

    /**
     * Shows the list, starts the spinner, jumps to the top and hides the network error, then asks
     * for page one. If a request is already running, loadCustomers drops the call, but these view
     * changes still apply.
     */
    void refreshData() {
        setListVisible(false);
        listView.setRefreshing(true);
        listView.scrollToPosition(0);
        networkErrView.setVisibility(View.GONE);
        loadCustomers(false);
    }

    /**
     * 列表未在刷新时重新加载
     */
    public void refreshIfIdle() {
        if (!listView.isRefreshing()) {
            refreshData();
        }
    }

    /**
     * The empty-state texts are rebuilt only when the tab index differs. For the same tab with a
     * new status, the list's top view data is reset instead.
     */
    public void onTabChanged(int tab, int status) {
        if (this.tab != tab) {
            if (tab==0&&status==0){
                emptyImage.setImageResource(R.drawable.customer_no_result);
                emptyTip1.setText("您还没有添加客户信息");
                emptyTip2.setText(Html.fromHtml("点击“<font color='#ff0000'><u>+</u></font>”添加客户信息"));
            } else {
                emptyImage.setImageResource(R.drawable.shaixuan_no_result);
                emptyTip1.setText("无筛选结果");
                emptyTip2.setText("您可以更换筛选条件试试");
                emptyTip1.setEnabled(false);
                emptyTip2.setEnabled(false);
            }
        } else {
            listView.resetTopViewData();
        }
        this.tab = tab;
        this.status = status;
        // Top padding by tab: tabs 0 and 3 use 152 dp minus 1, tabs 1 and 2 use 201 dp, and both
        // add paddingOffset. For example, if dip2px gives 304 for 152 and paddingOffset is 40, tab
        // 0 gets 304 - 1 + 40 = 343. Any other tab keeps the previous padding.
        switch (tab) {
            case 0:
                // 设置数据初始偏移量
                listView.setmRecyclerViewPaddingTop(DensityUtil.dip2px(getActivity(), 152) - 1+paddingOffset);
                break;
            case 1:
                // 设置数据初始偏移量, 顶视图有两层
                listView.setmRecyclerViewPaddingTop(DensityUtil.dip2px(getActivity(), 201) + paddingOffset);
                break;
            case 2:
                listView.setmRecyclerViewPaddingTop(DensityUtil.dip2px(getActivity(), 201) + paddingOffset);
                break;
            case 3:
                // 设置数据初始偏移量
                listView.setmRecyclerViewPaddingTop(DensityUtil.dip2px(getActivity(), 152) - 1+paddingOffset);
                break;
            default:
                break;
        }

        // Reloads with the new tab and status unless the list already shows the refresh spinner.
        if (!listView.isRefreshing()) {
            refreshData();
        }
    }

    /**
     * Requests one page of 20 rows for the current tab and status. A load-more with 40 rows held
     * asks for offset 40; a refresh, or a load-more with no rows yet, asks for offset 0. Results
     * pass through handleListData and then updateAdapter.
     */
    void loadCustomers(final boolean loadMore) {
        // Drops overlapping calls until onFinal clears the flag.
        if (loading) {
            return;
        }
        loading = true;
        int offset = loadMore && customers.size() > 0 ? customers.size() : 0;
        listView.setRefreshing(true);
        // The boolean sent with the request is true only for tab 1.
        boolean xfBool = false;
        if (tab == 1) {
            xfBool = true;
        } else {
            xfBool = false;
        }
        app.getHaofangtuoApi().getCustomerManagerListData(hostActivity.userInfo.getiUserID(),
                xfBool, tab, status, offset, 20, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object data, HttpResult response) {
                        networkErrView.setVisibility(View.GONE);
                        // The data object is cast to HftCustomerManagerListData, so the API must
                        // deliver that type for this request.
                        handleListData((HftCustomerManagerListData) data, loadMore);
                        updateAdapter(loadMore);
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // Code -1 is handled as a network failure and shows the error view. Any
                        // other code shows the server message as a toast, and the rows stay
                        // unchanged.
                        if (code == -1) {
                            networkErrView.setVisibility(View.VISIBLE);
                            hostActivity.showToast("网络有点问题");
                        } else {
                            hostActivity.showToast(msg);
                        }
                    }

                    @Override
                    public void onFinal() {
                        loading = false;
                        listView.onCompleted();
                        ((BaseHftActivity) getActivity()).dismissLoading();
                    }
                });
    }

    /**
     * A response with a null list changes nothing, not even totalCount. Otherwise it stores the
     * total, posts sub-tab counts for tabs 1 and 2, then appends the page on load-more or replaces
     * the rows on refresh.
     */
    void handleListData(HftCustomerManagerListData data, boolean loadMore) {
        if (data.getList() != null) {
            totalCount = data.getTotal();
            if (tabTitles != null && countEvent != null) {
                // Tab 1 yields six labels from the xf counts and tab 2 four from the esf counts,
                // each wrapped as "(n)", e.g. "(12)". They go out with position 2 on the shared
                // countEvent. The matching sub-tab object must be non-null for that tab.
                if (tab == 1 || tab == 2) {
                    tabTitles.clear();
                    if (tab == 1) {
                        tabTitles.add("(" + data.getXfSubTab().getAllTotal() + ")");
                        tabTitles.add("(" + data.getXfSubTab().getReportTotal() + ")");
                        tabTitles.add("(" + data.getXfSubTab().getSeeHouseTotal() + ")");
                        tabTitles.add("(" + data.getXfSubTab().getTradeTotal() + ")");
                        tabTitles.add("(" + data.getXfSubTab().getCommissionTotal() + ")");
                        tabTitles.add("(" + data.getXfSubTab().getInvalidTotal() + ")");
                    } else {
                        tabTitles.add("(" + data.getEsfSubTab().getAllTotal() + ")");
                        tabTitles.add("(" + data.getEsfSubTab().getMatchedTotal() + ")");
                        tabTitles.add("(" + data.getEsfSubTab().getRecommendedTotal() + ")");
                        tabTitles.add("(" + data.getEsfSubTab().getSignedTotal() + ")");
                    }
                    countEvent.setPosition(2);
                    countEvent.setNames(tabTitles);
                    EventBus.getDefault().post(countEvent);
                }
            }
            // Appends only when rows already exist and this is a load-more. On refresh, the
            // adapter's list is emptied before customers points at the new page; after
            // updateAdapter that list is the same object as customers. With no rows yet, the page
            // is taken as it is, even for load-more.
            if (customers != null && !customers.isEmpty()) {
                if (loadMore && customers != null && !customers.isEmpty()) {
                    customers.addAll(data.getList());
                } else if (!loadMore) {
                    clearAdapterItems();
                    customers = data.getList();
                }
            } else {
                customers = data.getList();
            }
        }
    }

    /**
     * Does nothing until the first updateAdapter creates the adapter.
     */
    private void clearAdapterItems() {
        if (adapter != null && adapter.getItems() != null) {
            adapter.getItems().clear();
        }
    }

    /**
     * Hides the list when there are no rows, then hands customers to the adapter, creating and
     * attaching it on first use, and finally updates load-more. A null customers leaves the
     * adapter on its previous list, because setItems ignores null.
     */
    void updateAdapter(boolean loadMore) {
        setListVisible(customers == null || customers.isEmpty());
        if (adapter == null) {
            adapter = new CustomerListAdapter(getActivity());
            adapter.setItems(customers);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(customers);
            adapter.notifyDataSetChanged();
        }
        onLoadFinished(loadMore);
    }

    /**
     * Passing true hides the list and false shows it; updateAdapter passes whether the rows are
     * empty.
     */
    private void setListVisible(boolean open) {
        if (open) {
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds customer rows from the list given to setItems. It keeps that reference rather than a
     * copy, so the fragment's later appends to customers show up after notifyDataSetChanged.
     */
    @Instrumented
    public class CustomerListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private Context context;
        private List<HftListCustomerBean> items = new ArrayList<HftListCustomerBean>();

        public CustomerListAdapter(Context context) {
            super();
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 在这里创建ViewHolder
            return createCustomerViewHolder(parent, viewType);
        }

        /**
         * Every holder comes from createCustomerViewHolder, so this cast holds for every row.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // 在这里填充数据到视图
            bindCustomerItem((CustomerViewHolder) holder, position);
        }

        public CustomerViewHolder createCustomerViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_hft_customer_list_tab, parent, false);
            return new CustomerViewHolder(rootView);
        }

        /**
         * Fills one row from items.get(position): name, phone, the authorization mark, and one tag
         * for each house-type flag equal to exactly 1. Click listeners are re-created on every
         * bind, capture this bind's position and read items.get(position) again when tapped.
         */
        public void bindCustomerItem(CustomerViewHolder holder, final int position) {
            if (items != null) {
                HftListCustomerBean customer = items.get(position);
                if (customer == null) {
                    return;
                }
                holder.customerName.setText(customer.getCustomerName());
                holder.customerPhone.setText(customer.getCustomerMobile());
                if (customer.getCustomerXfAuth() == 1) {
                    holder.authorizedIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.authorizedIcon.setVisibility(View.GONE);
                }

                // 客户的房源标签
                if (customer.getCustomerTypeXf() == 1) {
                    holder.newHouseType.setText(R.string.ic_customer_list_new);
                    holder.newHouseType.setVisibility(View.VISIBLE);
                } else {
                    holder.newHouseType.setVisibility(View.GONE);
                }
                if (customer.getCustomerTypeEsf() == 1) {
                    holder.secondHouseType.setText(R.string.ic_customer_list_second);
                    holder.secondHouseType.setVisibility(View.VISIBLE);
                } else {
                    holder.secondHouseType.setVisibility(View.GONE);
                }
                if (customer.getCustomerTypeHw() == 1) {
                    holder.foreignHouseType.setText(R.string.ic_customer_list_oversea);
                    holder.foreignHouseType.setVisibility(View.VISIBLE);
                } else {
                    holder.foreignHouseType.setVisibility(View.GONE);
                }

                holder.phoneIcon.setText(R.string.ic_person_center_phone_new);
                // Logs the statistics event CLICK_KHLB_BDDH with customer_id, then passes the same
                // map to the host activity's call.
                holder.phoneIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HftCustomerListTabFragment.class);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("customer_id", String.valueOf(items.get(position).getCustomerId()));
                        StatisHelper.onEventWithParams("CLICK_KHLB_BDDH", map);
                        callPhone(hostActivity, items.get(position).getCustomerMobile(), map);
                    }
                });

                // 点击后进入客户详情
                holder.itemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HftCustomerListTabFragment.class);
                        // commonUserId is a string parsed with Integer.parseInt, so a null or
                        // non-numeric value throws NumberFormatException when the row is tapped.
                        ARouter.getInstance().build("/view/customerDetail")
                                .withInt("customerId", items.get(position).getCustomerId())
                                .withInt("commonUserId", Integer.parseInt(items.get(position).getCommonUserId())).navigation();
                    }
                });
                // Intention lines show for tabs 0, 2 and 3, and for any tab when status is 0. Only
                // the remaining case, such as tab 1 with status 2, shows the loupan name and hides
                // the intentions and the earnest money.
                if (tab == 0 || tab == 2 || tab == 3 || status == 0) {
                    // An empty intention still shows its line with placeholder text rather than
                    // being hidden.
                    if (TextUtils.isEmpty(items.get(position).getCustomerIntentions())) {
                        holder.intentionHouse.setText("购房意向：暂无意向");
                        holder.intentionHouse.setVisibility(View.VISIBLE);
                    } else {
                        holder.intentionHouse.setText("购房意向：" + items.get(position).getCustomerIntentions());
                        holder.intentionHouse.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(items.get(position).getCustomerOverseaIntentions())) {
                        holder.foreignIntentionHouse.setText("海外意向：暂无意向");
                        holder.foreignIntentionHouse.setVisibility(View.VISIBLE);
                    } else {
                        holder.foreignIntentionHouse.setText("海外意向：" + items.get(position).getCustomerOverseaIntentions());
                        holder.foreignIntentionHouse.setVisibility(View.VISIBLE);

                    }
                    // Only an empty value or the exact string "0" hides the earnest-money block; a
                    // value such as "500" shows it with its icon.
                    if (TextUtils.isEmpty(customer.getCustomerEarnestMoney()) || customer.getCustomerEarnestMoney().equals("0")) {
                        holder.purchaseGoldLayout.setVisibility(View.GONE);
                    } else {
                        // 金额不为空且不为0时显示
                        holder.purchaseGoldLayout.setVisibility(View.VISIBLE);
                        holder.purchaseGoldText.setText(customer.getCustomerEarnestMoney());
                        holder.purchaseGoldIcon.setText(R.string.ic_gold_customer);
                    }
                    holder.loupanName.setVisibility(View.GONE);
                } else {
                    holder.loupanName.setVisibility(View.VISIBLE);
                    holder.loupanName.setText(customer.getCustomerLoupan());
                    holder.intentionHouse.setVisibility(View.GONE);
                    holder.foreignIntentionHouse.setVisibility(View.GONE);
                    holder.purchaseGoldLayout.setVisibility(View.GONE);
                }

                // 根据当前位置，隐藏分割线
                if (totalCount - 1 == position) {
                    // Position is compared with the server total, not items.size(). With
                    // totalCount 45, only row 44 shows the bottom block and hides its divider.
                    holder.bottomBlock.setVisibility(View.VISIBLE);
                    holder.secondDivider.setVisibility(View.GONE);
                } else {
                    holder.bottomBlock.setVisibility(View.GONE);
                    holder.secondDivider.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Dials through the host activity and passes the statistics map along.
         */
        public void callPhone(Activity act, final String phoneNumber, HashMap<String, String> map) {
            hostActivity.callPhoneWithExtras(phoneNumber, map);
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        public List<HftListCustomerBean> getItems() {
            return items;
        }

        /**
         * A null list is ignored and the previous one kept. Otherwise the reference is stored as
         * it is.
         */
        public void setItems(List<HftListCustomerBean> items) {
            if (items == null) return;
            this.items = items;
        }

        /**
         * Only records the click trail; rows use their own listeners, set in bindCustomerItem.
         */
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, HftCustomerListTabFragment.class);
        }
    }

    /**
     * Routes the list's pull-to-refresh and load-more gestures to the fragment.
     */
    class RefreshListener implements SwipeRefreshRecyclerView.SwipeRefreshListener {
        @Override
        public void onRefresh() {
            HftCustomerListTabFragment.this.loadCustomers(false);
        }

        @Override
        public void onLoadMore() {
            // The next page is fetched only while the server total exceeds the rows held.
            // Otherwise load-more is turned off and a no-more-data toast is shown.
            int cnt = customers.size();
            if (totalCount > cnt) {
                HftCustomerListTabFragment.this.loadCustomers(true);
            } else {
                HftCustomerListTabFragment.this.onLoadFinished(true);
                hostActivity.showToast("暂无更多数据");
            }
        }
    }

    /**
     * Looks up each row view once per holder, so binding never searches the layout again.
     */
    public class CustomerViewHolder extends RecyclerView.ViewHolder {

        TextView customerName;
        IconFontTextView newHouseType;
        IconFontTextView secondHouseType;
        IconFontTextView foreignHouseType;
        TextView customerPhone;
        IconFontTextView phoneIcon;
        TextView intentionHouse;

        View topBlock;
        View bottomBlock;// 白色
        RelativeLayout itemContainer;
        LinearLayout purchaseGoldLayout;
        TextView purchaseGoldText;
        IconFontTextView purchaseGoldIcon;
        TextView foreignIntentionHouse;
        View secondDivider;// 分割线
        TextView loupanName;// 楼盘名
        ImageView authorizedIcon; //授权标记

        public CustomerViewHolder(View rootView) {
            super(rootView);
            customerName = (TextView) rootView.findViewById(R.id.customer_name);
            newHouseType = (IconFontTextView) rootView.findViewById(R.id.newhouse_type);
            secondHouseType = (IconFontTextView) rootView.findViewById(R.id.secondhouse_type);
            foreignHouseType = (IconFontTextView) rootView.findViewById(R.id.foreignhouse_type);
            customerPhone = (TextView) rootView.findViewById(R.id.customer_phone);
            phoneIcon = (IconFontTextView) rootView.findViewById(R.id.icon_phone);
            intentionHouse = (TextView) rootView.findViewById(R.id.intention_house);
            foreignIntentionHouse = (TextView) rootView.findViewById(R.id.foreign_intention_house);
            itemContainer = (RelativeLayout) rootView.findViewById(R.id.item_contain_ll);
            purchaseGoldLayout = (LinearLayout) rootView.findViewById(R.id.purchase_gold_ll);
            purchaseGoldText = (TextView) rootView.findViewById(R.id.purchase_gold_tv);
            purchaseGoldIcon = (IconFontTextView) rootView.findViewById(R.id.purchase_gold_icon);
            loupanName = (TextView) rootView.findViewById(R.id.loupan_name);
            secondDivider = rootView.findViewById(R.id.item_hft_secondary_second_divider);
            bottomBlock = rootView.findViewById(R.id.item_hft_bottom_white_block);
            topBlock = rootView.findViewById(R.id.item_hft_top_white_block1);
            authorizedIcon = (ImageView) rootView.findViewById(R.id.iv_authorized);
        }
    }

    @Subscribe
    public void onEvent(EventActionBean bean) {
        // Any other action is ignored; an in-progress refresh also skips this one. The add page
        // (AddCustomerNewActivity, the tab's "+") posts "customer_info_refresh".
        if ("INTENTION_CUSTOMER_REFRESH".equals(bean.getAction()) || "customer_info_refresh".equals(bean.getAction())) {
            refreshIfIdle();
        }
    }
}
