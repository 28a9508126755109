/*
 * Lists existing customers in a refreshable list, fetched 20 rows at a time. Tapping a customer
 * posts their name and mobile on the default EventBus and finishes the host activity. Each onStart
 * sets up the list and starts a refresh. loadCustomers refuses to run while isLoading is set,
 * picks an offset, and its callback merges the page in handleCustomerData. onFinal then redraws
 * through updateCustomerList, which ends in updateLoadState, and that clears isLoading. The
 * server's totalCount decides whether load-more stays enabled.
 */
package com.fenralia.haofangtuo.business;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.CustomerSearchBean;
import com.fenralia.haofangtuo.api.customer.HftListCustomerBean;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.customer.HftCustomerListData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新客户 - 存量数据 - > 客户
 */
public class ExistCustomerListFragment extends BaseHftFragment {
    private LinearLayout emptyLayout;
    private CustomerAdapter customerAdapter;
    private SwipeRefreshRecyclerView swipeRefreshList;
    /**
     * Rows currently held. handleCustomerData may replace this with the server's list object, and
     * updateCustomerList hands the same reference to the adapter.
     */
    private ArrayList<HftListCustomerBean> customers = new ArrayList<>();

    /**
     * Blocks overlapping requests. It is set in loadCustomers and cleared only in updateLoadState.
     */
    private boolean isLoading = false;// 是否正在加载
    /**
     * Server total from the last page that carried a list; it is compared with customers.size() to
     * decide on load-more.
     */
    private int totalCount;

    /**
     * Keeps the list reference given to setCustomers rather than a copy, so clearing or appending
     * to that list elsewhere changes what it shows once it is notified.
     */
    public class CustomerAdapter extends RecyclerView.Adapter {
        private List<HftListCustomerBean> houses = new ArrayList<>();
        private Context context;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((CustomerViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCustomerViewHolder(parent, viewType);
        }

        public CustomerAdapter(Context context) {
            this.context = context;
        }

        public List<HftListCustomerBean> getCustomers() {
            return houses;
        }

        /**
         * A null list is ignored and the previous one stays.
         */
        public void setCustomers(List<HftListCustomerBean> houses) {
            if (houses == null) {
                return;
            }
            this.houses = houses;
        }

        public CustomerViewHolder createCustomerViewHolder(ViewGroup parent, int viewType) {
            return new CustomerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fragment_customer, parent, false));
        }

