/*
 * Shows one overseas report: the customer's name, mobile and project name, plus a vertical list of
 * order-flow steps. onCreate binds the views and calls loadDetail, which requests the detail for
 * customerId and dkId behind a loading indicator. On success, bindData fills the texts, builds one
 * step view per orderFlow entry and wires the phone icon. The route injector supplies customerId
 * and dkId, and onResume records customerId as a page parameter.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.HwBaobeiDetailBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.StepLineaLayout;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.HashMap;

/**
 * 海外报备详情页
 */
@Route(name = "海外报备详情页面", path = "/view/router_path_hw_baobei_detail")
@Instrumented
public class HwBaobeiDetailActivity extends BaseHftTitleActivity {

    /**
     * Defaults to 0 when the extra is absent; both ids are sent unchanged to the detail request.
     */
    @Autowired(name = "customerId")
    int customerId;
    @Autowired(name = "dkId")
    int dkId;

    private TextView nameText;
    private TextView mobileText;
    private IconFontTextView phoneIcon;
    private TextView addressText;
    private StepLineaLayout stepLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hw_baobei_detail;
    }

    @Override
    protected String getTitleText() {
        return "报备详情";
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        StatisHelper.recordPageParameter("customer_id",String.valueOf(customerId));
        ActivityInfo.endResumeTrace(getClass().getName());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        nameText = (TextView) findViewById(R.id.name_tv);
        mobileText = (TextView) findViewById(R.id.mobile_tv);
        phoneIcon = (IconFontTextView) findViewById(R.id.phone_if);
        addressText = (TextView) findViewById(R.id.address_tv);
        stepLayout = (StepLineaLayout) findViewById(R.id.underline_layout);
        loadDetail();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * The loading indicator is dismissed on both failure and success; a failure leaves the page
     * unfilled and shows no message.
     */
    private void loadDetail() {
        showDefaultLoading();
        app.getHaofangtuoApi().getHaiWaiBaobeiDetail(customerId, dkId, new HttpCallback<HwBaobeiDetailBean>() {
            @Override
            public void onFailure(int code, String msg, PaHttpException ex) {
                dismissLoading();
            }

            @Override
            public void onSuccess(int code, String msg, HwBaobeiDetailBean hwBaobeiDetailBean, HttpResult response) {
                dismissLoading();
                bindData(hwBaobeiDetailBean);
            }
        });
    }

    private void bindData(final HwBaobeiDetailBean detail) {
        nameText.setText(detail.customerName);
        mobileText.setText(detail.customerMobile);
        addressText.setText(detail.loupanName);
        // Each entry becomes one inflated row added in list order, so the step order follows the
        // server's orderFlow list.
        for (int i = 0; i < detail.orderFlow.size(); i++) {
            HwBaobeiDetailBean.OrderFlowModel item = detail.orderFlow.get(i);
            // Inflated against stepLayout without attaching, so the row gets the parent's layout
            // params and the add calls below place it.
            View view = LayoutInflater.from(this).inflate(R.layout.item_hw_baobei_detail_complate, stepLayout, false);

            ((TextView) view.findViewById(R.id.title_tv)).setText(item.flowTitle);
            // iStep 0 draws the title in the label color; other values keep the layout's color.
            if (item.iStep == 0) {
                ((TextView) view.findViewById(R.id.title_tv))
                        .setTextColor(getResources().getColor(R.color.text_label_color));
            }
            // The date line is made visible only when flowDate is non-empty.
            if (!TextUtils.isEmpty(item.flowDate)) {
                view.findViewById(R.id.datetime_tv).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.datetime_tv)).setText(item.flowDate);
            }

            // iStep 1 is added as uncompleted; every other value, including 0, is added as
            // completed.
            if (item.iStep == 1) {
                stepLayout.addUnCompleted(view);
            } else {
                stepLayout.addCompleted(view);
            }
        }
        // The listener captures detail, so it dials the unmasked mobile from this response and
        // passes the same analytics params along.
        phoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HwBaobeiDetailActivity.class);

                HashMap<String, String> params = new HashMap<>();
                params.put("customer_id", String.valueOf(customerId));
                StatisHelper.onEventWithParams("CUSTOMER_CLICK_HW_REPORT_DETAIL_PHONE_CUS", params);
                callPhoneWithExtras(detail.customerMobile, params);
            }
        });
    }
}
