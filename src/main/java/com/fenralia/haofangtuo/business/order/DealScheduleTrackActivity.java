/*
 * Shows the progress of one deal, loaded by getDealScheduleTrack for orderId: a header with
 * property, current status and date, and a RecyclerView listing each step. The steps list is
 * shared by the adapter and the load callback, which replaces its contents and then notifies the
 * adapter. Taps on the header open either the commission bill list or the base order info through
 * PaRouter.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.order.bean.DealScheduleTrackBean;
import com.fenralia.haofangtuo.business.order.bean.OrderStepBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交进度跟踪：楼盘与房源、当前进度和时间，下方按步骤列出进度（取自 getDealScheduleTrack）；可查看基础信息与佣金账单。
 */
public class DealScheduleTrackActivity extends BaseHftActivity {
    TextView rightTv, titlePageLabelTv, titleBackTv, scheduleTv, scheduleTimeTv, addressTv, beginHouseTv;
    LinearLayout commissionBillLayout;
    RecyclerView recyclerView;
    int agentType;
    String orderId;

    /**
     * Created once and only changed in place, so the adapter built in initViews keeps reading the
     * same list.
     */
    private final List<OrderStepBean> steps = new ArrayList<>();

    void initViews() {
        titlePageLabelTv.setText("成交进度");
        rightTv.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The step at this position fills both lines: stepHappen equal to 1 shows its
                // date, any other value shows 未完成.
                OrderStepBean step = steps.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(step.getStepName());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(step.getStepHappen() == 1 ? step.getStepDate() : "未完成");
            }

            @Override
            public int getItemCount() { return steps.size(); }
        });
        showLoading();
        app.getHaofangtuoApi().getDealScheduleTrack(orderId, new HttpCallback<DealScheduleTrackBean>() {
            @Override
            public void onSuccess(int code, String msg, DealScheduleTrackBean data, HttpResult raw) {
                if (data == null) {
                    showEmpty();
                    return;
                }
                addressTv.setText(data.getLoupanName() + " " + data.getHouseInfo() + "\n" + data.getCommunityAddress());
                // A non-empty failure reason takes the place of the normal step text, so a failed
                // order shows why instead of its stage.
                scheduleTv.setText(TextUtils.isEmpty(data.getOrderStepFailure()) ? data.getOrderStepContent() : data.getOrderStepFailure());
                scheduleTimeTv.setText(data.getOrderDate());
                // The commission bill entry is shown only when isCommission is 1.
                commissionBillLayout.setVisibility(data.getIsCommission() == 1 ? View.VISIBLE : View.GONE);
                // Clearing before adding keeps a reload from appending duplicates; a null step
                // list leaves the list empty.
                steps.clear();
                if (data.getOrderStep() != null) steps.addAll(data.getOrderStep());
                recyclerView.getAdapter().notifyDataSetChanged();
                showContent();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showError(); }

            @Override
            public void onFinal() { hideLoading(); }
        });
    }

    void onDetailClick(View view) {
        // The commission bill view opens the commission list with orderId as a string; any other
        // view opens the base info, which takes orderId as an int, so orderId must be a decimal
        // integer here or Integer.parseInt throws.
        if (view.getId() == R.id.head_view_deal_schedule_track_commission_bill) {
            PaRouter.buildRouter("orderCommissionList", this).putString("orderId", orderId).start();
        } else {
            PaRouter.buildRouter("orderBaseInfo", this).putInt("order_id", Integer.parseInt(orderId)).putInt("agent_type", agentType).start();
        }
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void showContent() { recyclerView.setVisibility(View.VISIBLE); }
    /**
     * An empty result hides the step list and tells the user there is no progress.
     */
    public void showEmpty() { recyclerView.setVisibility(View.GONE); showAlert("暂无进度信息"); }
    public void showError() { showAlert(getString(R.string.internet_net_err)); }

    public void hideLoading() { dismissLoading(); }
    public void showLoading() { showDefaultLoading(); }
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
}
