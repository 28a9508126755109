/*
 * Lists the agent's second-hand deal orders for one role at a time, in pages of 20: role 1 is
 * seller's agent and role 2 is buyer's agent. selectAgentType sets the shared agentType, updates
 * the two tabs and the heading, and reloads from offset 0. Load-more requests reuse the same
 * agentType. Each response updates rows and total, and refreshUi derives the order count, the
 * load-more flag and the empty view from those two. Tapping a row opens the dealScheduleTrack
 * route for that order.
 */
package com.fenralia.haofangtuo.business.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.commission.HftOrderTradeBean;
import com.fenralia.haofangtuo.api.commission.HftOrderTradeData;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的二手房成交单：按身份（卖方/买方经纪人）切换，分页列出成交单，点开看成交进度。
 */
public class OrderTradeListActivity extends BaseHftActivity {
    TextView backTv, rightTv, titlePageLabelTv, rightTitleTv, agentTypeTv, leftTitleTv, orderNumberTv, titleRightTv;
    SwipeRefreshRecyclerView recyclerView;

    private final List<HftOrderTradeBean> rows = new ArrayList<>();
    /**
     * Role sent with every list request. Only selectAgentType changes it, and it always follows
     * with a fresh load.
     */
    private int agentType = 1;
    /**
     * Server's total for the current role. It is shown as the order count and compared with
     * rows.size() to decide whether more pages remain.
     */
    private int total;

    void setupViews() {
        titlePageLabelTv.setText("我的成交");
        rightTv.setVisibility(View.GONE);
        // Load-more is enabled up front; refreshUi recomputes it after the first response.
        recyclerView.setIsLoadMore(true);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                HftOrderTradeBean o = rows.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(o.getsCommunityName() + "  " + o.getsPrice());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(o.getsHouseType() + " " + o.getsHouseSpace() + " " + o.getsHouseFloor()
                        + "\n" + (TextUtils.isEmpty(o.getsOrderStepFailure()) ? o.getsOrderStepContent() : o.getsOrderStepFailure()) + "  " + o.getsHappenDate());
                // The route receives the row's own agent type, not the page's agentType field.
                holder.itemView.setOnClickListener(v -> PaRouter.buildRouter("dealScheduleTrack", OrderTradeListActivity.this)
                        .putString("order_id", o.getsOrderId()).putInt("agent_type", o.getiAgentType()).start());
            }

            @Override
            public int getItemCount() { return rows.size(); }
        });
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() { load(false); }

            @Override
            public void onLoadMore() { load(true); }
        });
        selectAgentType(1);
    }

    private void selectAgentType(int type) {
        agentType = type;
        leftTitleTv.setSelected(type == 1);
        rightTitleTv.setSelected(type == 2);
        agentTypeTv.setText(type == 1 ? "我是卖方经纪人" : "我是买方经纪人");
        showLoadingOnUi();
        load(false);
    }

    private void load(final boolean more) {
        // Offset is 0 for a refresh or a role switch, and the current row count for load-more.
        app.getHaofangtuoApi().getOrderTradeList(agentType, more ? rows.size() : 0, 20, new HttpCallback<HftOrderTradeData>() {
            @Override
            public void onSuccess(int code, String msg, HftOrderTradeData data, HttpResult raw) {
                if (!more) rows.clear();
                if (data != null && data.getList() != null) rows.addAll(data.getList());
                // Without a body, the total falls back to the rows already held. That makes
                // rows.size() < total false and stops load-more.
                total = data == null ? rows.size() : data.getTotal();
                refreshUi();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() {
                hideLoadingOnUi();
                recyclerView.onCompleted();
            }
        });
    }

    public void refreshUi() {
        orderNumberTv.setText("共" + total + "单");
        // With 20 of 45 loaded, load-more stays on; the third page brings 45 of 45 and turns it
        // off.
        recyclerView.setIsLoadMore(rows.size() < total);
        recyclerView.notifyDataSetChanged();
        if (rows.isEmpty()) showEmptyOnUi();
        else hideEmptyOnUi();
    }

    void onLeftClick() { selectAgentType(1); }
    void onRightTitleClick() { selectAgentType(2); }
    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void showEmptyOnUi() { recyclerView.showEmptyView(true); }
    public void hideEmptyOnUi() { recyclerView.showEmptyView(false); }

    public void hideLoadingOnUi() { dismissLoading(); }
    public void showLoadingOnUi() { showDefaultLoading(); }
}
