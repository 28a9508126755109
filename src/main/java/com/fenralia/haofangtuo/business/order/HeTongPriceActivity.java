/*
 * Shows the contract price proposal for orderId, fetched with getHeTongPrice, and lets the agent
 * agree or reject it through confirmHeTongPrice. The load fills read-only text views; answer sends
 * 1 or 0 and finishes only when the reply code is 0. A loading indicator is shown at the start of
 * each request and dismissed in onFinal.
 */
package com.fenralia.haofangtuo.business.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.order.bean.HeTongPriceBean;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 合同价格确认：显示房价、付款分期、佣金比例与买卖双方分期佣金及到店信息，经纪人同意或拒绝。
 */
public class HeTongPriceActivity extends BaseHftActivity {
    TextView rightTv, titleBackTv, titlePageLabelTv, commissionBuyerFirstTv, hetongPriceCityTv, hetongPriceTimeTv, hetongPriceDoorNameTv, commissionSellerFirstTv, hetongPriceHousePriceTv, paymentPayFirstTv, commissionBuyerEndTv, paymentPayEndTv, paymentPaySecondTv, hetongPriceDateTv, hetongPriceTotalCommissionTv, commissionBuyerSecondTv, hetongPriceCommissionBiliTv, commissionSellerSecondTv, commissionSellerEndTv;
    String orderId;

    void setupViews() {
        titlePageLabelTv.setText("合同价格");
        rightTv.setVisibility(View.GONE);
        showDefaultLoading();
        app.getHaofangtuoApi().getHeTongPrice(orderId, new HttpCallback<HeTongPriceBean>() {
            @Override
            public void onSuccess(int code, String msg, HeTongPriceBean p, HttpResult raw) {
                // A null body has nothing to display, so the server message is shown and all views
                // keep their layout defaults.
                if (p == null) {
                    showAlert(msg);
                    return;
                }
                hetongPriceCityTv.setText(p.getCityName());
                hetongPriceDoorNameTv.setText(p.getDoorName());
                hetongPriceDateTv.setText(p.getDoorDate());
                hetongPriceTimeTv.setText(p.getDoorTime());
                // House price and the three payments are rounded to whole yuan with Math.round, so
                // 1500000.4 shows 1500000 and 0.5 shows 1; the commission amounts below are
                // printed unrounded.
                hetongPriceHousePriceTv.setText(Math.round(p.getHousePrice()) + "元");
                paymentPayFirstTv.setText(Math.round(p.getPayFirst()) + "元");
                paymentPaySecondTv.setText(Math.round(p.getPaySecond()) + "元");
                paymentPayEndTv.setText(Math.round(p.getPayEnd()) + "元");
                hetongPriceTotalCommissionTv.setText(p.getTotalCommission() + "元");
                // The rate is shown by appending % to the value as given, with no scaling.
                hetongPriceCommissionBiliTv.setText(p.getCommissionRate() + "%");
                commissionBuyerFirstTv.setText(p.getBuyerCommissionFirst() + "元");
                commissionBuyerSecondTv.setText(p.getBuyerCommissionSecond() + "元");
                commissionBuyerEndTv.setText(p.getBuyerCommissionEnd() + "元");
                commissionSellerFirstTv.setText(p.getSellerCommissionFirst() + "元");
                commissionSellerSecondTv.setText(p.getSellerCommissionSecond() + "元");
                commissionSellerEndTv.setText(p.getSellerCommissionEnd() + "元");
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { dismissLoading(); }
        });
    }

    /**
     * agree is 1 from onAgreeClick and 0 from the confirmed reject dialog; a non-zero reply code
     * shows the server message and keeps the screen open.
     */
    private void answer(int agree) {
        showDefaultLoading();
        app.getHaofangtuoApi().confirmHeTongPrice(orderId, agree, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult raw) {
                if (code == 0) finish();
                else showAlert(msg);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { dismissLoading(); }
        });
    }

    void onAgreeClick() { answer(1); }
    /**
     * The confirm button closes the dialog before sending the rejection; cancel only closes it.
     */
    void onRejectClick() { showDialog("提示", "确定拒绝该合同价格吗？", "确定", "取消", v -> { hideConfirmDialog(); answer(0); }, v -> hideConfirmDialog()); }
    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    /**
     * Builds a single-button alert whose OK button runs the given listener.
     */
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
}
