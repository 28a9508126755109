/*
 * Loads a contract deal appointment for orderId, fills every field from the returned bean and
 * keeps the bean for the phone button. The agent answers with answer(1) to agree, or answer(0)
 * after confirming a rejection; both go through confirmHeTongDealYuYue and close the screen only
 * when the server reports code 0, otherwise the server message is shown.
 */
package com.fenralia.haofangtuo.business.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.order.bean.HeTongDealYuYueBean;
import com.fenralia.haofangtuo.business.pub.util.PhoneDialer;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 合同成交预约确认：显示房源、买卖双方、付款与佣金分期及到店预约，经纪人可同意或拒绝，可拨打卖方经纪人电话。
 */
public class HeTongDealYuYueActivity extends BaseHftActivity {
    TextView backTv, titlePageLabelTv, rightTv, cityDoorTv, telTv, totalCommissionTv, housePriceTv, spaceTv, sellerAgentNameTv, commissionSellerFirstTv, commissionTv, sellerNameTv, rentingTv, mortgageTypeTv, picTv, addressTv, commissionBuyerEndTv, commissionBuyerFirstTv, dateTv, commissionBiliTv, paymentPayEndTv, mortgageMoneyTv, cityTv, buyerNameTv, paymentPaySecondTv, commissionSellerSecondTv, timeTv, paymentPayFirstTv, commissionSellerEndTv, commissionBuyerSecondTv, taxTypeTv;
    String orderId;

    /**
     * Stays null until the load succeeds, which keeps onTelClick from dialing before any data
     * exists.
     */
    private HeTongDealYuYueBean deal;

    void initViews() {
        titlePageLabelTv.setText("成交预约");
        rightTv.setVisibility(View.GONE);
        showLoading();
        app.getHaofangtuoApi().getHeTongDealYuYue(orderId, new HttpCallback<HeTongDealYuYueBean>() {
            @Override
            public void onSuccess(int code, String msg, HeTongDealYuYueBean data, HttpResult raw) {
                // A null body shows the empty alert and leaves deal null, so the phone button
                // stays inactive.
                if (data == null) {
                    showEmpty();
                    return;
                }
                deal = data;
                addressTv.setText(data.getCommunityAdress());
                // Units are appended by plain string concatenation, so each value appears exactly
                // as its getter prints it, followed by the unit.
                spaceTv.setText(data.getCommunitySpace() + "㎡");
                sellerNameTv.setText(data.getSellerName());
                buyerNameTv.setText(data.getBuyerName());
                sellerAgentNameTv.setText(data.getSellerAgentName());
                telTv.setText(data.getSellerAgentPhone());
                commissionBiliTv.setText(data.getAgentRateDescription());
                cityTv.setText(data.getCityName());
                cityDoorTv.setText(data.getDoorName());
                dateTv.setText(data.getDoorDate());
                timeTv.setText(data.getDoorTime());
                housePriceTv.setText(data.getHousePrice() + "元");
                paymentPayFirstTv.setText(data.getPayFirst() + "元");
                paymentPaySecondTv.setText(data.getPaySecond() + "元");
                paymentPayEndTv.setText(data.getPayEnd() + "元");
                // Each flag maps only the value 1 to its first label; 0 or any other code falls to
                // the second, so for example taxType 2 shows 买方包税.
                taxTypeTv.setText(data.getTaxType() == 1 ? "各付各税" : "买方包税");
                rentingTv.setText(data.getRenting() == 1 ? "有租约" : "无租约");
                mortgageTypeTv.setText(data.getMortgageType() == 1 ? "有抵押" : "无抵押");
                mortgageMoneyTv.setText(data.getMortgageMoney() + "元");
                // The total commission appears in two places on the layout, both filled from the
                // same getter.
                totalCommissionTv.setText(data.getTotalCommission() + "元");
                commissionTv.setText(data.getTotalCommission() + "元");
                commissionBuyerFirstTv.setText(data.getBuyerCommissionFirst() + "元");
                commissionBuyerSecondTv.setText(data.getBuyerCommissionSecond() + "元");
                commissionBuyerEndTv.setText(data.getBuyerCommissionEnd() + "元");
                commissionSellerFirstTv.setText(data.getSellerCommissionFirst() + "元");
                commissionSellerSecondTv.setText(data.getSellerCommissionSecond() + "元");
                commissionSellerEndTv.setText(data.getSellerCommissionEnd() + "元");
                showContent();
            }

            // A failed request shows its message and leaves the fields as they were.
            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { hideLoading(); }
        });
    }

    /**
     * agree is sent unchanged: 1 from the agree button, 0 from the confirmed reject dialog.
     */
    private void answer(int agree) {
        showLoading();
        app.getHaofangtuoApi().confirmHeTongDealYuYue(orderId, agree, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult raw) {
                // A reply that arrives with a non-zero code keeps the screen open and shows the
                // server's message.
                if (code == 0) finish();
                else showAlert(msg);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { hideLoading(); }
        });
    }

    void onAgreeClick() { answer(1); }
    /**
     * The confirm button closes the dialog before sending the rejection; the cancel button only
     * closes it, so nothing is sent.
     */
    void onRejectClick() { showDialog("提示", "确定拒绝该成交预约吗？", "确定", "取消", v -> { hideConfirmDialog(); answer(0); }, v -> hideConfirmDialog()); }
    /**
     * Dials the number from the stored bean rather than from the text view.
     */
    void onTelClick() { if (deal != null) PhoneDialer.dialPhone(this, deal.getSellerAgentPhone()); }
    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void showContent() { }
    public void showEmpty() { showAlert("暂无预约信息"); }

    public void hideLoading() { dismissLoading(); }
    public void showLoading() { showDefaultLoading(); }
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
}
