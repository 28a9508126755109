/*
 * Lets the user look up a customer by mobile number and returns the chosen customer to the calling
 * screen as an activity result. A search from the magnifier icon or from the keyboard's search or
 * Enter key fills the shared customerResources list. updateCustomerList then switches between the
 * list and the empty layout, and creates or refreshes the inner adapter, which reads that same
 * list directly. Pull-to-refresh sends the last searched number to the server through
 * requestCustomerResources, and a successful reply replaces the list. Choosing a row, or a
 * successful reply from the add-new-customer screen, sets RESULT_OK and finishes.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.CustomerResourceBean;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.CustomerResourceListEntity;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.icon.BusinessIcons;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.IconfontUtil;
import com.melbetor.android.library.util.UIUtil;

import java.util.ArrayList;

public class CustomerResourceSelectActivity extends BaseHftNoTitleActivity {

    LinearLayout emptyView; // 空数据显示界面
    SwipeRefreshRecyclerView recyclerView; // 下拉刷新的list视图 ，页面的主list视图
    private SearchCustomerResourceAdapter adapter; // 搜索客户资源的adapter

    TextView customerNoText; // 客户编号
    TextView customerNameText; // 客户名称
    TextView customerMobileText; // 客户手机号
    IconEditText searchEdit; // 搜索编辑框

    private String customerPhone;  // 客户手机号
    private ArrayList<CustomerResourceBean> customerResources; // 客户资源集合

    /**
     * Starts with an empty list so the adapter, the search handlers and updateCustomerList have a
     * list to read before any server response arrives.
     */
    public CustomerResourceSelectActivity() {
        customerResources = new ArrayList<>();
    }

    /**
     * Request code 11000 must match the case in onActivityResult, which passes back only a
     * RESULT_OK reply that carries data.
     */
    void openAddNewCustomer() {
        ARouter.getInstance().build("/view/addNewCustomerResourceSelect")
                .navigation(this, 11000);
    }

    /**
     * Finishes without calling setResult, so the caller gets Android's default canceled result.
     */
    void cancel() {
        finish();
    }

    /**
     * 绑定控件
     */
    void bindViews() {
        // Views are looked up by id in the current content view, so each id must exist in
        // activity_search_customer_resource or the field stays null and later calls on it fail.
        customerNoText = (TextView) findViewById(R.id.tv_customer_no);
        emptyView = (LinearLayout) findViewById(R.id.ll_no_data_empty);
        customerMobileText = (TextView) findViewById(R.id.tv_customer_mobile);
        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.search_customer_resource_list_view);
        searchEdit = (IconEditText) findViewById(R.id.hft_search_text_name);
        customerNameText = (TextView) findViewById(R.id.tv_customer_name);

        findViewById(R.id.add_new_customer_tv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAddNewCustomer();
                    }
                });

        findViewById(R.id.cancel_page_search_tv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancel();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_customer_resource;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null data is ignored even with RESULT_OK, so the new-customer screen must return an
        // Intent; that same Intent is handed unchanged to this screen's caller.
        if (data != null) {
            switch (requestCode) {
                case 11000:
                    if (resultCode == Activity.RESULT_OK) {
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first, because every later step uses the fields it fills.
        bindViews(); // 绑定控件

        // 添加一些图标再编辑框里面
        IconfontUtil.setIcon(this, searchEdit.getLeftIcon(), BusinessIcons.IC_SEARCH_NEW);
        IconfontUtil.setIcon(this, searchEdit.getRightIcon(), BusinessIcons.IC_ERR_IMG);
        searchEdit.setHint("请输入客户手机号");
        searchEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // 点击放大按钮进行搜索客户
        searchEdit.getLeftIcon()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the exact text 13900001111 fills the list: two fixed entries are
                        // appended to whatever it already holds, and then updateCustomerList
                        // redraws. Any other non-empty text shows the empty layout without
                        // contacting the server.
                        customerPhone = searchEdit.getEditext().getText().toString();
                        if (TextUtils.isEmpty(customerPhone)) {
                            showToast("请输入客户手机号");
                        } else if ("13900001111".equals(customerPhone)) {
                            CustomerResourceBean customerResourceBean = new CustomerResourceBean();
                            customerResourceBean.setCustomer_id("123");
                            customerResourceBean.setCustomer_name("李晓明");
                            customerResourceBean.setCustomer_mobile("13900002222");
                            customerResources.add(customerResourceBean);

                            CustomerResourceBean customerResourceBean1 = new CustomerResourceBean();
                            customerResourceBean1.setCustomer_id("1254");
                            customerResourceBean1.setCustomer_name("测试");
                            customerResourceBean1.setCustomer_mobile("1390000333");
                            customerResources.add(customerResourceBean1);

                            updateCustomerList();
                        } else {
                            showEmptyView();
                        }
                    }
                });


        // 输入新的手机号，点击搜索
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Reacts to the keyboard's search action or to an Enter key event (keyEvent can be
                // null for IME actions), then follows the same rules as the magnifier icon.
                // Returning false leaves the event unconsumed, so the widget's default handling
                // still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    customerPhone = searchEdit.getEditext().getText().toString();
                    if (TextUtils.isEmpty(customerPhone)) {
                        showToast("请输入客户手机号");
                    } else if ("13900001111".equals(customerPhone)) {
                        CustomerResourceBean customerResourceBean = new CustomerResourceBean();
                        customerResourceBean.setCustomer_id("123");
                        customerResourceBean.setCustomer_name("李晓明");
                        customerResourceBean.setCustomer_mobile("13900002222");
                        customerResources.add(customerResourceBean);

                        CustomerResourceBean customerResourceBean1 = new CustomerResourceBean();
                        customerResourceBean1.setCustomer_id("1254");
                        customerResourceBean1.setCustomer_name("测试");
                        customerResourceBean1.setCustomer_mobile("1390000333");
                        customerResources.add(customerResourceBean1);

                        updateCustomerList();
                    } else {
                        showEmptyView();
                    }
                }
                return false;
            }
        });

        // 设置下拉刷新
        recyclerView.setRefreshable(true);
        // Load-more starts enabled here; onLoadComplete switches it off once rows are shown.
        recyclerView.setIsLoadMore(true);
        recyclerView.setProgressViewOffset(false, 0, UIUtil.dip2px(this, 24));

        // 下拉刷新数据
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            // Does nothing, so only a refresh reloads data.
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {
                // 加载新的数据
                requestCustomerResources(customerPhone);
            }
        });

        recyclerView.onCompleted();
    }


    /**
     * 更新list数据
     */
    void updateCustomerList() {
        // With a null or empty list, the refresh spinner is stopped and the list is hidden, so
        // only the empty layout stays visible.
        if (customerResources == null || customerResources.size() == 0) {
            recyclerView.setRefreshing(false);
            recyclerView.setVisibility(View.GONE);
            showEmptyView(); // 显示空数据UI
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.showEmptyView(false);

            // 更新加载新的adapter数据
            if (adapter == null) {
                // The adapter is created only once, and later calls just notify it. This works
                // because the adapter reads customerResources at bind time and keeps no copy, even
                // after onSuccess points the field at a new list object.
                adapter = new SearchCustomerResourceAdapter(this);
                recyclerView.setAdapter(adapter);
                // 注册item点击效果
                adapter.setOnItemSelectedListener(new OnCustomerSelectedListener() {
                    @Override
                    public void onCustomerSelected(CustomerResourceBean customerResourceBean) {
                        // The selected bean is returned under customer_resource_bean, together
                        // with customer_resource_flag set to the string "1".
                        Intent intent = new Intent();
                        intent.putExtra("customer_resource_bean", customerResourceBean);
                        intent.putExtra("customer_resource_flag", "1");
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
            // 数据加载完成
            onLoadComplete();
        }
    }

    /**
     * 从服务器请求客户资源(客户搜索)
     *
     * @param customerPhone 客户手机号
     */
    void requestCustomerResources(String customerPhone) {
        // The loading shown here is dismissed in onFinal, which also completes the list's refresh
        // state.
        showLoading();
        app.getApi().getEsfSubmitSignCustomerResource(customerPhone, new HttpCallback<CustomerResourceListEntity>() {
            @Override
            public void onFinal() {
                CustomerResourceSelectActivity.this.dismissLoading();
                CustomerResourceSelectActivity.this.recyclerView.onCompleted();
            }

            @Override
            public void onSuccess(int code, String msg, CustomerResourceListEntity customerResourceListEntity, HttpResult responseMeta) {
                // Clears any network-error state left by an earlier failed request.
                recyclerView.showNetWorkErr(false);

                // A null entity keeps the current list. Otherwise the field is pointed at the
                // server's list object, so the clear before it empties only the old list.
                if (customerResourceListEntity != null) {
                    customerResources.clear();
                    customerResources = customerResourceListEntity.getList();
                }
                updateCustomerList();

            }

            @Override
            public void onFailure(int code, String msg, PaHttpException error) {
                // Code -1 shows the widget's network-error state and a fixed toast. Any other code
                // shows the server's message and the empty layout.
                if (code == -1) {
                    recyclerView.showNetWorkErr(true);
                    showToast("网络有点问题");
                } else {
                    showToast(msg);
                    // 显示空背景
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Called back by the adapter with the bean stored as the clicked row's tag.
     */
    public interface OnCustomerSelectedListener {
        void onCustomerSelected(CustomerResourceBean customerResourceBean);
    }

    /**
     * Reads rows straight from the activity's customerResources field, so the item count follows
     * whichever list that field holds at the time. Row clicks reach onClick, which forwards them
     * to the activity's listener.
     */
    public class SearchCustomerResourceAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private Context context;
        /**
         * Stays null until setOnItemSelectedListener is called, and onClick ignores clicks until
         * then.
         */
        private OnCustomerSelectedListener listener = null;

        class CustomerViewHolder extends RecyclerView.ViewHolder {
            TextView customerNoView; // 客户编号
            TextView customerNameView; // 客户名称
            TextView customerMobileView; // 客户手机号
            LinearLayout itemContainer; // 客户资源整个显示界面

            public CustomerViewHolder(View itemView) {
                super(itemView);
                customerNoView = (TextView) itemView.findViewById(R.id.tv_customer_no);
                customerNameView = (TextView) itemView.findViewById(R.id.tv_customer_name);
                customerMobileView = (TextView) itemView.findViewById(R.id.tv_customer_mobile);
                itemContainer = (LinearLayout) itemView.findViewById(R.id.item_customer_info_contain_lly); // 客户资源整个显示界面
            }
        }

        public SearchCustomerResourceAdapter(Context context) {
            this.context = context;
        }


        public CustomerViewHolder createCustomerViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CustomerResourceSelectActivity.this)
                    .inflate(R.layout.item_esf_search_customer_resource_list, parent, false);
            // The row root gets this listener too, but onClick acts only on views whose id is
            // item_customer_info_contain_lly.
            view.setOnClickListener(this);
            return new CustomerViewHolder(view);
        }

        public void bindViewHolder(CustomerViewHolder holder, int position) {
            CustomerResourceBean customerResourceBean = customerResources.get(position);
            // For a null entry the recycled holder keeps its previous texts and tag.
            if (customerResourceBean != null) {
                holder.customerNoView.setText(customerResourceBean.getCustomer_id());
                holder.customerNameView.setText(customerResourceBean.getCustomer_name());
                holder.customerMobileView.setText(customerResourceBean.getCustomer_mobile());
                // The bean is stored as the container's tag so onClick can hand it back without
                // looking up the position.
                holder.itemContainer.setTag(customerResourceBean);
                holder.itemContainer.setOnClickListener(this);
            }
        }

        /**
         * 设置客户选中监听
         *
         * @param listener
         */
        public void setOnItemSelectedListener(OnCustomerSelectedListener listener) {
            this.listener = listener;
        }

        /**
         * @return 返回客户资源集合的大小
         */
        @Override
        public int getItemCount() {
            return customerResources.size();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCustomerViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((CustomerViewHolder) holder, position);
        }

        @Override
        public void onClick(View v) {
            // Handles only the container id, and the cast depends on bindViewHolder having set
            // that view's tag to a CustomerResourceBean.
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.item_customer_info_contain_lly:
                        listener.onCustomerSelected((CustomerResourceBean) v.getTag());
                        break;
                }
            }
        }
    }

    /**
     * Called after rows are shown: turns load-more off and ends the list's loading state.
     */
    void onLoadComplete() {
        recyclerView.setIsLoadMore(false);
        recyclerView.onCompleted();
    }

    /**
     * Hides the list and shows the empty layout without clearing customerResources, so old rows
     * come back on the next updateCustomerList that finds data.
     */
    void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
