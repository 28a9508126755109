/*
 * Shows one customer's second-hand house report records as a paged, pull-to-refresh list inside
 * CustomerDetailActivity, which supplies the customer ids, the alert dialog and the values passed
 * on when navigating. onCreateView wires the refresh widget and fires the first request. A
 * pull-down resets offset to 0 and load-more moves it to the list size. Every request ends in
 * onFinal, which hides the spinner and redraws from houseList and totalCount. houseList is shared
 * by the fragment and its inner adapter, which reads it directly. The fragment registers on the
 * default EventBus in onCreateView and unregisters in onDestroy; it reloads when a
 * SecondHouseGenjinInfoBean event arrives and posts a ScrollEvent on every scroll.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.customer.house.SecondHouseGenjinInfoBean;
import com.fenralia.haofangtuo.api.customer.newhouse.HouseBaoBeiListBean;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseBaoBeiBean;
import com.fenralia.haofangtuo.base.BaseHftFragment;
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
import org.greenrobot.eventbus.Subscribe;

public class SecondHouseBaobeiFrgment extends BaseHftFragment {

    private SwipeRefreshRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private TextView msgImageView;
    private TextView msgTipView;
    /**
     * Host activity cast in onAttach; request parameters, alerts and navigation extras all come
     * from it, so it must be set before onCreateView runs.
     */
    private CustomerDetailActivity customerDetailActivity;

    /**
     * Created lazily the first time refreshList finds rows; later refreshes only notify it.
     */
    private BaobeiAdapter adapter;

    /**
     * Start index of the next request: 0 for a refresh, houseList.size() for load-more, and reset
     * to the list size after a failed refresh.
     */
    private int offset = 0;
    /**
     * Total number of records on the server side; compared with houseList.size() to decide whether
     * load-more stays enabled.
     */
    private int totalCount;
    /**
     * Rows shown by the list; the adapter reads this same instance for its count and its bindings.
     */
    private ArrayList<HouseBaoBeiListBean> houseList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the fragment is attached to any other activity, so it can
        // only live inside CustomerDetailActivity.
        customerDetailActivity = (CustomerDetailActivity) activity;
    }

    /**
     * Looks up the views in fragment_house_baobei; must run before setupRefresh and loadData,
     * which both use refreshRecyclerView.
     */
    private void bindViews(View view) {
        refreshRecyclerView = (SwipeRefreshRecyclerView) view.findViewById(R.id.swiperefreshrecyclerview);
        msgImageView = (TextView) view.findViewById(R.id.msg_imageview);
        emptyLayout = (LinearLayout) view.findViewById(R.id.have_no_data_empty_layout);
        msgTipView = (TextView) view.findViewById(R.id.msg_tip1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_baobei, container, false);
        bindViews(view);
        // The empty layout is generic, so its tip text is set here to the no-second-hand-report
        // message.
        msgTipView.setText("没有二手房报备记录");
        setupRefresh();
        // First page starts at offset 0, with the spinner already turned on by setupRefresh.
        loadData(offset);
        // The inner RecyclerView belongs to the refresh widget and may be null, hence the check
        // before attaching the scroll listener.
        recyclerView = refreshRecyclerView.getRecyclerView();
        if(recyclerView != null) {
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Every scroll step is broadcast, built from the RecyclerView itself, so other
                    // subscribers can follow this list's position.
                    EventBus.getDefault().post(ScrollEvent.create(recyclerView));
                }
            });
        }
        // The guard avoids a second register call, which EventBus rejects with an exception, when
        // the view is recreated while the fragment instance lives on.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    public void setupRefresh(){
        refreshRecyclerView.setRefreshable(true);
        refreshRecyclerView.setIsLoadMore(true);
        // Places the refresh spinner 50dp from the top, converted to pixels for the current screen
        // density.
        refreshRecyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(getActivity(), 50.0F));
        refreshRecyclerView.setRefreshing(true);
        refreshRecyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {   // 下拉刷新监听
                // A pull-down always restarts from the first page.
                offset = 0;
                loadData(offset);
            }

            @Override
            public void onLoadMore() {   // 加载更多监听
                // Next page begins after the rows already held; e.g. 20 rows with totalCount 25
                // loads from 20, while 25 of 25 ends load-more and shows a no-more-data alert
                // instead.
                offset = houseList.size();
                if(totalCount > offset) {
                    loadData(offset);
                } else {
                    updateLoadMore();
                    customerDetailActivity.showAlert("暂无更多数据", new String[0]);
                }
            }
        });
    }

    /**
     * Requests up to 10 records from start for the host's customer and user; the callback's
     * onFinal redraws the list whether the call succeeded or failed.
     */
    public void loadData(int start) {
        showRefreshing();
        app.getHaofangtuoApi().getSecondHouseBaoBei(customerDetailActivity.customerId, customerDetailActivity.commonUserId, start, 10, new HttpCallback<NewHouseBaoBeiBean>() {
            @Override
            public void onSuccess(int statusCode, String message, NewHouseBaoBeiBean newHouseBaoBeiBean, HttpResult httpResult) {

            }

            @Override
            public void onFailure(int errCode, String errMessage, PaHttpException e) {
                // Without this, offset would stay 0 after a failed pull-down, and a later onEvent
                // reload would restart from the top instead of from the rows still shown.
                if(offset == 0) { //刷新请求失败后，恢复offset值
                    offset = houseList.size();
                }
                // Shows the server's error text with no extra format arguments.
                customerDetailActivity.showAlert(errMessage, new String[0]);
            }

            @Override
            public void onFinal() {
                // Runs after both success and failure, so the spinner is cleared and the view
                // redrawn on every outcome.
                hideRefreshing();
                refreshList();
            }
        });
    }

    /**
     * Chooses between the empty layout and the list from houseList: an empty list hides the
     * RecyclerView and turns off load-more, while a non-empty one builds or notifies the adapter
     * and then re-evaluates load-more.
     */
    void refreshList() {
        if(houseList == null ||houseList.size() == 0) {
            refreshRecyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            refreshRecyclerView.setIsLoadMore(false);
        } else {
            emptyLayout.setVisibility(View.GONE);
            refreshRecyclerView.setVisibility(View.VISIBLE);
            if(adapter == null) {
                adapter =  new BaobeiAdapter(getActivity());
                refreshRecyclerView.setAdapter(adapter);
            }else {
                adapter.notifyDataSetChanged();
            }
            updateLoadMore();
        }
    }

    /**
     * Keeps load-more on only while the server reports more records than are held, e.g. totalCount
     * 25 with 20 rows enables it and 25 rows disables it; onCompleted then ends the widget's
     * loading state.
     */
    void updateLoadMore() {
        if(totalCount <= houseList.size()) {
            refreshRecyclerView.setIsLoadMore(false);
        }else if(totalCount > houseList.size()) {
            refreshRecyclerView.setIsLoadMore(true);
        }else if(offset == 0) {
            refreshRecyclerView.setIsLoadMore(true);
        }
        refreshRecyclerView.onCompleted();
    }

    void hideRefreshing(){
        refreshRecyclerView.setRefreshing(false);
    }

    void showRefreshing() {
        refreshRecyclerView.setRefreshing(true);
    }

    /**
     * Any follow-up record event reloads from the current offset rather than from the first page.
     */
    @Subscribe
    public void onEvent(SecondHouseGenjinInfoBean bean) {
        LogUtil.log("hft_debug", "onEvent---------");
        loadData(offset);
    }

    /**
     * Adapter over the fragment's houseList; as an inner class it reads the list and the host
     * activity straight from the enclosing fragment.
     */
    public class BaobeiAdapter extends RecyclerView.Adapter {
        private Context context;
        /**
         * Given to each new holder, which invokes it only when it is non-null.
         */
        private ItemClickListener clickListener;

        public BaobeiAdapter(Context context) {
            this.context = context;
        }

        @Override
        public BaobeiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_baobei_second_house_list, parent, false);
            return new BaobeiViewHolder(view, clickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaobeiViewHolder baobeiViewHolder = (BaobeiViewHolder) holder;
            bindItemView(baobeiViewHolder, position);
        }

        @Override
        public int getItemCount() {
            // Count follows houseList directly, so notifyDataSetChanged is enough after the list
            // changes.
            return houseList.size();
        }

        /**
         * Fills one row from the bean at position and binds both buttons; the bean is captured as
         * final so each click handler navigates with that row's own data.
         */
        public void bindItemView(BaobeiViewHolder holder, int position) {
            final HouseBaoBeiListBean bean = houseList.get(position);
            if (bean != null) {
                holder.houseNameView.setText(bean.getLoupanName());
                holder.baobeiDateView.setText(bean.getUpdateTime());
                // The latest status is shown wrapped in parentheses after the date.
                holder.baobeiInfoView.setText("(" + bean.getLastestStatus() + ")");
                holder.genjinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records the click with CrashTrail before navigating.
                        CrashTrail.getInstance().onClickEventEnter(view, SecondHouseBaobeiFrgment.class);
                        // Opens the follow-up screen through ARouter with the customer's name and
                        // id plus the whole row bean, which travels as a Parcelable.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/customerGenJinInfo").withString("CustomerNameStr", customerDetailActivity.customerName)
                                .withInt("customerId", customerDetailActivity.customerId).withParcelable("bean", bean).navigation();
                    }
                });
                holder.orderDateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, SecondHouseBaobeiFrgment.class);
                        // Opens the progress detail screen keyed by the customer, dk, order,
                        // loupan and house ids; tag 1 and referer_m "ckjd" are passed as fixed
                        // values.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/xfCustomerProgressDetailVC").withInt("customerId", customerDetailActivity.customerId)
                                .withInt("dkId", bean.getDkId()).withInt("_orderID", bean.getOrderId()).withInt("loupanId", bean.getLoupanId())
                                .withInt("houseId", bean.getHouseId()).withInt("tag", 1).withString("referer_m", "ckjd").navigation();
                    }
                });
            }
        }

    }
    /**
     * Holder for one report row; the whole item view is its click target, and taps are forwarded
     * to the adapter's listener with the current adapter position.
     */
    @Instrumented
    public class BaobeiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ItemClickListener clickListener;
        TextView houseNameView;
        TextView baobeiDateView;
        TextView baobeiInfoView;
        TextView genjinButton;
        TextView orderDateButton;
        LinearLayout container;
        public BaobeiViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            houseNameView = (TextView) itemView.findViewById(R.id.house_name);
            baobeiDateView = (TextView) itemView.findViewById(R.id.baobei_date);
            baobeiInfoView = (TextView) itemView.findViewById(R.id.baobei_info);
            genjinButton = (TextView) itemView.findViewById(R.id.genjin_btn);
            orderDateButton = (TextView) itemView.findViewById(R.id.baobei_order_date_button);
            container = (LinearLayout) itemView.findViewById(R.id.lly);
            clickListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            CrashTrail.getInstance().onClickEventEnter(view, SecondHouseBaobeiFrgment.class);
            if (clickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is no
                // longer bound to a row when the tap is handled.
                clickListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
