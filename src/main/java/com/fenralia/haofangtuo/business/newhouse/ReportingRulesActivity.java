/*
 * Shows the reporting rules for one project and lets the user confirm a first report. onCreate
 * binds the views and the confirm button, then loadRules fetches the rules for loupanId. It either
 * fills the two summary lines and one row per rule, or shows the empty view. The confirm button
 * calls submitFirstReport, which on success opens the customer-report page with the project, city,
 * page reference and source passed on, then closes this page.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.newhouse.ReportRuleBean;
import com.fenralia.haofangtuo.api.newhouse.ReportRuleListBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.List;

/**
 * @Description 报备规则页
 */

@Route(path = "/view/reportingRules", name = "报备规则页面")
@Instrumented
public class ReportingRulesActivity extends BaseHftTitleActivity {
    // 错误页面
    View networkErrorView;
    // 空界面
    LinearLayout emptyView;
    /**
     * Holds one inflated row per rule and is cleared before each fill.
     */
    private LinearLayout reportRulesLayout;
    @Autowired(name = "loupan_id")
    int loupanId;
    @Autowired(name = "key_loupan")
    HftLoupanBean loupanBean;
    @Autowired(name = "city")
    CityBean city;
    @Autowired(name = "hft_page_reference")
    String pageReference;
    @Autowired(name = "source")
    String source = "";
    private TextView loanRulesView;
    private TextView tradeRulesView;

    private Button commitButton;
    Boolean showButton;
    LinearLayout buttonRegion;
    com.fenralia.haofangtuo.widget.StepLineaLayout underlineLayout;
    TextView timeStart, dayStart, advanceTime, timeEnd, dayEnd, advanceDay;

    void afterViews() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        getListParamBuilder();
        loadRules();
        ActivityInfo.endTraceActivity(getClass().getName());
    }
    @Override
    protected String getTitleText() {
        return getString(R.string.reporting_rules);
    }

    private void getListParamBuilder() {
        // Clears the window background, so only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        networkErrorView = findViewById(R.id.network_err_ly);
        emptyView = (LinearLayout) findViewById(R.id.common_empty_view);
        loanRulesView = (TextView) findViewById(R.id.tv_report_rules_dk);
        tradeRulesView = (TextView) findViewById(R.id.tv_report_rules_jy);
        reportRulesLayout = (LinearLayout) findViewById(R.id.ll_report_rules);
        commitButton = (Button) findViewById(R.id.commitButton);

        // Each click logs a statistics event before submitting.
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ReportingRulesActivity.class);
                StatisProxy.onEventPa("XFBB_CLICK_REPORTSUCCEED_CONFIRM");
                submitFirstReport();
            }
        });
        //错误重试
        bindNetworkRetry(networkErrorView);
    }

    private void loadRules() {
        // Example: when opened without "loupan_id" the field is 0, so the id comes from the passed
        // loupanBean; a positive id from the intent always wins.
        if(loupanId<=0 && loupanBean!=null) {
            loupanId =  loupanBean.getiLoupanID();
        }
        showDefaultLoading();
        app.getHaofangtuoApi().reportRule(loupanId,
                new HttpCallback<ReportRuleListBean>() {
                    @Override
                    public void onSuccess(int code, String msg, ReportRuleListBean response, HttpResult pResult) {
                        dismissLoading();
                        // A null reply is handled like a failure and shows the empty view, but
                        // without a toast.
                        if (response != null) {
                            emptyView.setVisibility(View.GONE);
                            showRules(response);
                        } else {
                            showEmptyView();
                        }
                    }
                    @Override
                    public void onFailure(int code, String msg, PaHttpException tr) {
                        dismissLoading();
                        showToast(msg);
                        showEmptyView();
                    }
                });

    }
    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        TextView tv = (TextView) emptyView.findViewById(R.id.msg_tip1);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.im_no_data_empty);
        tv.setText("这里空空如也~");
        iv.setBackgroundResource(R.drawable.city_no_result);
    }
    private void showRules(ReportRuleListBean response) {
        // Each summary line is the server's start text, value and end text joined with no
        // separator.
        loanRulesView.setText(response.getTqTimeStart() + response.getTqTime() + response.getTqTimeEnd());
        tradeRulesView.setText(response.getTqDaysStart() + response.getTqDay() + response.getTqDaysEnd());

        // Clearing first keeps rows from piling up if rules are shown more than once.
        reportRulesLayout.removeAllViews();
        List<ReportRuleBean> list = response.getReportRule();
        if(list != null && list.size() > 0) {
            for (int i=0; i< list.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_report_rules_view, null);
                TextView tvRuleName = (TextView) view.findViewById(R.id.tv_report_rule_name);
                TextView tvRuleDec = (TextView) view.findViewById(R.id.tv_report_rule_dec);
                tvRuleName.setText(list.get(i).getName());
                // Rule values are rendered as HTML, so tags in them become styled text.
                tvRuleDec.setText(Html.fromHtml(list.get(i).getValue()));
                reportRulesLayout.addView(view);
            }
        }
    }
    /**
     * Sends the first-report request for loupanId; the loading indicator is dismissed on both
     * outcomes.
     */
    void submitFirstReport() {
        showDefaultLoading();
        app.getHaofangtuoApi().firstReport(loupanId, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel response, HttpResult pResult) {
                dismissLoading();
                // Passes on the bean, city, page reference and source under the same keys they
                // were received with, plus referer_m set to "bbkh".
                ARouter.getInstance().build("/view/reportCustomer").withParcelable("key_loupan", loupanBean).withParcelable("city", city).withString("hft_page_reference", pageReference).withString("source", source)
                        .withString("referer_m", "bbkh").navigation();
                // Finishing removes this page, so going back from the report page does not return
                // here.
                ReportingRulesActivity.this.finish();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException tr) {
                dismissLoading();
                // On failure the server's message is shown and the user stays on this page and can
                // press confirm again.
                showToast(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reportingrules;
    }

}
