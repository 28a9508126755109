/*
 * Lets the user tick the business items to handle for one order, then submits them to get the
 * buyer and seller phone numbers for SMS confirmation. refreshContent loads the items by orderId
 * into rows, while checked holds the ticked item ids independently of position. next sends those
 * ids as one comma-joined string. On a non-null reply it opens the tradeHouseBusinessSms route
 * with the order id and both phones. This page is not finished, so coming back from the SMS step
 * returns here with the ticks kept.
 */
package com.fenralia.haofangtuo.business.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.commission.HftBuyerSellerMobileBean;
import com.fenralia.haofangtuo.api.commission.HftHouseBusinessBean;
import com.fenralia.haofangtuo.api.commission.HftHouseBusinessData;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交业务选择：列出本单可办理的业务项（多选），下一步提交所选业务并取得买卖双方手机号，进入短信确认。
 */
public class TradeHouseBusinessActivity extends BaseHftActivity {
    TextView titleLabel, titleBackTv, rightTv, leftTitle, nextStepButton;
    RecyclerView listView;
    String orderId;

    private final List<HftHouseBusinessBean> rows = new ArrayList<>();
    /**
     * Ids of ticked items, in tick order, not row positions. A tick therefore survives a reload as
     * long as the same id comes back.
     */
    private final List<Integer> checked = new ArrayList<>();

    void setupViews() {
        titleLabel.setText("选择业务");
        rightTv.setVisibility(View.GONE);
        leftTitle.setVisibility(View.GONE);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final HftHouseBusinessBean b = rows.get(position);
                CheckedTextView item = (CheckedTextView) holder.itemView;
                item.setText(b.getsTradeContent());
                item.setChecked(checked.contains(b.getiTradeId()));
                item.setOnClickListener(v -> {
                    // The Integer cast makes this List.remove(Object), which removes by value
                    // rather than by index. When the id was absent, remove returns false and the
                    // id is added, so each tap toggles.
                    if (!checked.remove((Integer) b.getiTradeId())) checked.add(b.getiTradeId());
                    listView.getAdapter().notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() { return rows.size(); }
        });
        nextStepButton.setOnClickListener(v -> next());
        refreshContent();
    }

    public void refreshContent() {
        // refreshContent raises its own spinner, so it can be called again to reload without going
        // through setupViews.
        showDefaultLoading();
        app.getHaofangtuoApi().getTradeHouseBusiness(orderId, new HttpCallback<HftHouseBusinessData>() {
            @Override
            public void onSuccess(int code, String msg, HftHouseBusinessData data, HttpResult raw) {
                rows.clear();
                if (data != null && data.getList() != null) rows.addAll(data.getList());
                listView.getAdapter().notifyDataSetChanged();
                // An empty reply only raises an alert; the list stays blank.
                if (rows.isEmpty()) onEmptyState();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { onErrorState(); }

            @Override
            public void onFinal() { onDataLoaded(); }
        });
    }

    private void next() {
        if (checked.isEmpty()) {
            showAlert("请选择办理的业务");
            return;
        }
        showDefaultLoading();
        // Ids are joined in tick order: ticking 7 then 3 sends "7,3".
        app.getHaofangtuoApi().submitTradeHouseBusiness(orderId, TextUtils.join(",", checked), new HttpCallback<HftBuyerSellerMobileBean>() {
            @Override
            public void onSuccess(int code, String msg, HftBuyerSellerMobileBean m, HttpResult raw) {
                // A success without a body shows the server message and stays on this page instead
                // of routing with missing phone numbers.
                if (m == null) {
                    showAlert(msg);
                    return;
                }
                PaRouter.buildRouter("tradeHouseBusinessSms", TradeHouseBusinessActivity.this).putString("orderId", orderId)
                        .putString("sellerphone", m.getsSellerPhone()).putString("buyerphone", m.getsBuyerPhone()).start();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { dismissLoading(); }
        });
    }

    protected void onBackClick() { finish(); }
    void onLeftTitleClicked() { finish(); }
    protected void onRightClick() { }
    public void onDataLoaded() { dismissLoading(); }
    public void onEmptyState() { showAlert("暂无可办理的业务"); }
    /**
     * A failed load shows the shared network-error string rather than the server message.
     */
    public void onErrorState() { showAlert(getString(R.string.internet_net_err)); }

    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    /**
     * Joins several messages into one alert, one per line.
     */
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
}
