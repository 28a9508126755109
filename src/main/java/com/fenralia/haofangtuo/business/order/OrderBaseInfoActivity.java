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

    private OrderBaseInfoBean info;

    void setupViews() {
        titlePageLabelTv.setText("基础信息");
        rightTv.setVisibility(View.GONE);
        showLoading();
        app.getHaofangtuoApi().getOrderBaseInfo(orderId, agentType, new HttpCallback<OrderBaseInfoBean>() {
            @Override
            public void onSuccess(int code, String msg, OrderBaseInfoBean o, HttpResult raw) {
                if (o == null) {
                    showEmpty();
                    return;
                }
                info = o;
                storeNameTv.setText(o.getStoreName());
                storeAddressTv.setText(o.getStoreAddress());
                storeTelTv.setText(o.getStoreTel());
                houseAddressTv.setText(o.getHouseAddress());
                houseAreaTv.setText(o.getHouseArea() + "㎡");
                houseStatusTv.setText(o.getHouseStatus());
                sellerNameTv.setText(o.getSellerName());
                buyerNameTv.setText(o.getBuyerName());
                boolean seller = agentType == 1;
                agentTitleTv.setText(seller ? "买方经纪人" : "卖方经纪人");
                agentNameTv.setText(seller ? o.getBuyerAgentName() : o.getSellerAgentName());
                agentPhoneTv.setText(seller ? o.getBuyerAgentTel() : o.getSellerAgentTel());
                agentIncomeTv.setText((seller ? o.getSellerCommissionRate() : o.getBuyerCommissionRate()) + "%");
                housePriceTv.setText(o.getHousePrice() + "元");
                paymentPayFirstTv.setText(o.getFirstPay() + "元");
                paymentPaySecondTv.setText(o.getSecondPay() + "元");
                paymentPayEndTv.setText(o.getLastPay() + "元");
                taxDesTv.setText(o.getTaxDescription());
                commissionTv.setText(o.getTotalCommission() + "元");
                commissionRateTv.setText(o.getCommissionRate() + "%");
                commissionBuyerFirstTv.setText(o.getBuyerFirstCommission() + "元");
                commissionBuyerSecondTv.setText(o.getBuyerSecondCommission() + "元");
                commissionBuyerEndTv.setText(o.getBuyerLastCommission() + "元");
                commissionSellerFirstTv.setText(o.getSellerFirstCommission() + "元");
                commissionSellerSecondTv.setText(o.getSellerSecondCommission() + "元");
                commissionSellerEndTv.setText(o.getSellerLastCommission() + "元");
                showContent();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { hideLoading(); }
        });
    }

    void onPhoneClick() { if (info != null) PhoneDialer.dialPhone(this, agentPhoneTv.getText().toString()); }
    void onStoreClick() { if (info != null) PhoneDialer.dialPhone(this, info.getStoreTel()); }
    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void hideContent() { agentInfoLayout.setVisibility(View.GONE); }
    public void showContent() { agentInfoLayout.setVisibility(View.VISIBLE); }
    public void showEmpty() { hideContent(); showAlert("暂无订单信息"); }

    public void hideLoading() { dismissLoading(); }
    public void showLoading() { showDefaultLoading(); }
}
