/*
 * Lists the stores for an order and returns the picked store to the calling activity. onCreate
 * sets up the swipe-refresh list and calls loadData, which requests the store list by orderId. A
 * successful response with a door list replaces all of shopList. ShopAdapter reads shopList
 * directly, and updateView switches between the list and the empty layout. Tapping a row returns
 * that MenDianInfoBean under "MenDianInfoBean" with RESULT_OK and finishes. offset and total are
 * only used to decide whether load-more runs and whether it stays switched on.
 */
package com.fenralia.haofangtuo.business.order.chengjiayuyue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.fenralia.haofangtuo.api.chengjiayuyueapi.MenDianInfoBean;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.MenDianInfoList;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;

@Route(path = "/view/menDianInfo")
@Instrumented
public class MenDianInfo  extends BaseHftTitleActivity implements ItemClickListener {

    SwipeRefreshRecyclerView recyclerView;
    TextView labelTv, backTv;
    /**
     * Created on the first non-empty result. After that, updateView only calls
     * notifyDataSetChanged.
     */
    private ShopAdapter adapter;
    /**
     * Read but not set in this class, so its default is 0 unless assigned elsewhere; compared with
     * shopList.size() for load-more.
     */
    private int total;
    @Autowired(name = "orderId")
    String orderId;
    private ArrayList<MenDianInfoBean> shopList = new ArrayList<>();// 数据源
    /**
     * 0 marks a refresh. onLoadMore sets it to the current number of stores.
     */
    private int offset = 0;
    LinearLayout emptyLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.mendian_list_view);
        emptyLayout = (LinearLayout) findViewById(R.id.have_no_data_empty_layout);
        // Attaches the refresh and load-more listener before the first request.
        getListParamBuilder();
        loadData();
		ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choice_mendian_activity;
    }

    public void getListParamBuilder() {
        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(true);
        // Sets the spinner's end position to 50dp, converted to pixels for the screen density.
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 50.0F));
        recyclerView.setRefreshing(true);
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // With offset at 0, onSuccess scrolls to the top before showing new stores.
                offset = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Example: total 30 with 10 stores loaded makes offset 10 and calls loadData.
                // Total 10 with 10 stores shows the toast instead.
                offset = shopList.size();
                if (total > offset) {// 系统中还有更多的数据
                    loadData();
                } else {
                    updateLoadMore();
                    showToast("暂无更多数据");
                }
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "选择门店";
    }

    /**
     * An empty list shows the empty layout. Otherwise the list is shown and the load-more state is
     * refreshed.
     */
    void updateView() {
        if (shopList == null || shopList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new ShopAdapter(this);
                adapter.setListener(this);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            updateLoadMore();
        }
    }

    public void loadData() {
        dismissLoading();
        showLoading();
        // Only orderId is sent, so every request, refresh or load-more, asks for the same store
        // list.
        app.getHaofangtuoApi().getMenDianInfoList(orderId, new HttpCallback<MenDianInfoList>() {
            @Override
            public void onSuccess(int errno, String errmsg, MenDianInfoList data, HttpResult trace) {
                hideLoading();
                // A null body changes nothing on screen apart from hiding the spinner.
                if (data != null) {
                    if (offset == 0) {
                        recyclerView.scrollToPosition(0);
                        recyclerView.setmIsRefreshing(true);
                        shopList.clear();
                    }
                    if (data.getDoorList() != null) {
                        // Cleared again whatever offset is, so each response with a door list
                        // replaces the old stores. Example: 10 stores shown and a load-more
                        // returning 10 still leaves 10 rows.
                        shopList.clear();
                        shopList.addAll(data.getDoorList());
                    } else {
                        // With no door list, the stores shown before are kept and only this toast
                        // appears.
                        showToast("获取门店信息出错!");
                    }
                    updateView();
                }
            }

            @Override
            public void onFailure(int errno, String errmsg, PaHttpException e) {
                hideLoading();
                // Rows from earlier stay, because failure never clears shopList. A failed refresh
                // sets offset to the current store count.
                if (offset == 0) {
                    offset = shopList.size();
                }
                showToast(errmsg);
                updateView();

            }
        });
    }

    /**
     * Left empty. Taps are handled by the listener on shopLayout in bindViewHolder.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    public void showLoading() {
        recyclerView.setRefreshing(true);
    }

    public void hideLoading() {
        recyclerView.setRefreshing(false);
    }

    /**
     * 更新加载更多的状态
     */
    void updateLoadMore() {
        // Example: total 0 with any number of stores takes the first branch and turns load-more
        // off.
        if (total <= shopList.size()) {
            recyclerView.setIsLoadMore(false);
        } else if (total > shopList.size()) {
            recyclerView.setIsLoadMore(true);
        } else if (offset == 0) {
            recyclerView.setIsLoadMore(true);
        }
        recyclerView.onCompleted();
    }

    /**
     * Inner adapter that keeps no data of its own: it reads the activity's shopList for both the
     * count and the rows.
     */
    public class ShopAdapter extends RecyclerView.Adapter {
        private ItemClickListener listener;
        private Context context;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((ShopViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public ShopAdapter(Context context) {
            this.context = context;
        }

        public ShopViewHolder createHolder(ViewGroup parent, int viewType) {
            // A null parent means the row root's XML layout params are ignored when inflating.
            View v = LayoutInflater.from(context).inflate(R.layout.item_mendianinfo_list, null);
            // Takes the listener as it is at creation time, so setListener has to run before the
            // adapter is attached.
            ShopViewHolder holder = new ShopViewHolder(v, listener);
            return holder;
        }

        public void bindViewHolder(ShopViewHolder holder, final int position) {
            final MenDianInfoBean objectInfo = shopList.get(position);
            if (objectInfo != null) {
                holder.addressText.setText(objectInfo.getDoorName());
                // Tapping the store row sends the chosen bean back to the caller. The whole-row
                // listener in ShopViewHolder goes to the empty onItemClick.
                holder.shopLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MenDianInfo.class);
                        LogUtil.log("debuglog", "onClick=========>>" + position);
                        if (shopList != null) {
                            // Uses the position captured when the row was bound.
                            MenDianInfoBean bean = shopList.get(position);
                            Intent intent = new Intent();
                            // This compiles only through the Serializable or Parcelable overload
                            // of putExtra, so MenDianInfoBean implements one of them.
                            intent.putExtra("MenDianInfoBean",bean);
                            setResult(Activity.RESULT_OK, intent);
                            finishActivity();
                        }
                    }
                });
            }
        }

        public void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return shopList.size();
        }

    }

    /**
     * Holds one store row's views and forwards a whole-row tap to the listener with the current
     * adapter position.
     */
    @Instrumented
    public class ShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView addressText;
        LinearLayout shopLayout;
        ItemClickListener clickListener;

        public ShopViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.addressText = (TextView) itemView.findViewById(R.id.mendian_address);
            this.shopLayout = (LinearLayout) itemView.findViewById(R.id.mendian_lly);
            this.clickListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, MenDianInfo.class);
            if (clickListener != null) {
                // The position can be RecyclerView.NO_POSITION (-1) when the holder is not bound
                // to a position.
                clickListener.onItemClick(itemView, this.getAdapterPosition());
            }
        }
    }
}
