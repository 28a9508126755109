/*
 * Shows the base information of one order, loaded by getOrderBaseInfo with orderId and agentType,
 * and keeps the bean so the phone buttons act only after loading. agentType decides which side's
 * agent is shown as the counterpart and which commission rate is shown as this agent's income.
 * showContent and hideContent toggle the agent info block, and an empty reply hides it and shows
 * an alert.
 */
package com.fenralia.haofangtuo.business.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.order.OrderBaseInfoBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.pub.util.PhoneDialer;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 订单基础信息：门店、房源、买卖双方、经纪人、房价与付款、佣金比例与分期佣金；可拨打经纪人或门店电话。
 */
public class OrderBaseInfoActivity extends BaseHftActivity {
    TextView rightTv, titleBackTv, titlePageLabelTv, houseStatusTv, phoneIconTv, commissionRateTv, commissionTv, storeAddressTv, housePriceTv, paymentPayEndTv, storeNameTv, houseAreaTv, commissionSellerSecondTv, paymentPaySecondTv, storeTelTv, agentNameTv, agentPhoneTv, agentTitleTv, buyerNameTv, houseAddressTv, taxDesTv, commissionSellerFirstTv, commissionBuyerSecondTv, commissionBuyerFirstTv, agentIncomeTv, sellerNameTv, commissionBuyerEndTv, commissionSellerEndTv, paymentPayFirstTv;
    LinearLayout agentInfoLayout;
    View storeIconView;
    int orderId, agentType;

    /**
     * Null until a successful load; both dial actions check it first.
     */
    private OrderBaseInfoBean info;

    void setupViews() {
        titlePageLabelTv.setText("基础信息");
        rightTv.setVisibility(View.GONE);
        showLoading();
        app.getHaofangtuoApi().getOrderBaseInfo(orderId, agentType, new HttpCallback<OrderBaseInfoBean>() {
            @Override
            public void onSuccess(int code, String msg, OrderBaseInfoBean data, HttpResult raw) {
                // A null body leaves info null, so the phone and store buttons do nothing.
                if (data == null) {
                    showEmpty();
                    return;
                }
                info = data;
                storeNameTv.setText(data.getStoreName());
                storeAddressTv.setText(data.getStoreAddress());
                storeTelTv.setText(data.getStoreTel());
                houseAddressTv.setText(data.getHouseAddress());
                // Area, price and payments are shown with their units appended by plain string
                // concatenation.
                houseAreaTv.setText(data.getHouseArea() + "㎡");
                houseStatusTv.setText(data.getHouseStatus());
                sellerNameTv.setText(data.getSellerName());
                buyerNameTv.setText(data.getBuyerName());
                // agentType 1 shows the buyer's agent as the counterpart and the seller's
                // commission rate as income; any other value shows the seller's agent and the
                // buyer's rate. For example, agentType 2 gives the title 卖方经纪人, the seller agent's
                // name and phone, and buyerCommissionRate.
                boolean seller = agentType == 1;
                agentTitleTv.setText(seller ? "买方经纪人" : "卖方经纪人");
                agentNameTv.setText(seller ? data.getBuyerAgentName() : data.getSellerAgentName());
                agentPhoneTv.setText(seller ? data.getBuyerAgentTel() : data.getSellerAgentTel());
                agentIncomeTv.setText((seller ? data.getSellerCommissionRate() : data.getBuyerCommissionRate()) + "%");
                housePriceTv.setText(data.getHousePrice() + "元");
                paymentPayFirstTv.setText(data.getFirstPay() + "元");
                paymentPaySecondTv.setText(data.getSecondPay() + "元");
                paymentPayEndTv.setText(data.getLastPay() + "元");
                taxDesTv.setText(data.getTaxDescription());
                commissionTv.setText(data.getTotalCommission() + "元");
                // The overall rate and the per-installment commissions are shown for both buyer
                // and seller whatever agentType is.
                commissionRateTv.setText(data.getCommissionRate() + "%");
                commissionBuyerFirstTv.setText(data.getBuyerFirstCommission() + "元");
                commissionBuyerSecondTv.setText(data.getBuyerSecondCommission() + "元");
                commissionBuyerEndTv.setText(data.getBuyerLastCommission() + "元");
                commissionSellerFirstTv.setText(data.getSellerFirstCommission() + "元");
                commissionSellerSecondTv.setText(data.getSellerSecondCommission() + "元");
                commissionSellerEndTv.setText(data.getSellerLastCommission() + "元");
                showContent();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { hideLoading(); }
        });
    }

    /**
     * Dials whatever number the agent phone view shows, which is the counterpart picked by
     * agentType.
     */
    void onPhoneClick() { if (info != null) PhoneDialer.dialPhone(this, agentPhoneTv.getText().toString()); }
    /**
     * The store number is read from the bean, not from storeTelTv.
     */
    void onStoreClick() { if (info != null) PhoneDialer.dialPhone(this, info.getStoreTel()); }
    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void hideContent() { agentInfoLayout.setVisibility(View.GONE); }
    public void showContent() { agentInfoLayout.setVisibility(View.VISIBLE); }
    /**
     * An empty reply hides the agent block, so no counterpart details stay visible, and then shows
     * the alert.
     */
    public void showEmpty() { hideContent(); showAlert("暂无订单信息"); }

    public void hideLoading() { dismissLoading(); }
    public void showLoading() { showDefaultLoading(); }
}
