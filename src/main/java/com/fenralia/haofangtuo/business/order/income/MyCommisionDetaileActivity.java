/*
 * Shows one commission's detail screen: the brokerage section (amounts, status, bank card, memo)
 * and the order section (customer, property, price). commisionId and houseType come from intent
 * extras filled in by the companion ARouter injector before onCreate reads them. onCreate binds
 * every view, then calls loadCommissionDetail, which requests the detail for the current user and
 * commisionId and fills the views on success. brokerageDetail and orderDetail hold the last full
 * response; the property click handler reads orderDetail to open the house detail and log an
 * analytics event. Clicking the empty view repeats the request.
 */
package com.fenralia.haofangtuo.business.order.income;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.order.bean.CommisionDetailsBean;
import com.fenralia.haofangtuo.business.order.bean.HouseInfo;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.permission.TextFormatUtil;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.HashMap;

@Route(path = "/view/myCommissionDetail", name = "佣金详情页面")
@Instrumented
public class MyCommisionDetaileActivity extends BaseHftTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_commision_detail;
    }

    /**
     * These view fields stay null until onCreate assigns them, so nothing may touch them earlier.
     */
    TextView totalCommisionView;
    TextView accountStatusView;
    TextView accountStatusDescView;
    TextView commissionBeforeTaxView;
    TextView personalIncomeTaxView;
    TextView bindBankCardView;
    TextView commissionStatusView;
    TextView lastUpdatedTimeView;
    TextView remarkView;
    TextView orderNumView;
    TextView customerNameView;
    TextView customerPhoneView;
    TextView propertyDetailsView;
    TextView housePriceView;
    /**
     * Passed to HouseInfo when the property line is clicked; 0 if the "houseType" extra was
     * absent.
     */
    @Autowired(name = "houseType")
    int houseType;
    LinearLayout emptyView;
    LinearLayout contentLin;
    View networkErrorLayout;
    /**
     * Set only by a response that has both detail sections; stays null until then, and the
     * property click does nothing while orderDetail is null.
     */
    private CommisionDetailsBean.DataBean.BrokerageDetailBean brokerageDetail;
    private CommisionDetailsBean.DataBean.OrderDetailBean orderDetail;
    /**
     * The extra key "mCommisionId" differs from the field name; the injector reads that key.
     */
    @Autowired(name = "mCommisionId")
    int commisionId;


    @Override
    protected String getTitleText() {
        return getString(R.string.commissiondetail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Trace start and end calls bracket onCreate so the whole setup, including the request
        // start, is measured.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        networkErrorLayout = findViewById(R.id.network_err_ly);
        emptyView = (LinearLayout) findViewById(R.id.common_empty_view);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyCommisionDetaileActivity.class);
                // Retries the same request with the same commisionId.
                loadCommissionDetail();
            }
        });
        totalCommisionView = (TextView) findViewById(R.id.tv_totalcommision);
        accountStatusView = (TextView) findViewById(R.id.tv_account_status);
        accountStatusDescView = (TextView) findViewById(R.id.tv_account_status_dec);
        commissionBeforeTaxView = (TextView) findViewById(R.id.tv_individualcommissions_before_number);
        personalIncomeTaxView = (TextView) findViewById(R.id.tv_personal_income_tax_number);
        bindBankCardView = (TextView) findViewById(R.id.tv_bind_bank_card_number);
        commissionStatusView = (TextView) findViewById(R.id.tv_tv_commission_status_content);
        lastUpdatedTimeView = (TextView) findViewById(R.id.tv_last_updated_time);
        remarkView = (TextView) findViewById(R.id.tv_remark_info);
        orderNumView = (TextView) findViewById(R.id.tv_order_num_content);
        customerNameView = (TextView) findViewById(R.id.tv_customer_name_content);
        customerPhoneView = (TextView) findViewById(R.id.tv_customer_phone_number);
        propertyDetailsView = (TextView) findViewById(R.id.tv_property_details_info);
        propertyDetailsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyCommisionDetaileActivity.class);
                if (orderDetail != null) {
                    // loupanId must be a numeric string; Integer.parseInt throws
                    // NumberFormatException otherwise. Navigation happens before the analytics
                    // event is logged.
                    new HouseInfo(MyCommisionDetaileActivity.this, houseType, "yjxq").getHouseInfo().inToHouseDetail(Integer.parseInt(orderDetail.getLoupanId()));
                    HashMap<String, String> map=new HashMap();
                    map.put("loupan_id",orderDetail.getLoupanId());
                    StatisHelper.onEventWithParams("MEMBER_CLICK_YJXQY_LPXQ",map);
                }
            }
        });
        housePriceView = (TextView) findViewById(R.id.tv_house_price_info);
        // Despite its name, this only binds the retry behaviour of the network error layout.
        getListParamBuilder();
        loadCommissionDetail();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        // The id is recorded under the "order_id" page parameter only when positive, so a missing
        // extra (0) records nothing.
        if (commisionId > 0) {
            StatisHelper.recordPageParameter("order_id", String.valueOf(commisionId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    void getListParamBuilder() {

        bindNetworkRetry(networkErrorLayout);
    }

    private void loadCommissionDetail() {
        // The loading indicator shown here is dismissed in onFinal whether the request succeeds or
        // fails.
        showDefaultLoading();
        // The callback runs after onCreate returns; the views must already be bound by then.
        app.getHaofangtuoApi().getXfDetail(getUserID(), commisionId, new HttpCallback<CommisionDetailsBean>() {

            @Override
            public void onSuccess(int statusCode, String msg,
                                         CommisionDetailsBean json, HttpResult response) {
                // The views are filled only when the response, its data and both detail sections
                // are all non-null; otherwise the screen keeps its previous text and the two
                // detail fields keep their old values.
                if (json != null && json.getData() != null
                        && json.getData().getBrokerageDetail() != null && json.getData().getOrderDetail() != null) {
                    brokerageDetail = json.getData().getBrokerageDetail();
                    orderDetail = json.getData().getOrderDetail();


                    // Amount strings are trimmed, and a null amount field is treated as empty.
                    totalCommisionView.setText(TextFormatUtil.nullToEmpty(brokerageDetail.getFinalRewardAmount()).trim());
                    // The before-tax amount gets the yuan suffix only when it is non-blank after
                    // trimming, e.g. " 1200.00 " becomes "1200.00元"; a blank value leaves the
                    // view's existing text.
                    if (!TextUtils.isEmpty(TextFormatUtil.nullToEmpty(brokerageDetail.getFinalAmount()).trim()))
                        commissionBeforeTaxView.setText(TextFormatUtil.nullToEmpty(brokerageDetail.getFinalAmount()).trim() + "元");
                    if (!TextUtils.isEmpty(TextFormatUtil.nullToEmpty(brokerageDetail.getFinalTaxAmount()).trim()))
                        personalIncomeTaxView.setText(TextFormatUtil.nullToEmpty(brokerageDetail.getFinalTaxAmount()).trim() + "元");
                    accountStatusView.setText(brokerageDetail.getStatusName());
                    // Color.parseColor accepts forms such as "#RRGGBB" and throws
                    // IllegalArgumentException on unparseable strings.
                    if (!TextUtils.isEmpty(brokerageDetail.getStatusColor()))
                        accountStatusView.setTextColor(Color.parseColor(brokerageDetail.getStatusColor()));
                    // The reason line is hidden for a null or empty reason and shown only when
                    // there is text.
                    if (TextUtils.isEmpty(brokerageDetail.getReason()))
                        accountStatusDescView.setVisibility(View.GONE);
                    else {
                        accountStatusDescView.setVisibility(View.VISIBLE);
                        accountStatusDescView.setText(brokerageDetail.getReason());
                    }
                    // With a bank name, the account and name go on two lines, e.g. account "1234"
                    // and name "X" give "1234\n(X）". Without a name, the account is shown alone if
                    // non-empty; otherwise the view is left as is.
                    if (!TextUtils.isEmpty(brokerageDetail.getBankName()))
                        bindBankCardView.setText(brokerageDetail.getBankAccount() + "\n(" + brokerageDetail.getBankName() + "）");
                    else if (!TextUtils.isEmpty(brokerageDetail.getBankAccount()))
                        bindBankCardView.setText(brokerageDetail.getBankAccount());
                    // The same status name also fills the status row, in addition to the header at
                    // the top.
                    commissionStatusView.setText(brokerageDetail.getStatusName());
                    lastUpdatedTimeView.setText(brokerageDetail.getUpdateTime());
                    remarkView.setText(brokerageDetail.getMemo());
                    orderNumView.setText(orderDetail.getOrderNo());
                    customerNameView.setText(orderDetail.getCustName());
                    customerPhoneView.setText(orderDetail.getCustMobile());
                    propertyDetailsView.setText(orderDetail.getAddress());
                    housePriceView.setText(orderDetail.getTotalMoney() + "元");
                }
            }

            @Override
            public void onFailure(int code, String err, PaHttpException ex) {
                // Shows the error text from the failure as an alert; the views keep whatever they
                // showed before.
                showAlert(err);
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /** Click on the empty view reloads the detail; click on the property line opens the house detail. */
    void onDetailClick(View v) {
        // Compares against the field by reference, so only the empty-view instance triggers a
        // reload.
        if (v == emptyView) {
            loadCommissionDetail();
        } else if (orderDetail != null) {
            // Same path as the property click listener: loupanId must parse as an int before
            // navigation and logging.
            new HouseInfo(MyCommisionDetaileActivity.this, houseType, "yjxq").getHouseInfo().inToHouseDetail(Integer.parseInt(orderDetail.getLoupanId()));
            HashMap<String, String> map = new HashMap();
            map.put("loupan_id", orderDetail.getLoupanId());
            StatisHelper.onEventWithParams("MEMBER_CLICK_YJXQY_LPXQ", map);
        }
    }
}
