/*
 * Shows the commission breakdown for one order. A single request by orderId fills the buyer,
 * seller and own-earnings totals and a list of commission rows. setupViews installs the adapter
 * and the swipe listener, shows the spinner and makes the first load. Each load, from setup or
 * from pull-to-refresh, replaces the shared rows list and then switches between the list and the
 * empty layout. There is no paging.
 */
package com.fenralia.haofangtuo.business.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.commission.HftCommissionBean;
import com.fenralia.haofangtuo.api.commission.HftCommissionData;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单佣金明细：买方、卖方与本人所得佣金合计，下列每笔佣金（金额、日期、说明、支付状态）。
 */
public class OrderCommissionListActivity extends BaseHftActivity {
    TextView pageLabelTv, titleBackTv, rightTv, buyerCommissionTv, earnTv, sellerCommissionTv, commissionListTitleLeftTv;
    SwipeRefreshRecyclerView commissionListView;
    LinearLayout emptyLayout;
    String orderId;

    /**
     * Adapter data, read by position in onBindViewHolder. Only the success path of load writes it,
     * and it always clears the list first, so a refresh never duplicates rows.
     */
    private final List<HftCommissionBean> rows = new ArrayList<>();

    void setupViews() {
        pageLabelTv.setText("佣金明细");
        rightTv.setVisibility(View.GONE);
        commissionListView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                HftCommissionBean c = rows.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(c.getsCommissionPrice() + "元  " + (c.getiPayState() == 1 ? "已支付" : "未支付"));
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(c.getsDate() + "  " + c.getsCommissionIntroduce()
                        + (TextUtils.isEmpty(c.getsDiscountCommissionDescription()) ? "" : "\n" + c.getsDiscountCommissionDescription()));
            }

            @Override
            public int getItemCount() { return rows.size(); }
        });
        commissionListView.setSwipeRefreshListener(new com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() { load(); }

            @Override
            public void onLoadMore() { commissionListView.onCompleted(); }
        });
        showLoading();
        load();
    }

    private void load() {
        app.getHaofangtuoApi().getOrderCommissionList(orderId, new HttpCallback<HftCommissionData>() {
            @Override
            public void onSuccess(int code, String msg, HftCommissionData data, HttpResult raw) {
                // Rows are cleared before the null check, so a null body ends in the empty view
                // while the three total labels keep whatever text they had.
                rows.clear();
                if (data != null) {
                    buyerCommissionTv.setText(data.getsBuyerCommission());
                    sellerCommissionTv.setText(data.getsSellerCommission());
                    earnTv.setText(data.getsEarnCommission());
                    if (data.getList() != null) rows.addAll(data.getList());
                }
                commissionListView.notifyDataSetChanged();
                if (rows.isEmpty()) showEmpty();
                else showContent();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() {
                hideLoading();
                commissionListView.onCompleted();
            }
        });
    }

    void onTitleLeftClick() { finish(); }
    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void hideContent() { commissionListView.setVisibility(View.GONE); }
    public void showContent() { emptyLayout.setVisibility(View.GONE); commissionListView.setVisibility(View.VISIBLE); }
    /**
     * Hides the list before showing the empty layout; showContent does the reverse, so only one of
     * the two is visible at a time.
     */
    public void showEmpty() { hideContent(); emptyLayout.setVisibility(View.VISIBLE); }

    public void hideLoading() { dismissLoading(); }
    public void showLoading() { showDefaultLoading(); }
}