        /**
         * Each row's click builds a CustomerSearchBean holding only the name and mobile, posts it
         * on the default EventBus and finishes the host activity. A null item gets no text and no
         * listener.
         */
        public void bindViewHolder(CustomerViewHolder holder, int position) {
            final HftListCustomerBean item = houses.get(position);
            if (item != null) {
                holder.nameTv.setText(item.getCustomerName());
                holder.telTv.setText(item.getCustomerMobile());
                final CustomerSearchBean searchBean = new CustomerSearchBean();
                searchBean.setCustomerName(item.getCustomerName());
                searchBean.setCustomerMobile(item.getCustomerMobile());

                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, ExistCustomerListFragment.class);
                        EventBus.getDefault().post(searchBean);
                        getActivity().finish();

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return houses == null ? 0 : houses.size();
        }
    }


    public class CustomerViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView telTv;
        LinearLayout itemLayout;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            this.nameTv = (TextView) itemView.findViewById(R.id.item_customer_name);
            this.telTv = (TextView) itemView.findViewById(R.id.item_customer_tel);
            this.itemLayout = (LinearLayout) itemView.findViewById(R.id.item_customer_layout);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exist_customer_list, container, false);
        emptyLayout = (LinearLayout) view.findViewById(R.id.fragment_exist_customer_empty_layout);
        swipeRefreshList = (SwipeRefreshRecyclerView) view.findViewById(R.id.fragment_exist_customer_list);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to the fragment rewires the listeners and reloads
        // from offset 0.
        initListView();
    }

    private void initListView() {
        // Load-more starts off, and updateLoadState turns it on once totalCount exceeds the number
        // of rows held.
        swipeRefreshList.setIsLoadMore(false);
        swipeRefreshList.setRefreshable(true);
        swipeRefreshList.setProgressViewOffset(false, 0, DensityUtil.dip2px(getActivity(), 24.0F));
        swipeRefreshList.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                loadCustomers(false);
            }

            @Override
            public void onLoadMore() {
                // Fetches more only when the server reported more rows than are held. Otherwise
                // updateLoadState resets the widget and a toast says there is no more data.
                if (totalCount > customers.size()) {
                    StatisHelper.onEventPa("QBYY_CLICK_KHLBY_REFRESH");// 统计
                    loadCustomers(true);
                } else {
                    updateLoadState(true);
                    activity.showToast("暂无更多数据");
                }
            }
        });

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ExistCustomerListFragment.class);
                refreshCustomers();
            }
        });
        // Initial load when the list is set up.
        refreshCustomers();
    }


    private void setListHidden(boolean hidden) {
        if (hidden) {
            swipeRefreshList.setVisibility(View.GONE);
        } else {
            swipeRefreshList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新
     */
    private void refreshCustomers() {
        setListHidden(false);
        // Makes the list visible and sets the refresh indicator before asking for rows from offset
        // 0.
        swipeRefreshList.setRefreshing(true);
        loadCustomers(false);
    }

    /**
     * Row offset sent with each request: 0 for a refresh and the number of rows held for
     * load-more. pageStart is never changed in this class and is always sent as 0.
     */
    private int listOffset = 0;// 列表偏移量
    private int pageStart = 0;

    private void loadCustomers(final boolean isLoadMore) {
        // Drops the call while a request is running; the onFinal path clears isLoading through
        // updateLoadState.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // A refresh starts again from offset 0.
        if (isLoadMore && customers.size() > 0) {
            // Example: with 20 rows held, load-more asks for 20 more starting at offset 20.
            // Load-more with an empty list keeps the previous offset.
            listOffset = customers.size();
        } else if (!isLoadMore) {
            listOffset = 0;
        }
        app.getHaofangtuoApi().getCustomerListData(pageStart, listOffset, 20,
                new HttpCallback<HftCustomerListData>() {
                    @Override
                    public void onSuccess(int code, String msg, HftCustomerListData data, HttpResult result) {
                        handleCustomerListSuccess(code, msg, data, result);
                    }

                    private void handleCustomerListSuccess(int code, String msg, HftCustomerListData data, HttpResult result) {
                        handleCustomerData(data, isLoadMore);
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // Failure only shows the message; customers and totalCount are left as
                        // they were.
                        activity.showToast(msg);
                    }

                    @Override
                    public void onFinal() {
                        // Redraws with whatever customers now holds and then releases the loading
                        // guard.
                        updateCustomerList(isLoadMore);
                    }
                });
    }

    /**
     * Merges a page into customers. An empty list takes the server list as it is, load-more
     * appends to it, and a refresh clears the adapter's list and then takes the new one.
     * totalCount is updated only when the page has a list.
     */
    private void handleCustomerData(HftCustomerListData data, boolean isLoadMore) {
        if (null != data.getList()) {
            totalCount = data.getTotal();
            if (customers == null || customers.isEmpty()) {
                customers = data.getList();
            } else {
                if (isLoadMore && customers != null && !customers.isEmpty()) {
                    customers.addAll(data.getList());
                } else if (!isLoadMore) {
                    // Empties the list the adapter holds, which is the same object as customers
                    // until the reassignment below.
                    clearCustomers();
                    customers = data.getList();
                }
            }
        }
    }

    /**
     * Hides the list when it is empty. It creates and attaches the adapter on first use, or
     * otherwise hands it the current list and notifies it, and then updates the load-more state.
     */
    private void updateCustomerList(boolean isLoadMode) {
        setListHidden(customers == null || customers.isEmpty());
        if (customerAdapter == null) {
            customerAdapter = new CustomerAdapter(getActivity());
            customerAdapter.setCustomers(customers);
            swipeRefreshList.setAdapter(customerAdapter);
        } else {
            customerAdapter.setCustomers(customers);
            customerAdapter.notifyDataSetChanged();
        }
        updateLoadState(isLoadMode);
    }

    /**
     * Turns load-more off once all totalCount rows are held and keeps it on otherwise, then tells
     * the widget the operation has completed and releases isLoading. Example: a total of 45 with
     * 40 rows held keeps load-more on; with 45 held it is turned off.
     */
    private void updateLoadState(boolean isLoadMode) {
        if (totalCount <= customers.size()) {
            swipeRefreshList.setIsLoadMore(false);
        } else if ((totalCount > customers.size()) || !isLoadMode) {
            swipeRefreshList.setIsLoadMore(true);
        }
        swipeRefreshList.onCompleted();
        isLoading = false;
    }

    /**
     * Empties the adapter's current list in place instead of replacing it; nothing happens when no
     * adapter exists yet.
     */
    private void clearCustomers() {
        if (customerAdapter != null && customerAdapter.getCustomers() != null) {
            customerAdapter.getCustomers().clear();
        }
    }
}
