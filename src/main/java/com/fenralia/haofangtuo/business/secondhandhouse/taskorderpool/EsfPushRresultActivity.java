/*
 * Shows the screen that follows publishing a second-hand house, with four follow-up entries
 * (survey, trust, equity, house description), each opening an editor through the router. onCreate
 * binds views, reads the success bean from the Intent, fills the texts, then requests the city's
 * publish limits, which are later sent as an extra on every editor navigation. Each entry opens
 * its editor only while the bean's job id for that module allows it. onActivityResult may write a
 * job id returned by an editor back into the bean, so later taps show a "under review" toast
 * instead. Back navigation always goes to the second-hand home route.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.MandateDetailsBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHousePubLimitData;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHouseSuppleDescriptionBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.AddressTextHelper;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.EquityUpBean;
import com.fenralia.haofangtuo.business.secondhandhouse.model.EsfPushSuccessBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

/**
 * @file EsfPushRresultActivity.java
 * @brief (发布二手房成功页面)
 */

@Route(path = "/view/publish_esf_success")
@Instrumented
public class EsfPushRresultActivity extends BaseHftTitleActivity {

    /**
     * Filled by the generated injector from the "hft_page_reference" extra; nothing in this class
     * reads it.
     */
    @Autowired(name = "hft_page_reference")
    String pageReference;

    /**
     * Drives the screen: null hides the root layout and skips the limit request. Its per-module
     * job ids gate each entry and are overwritten by editor results.
     */
    @Autowired(name = "esf_push_success_bean_data")
    EsfPushSuccessBean.SuccessBean successBean;

    /**
     * Header texts and the four module sections, each with a top and bottom tip text; all are
     * bound in bindViews before anything else touches them.
     */
    private TextView titleTv, contentTv;
    private LinearLayout surveyLayout, trustLayout, equityLayout, houseLayout, rootLayout;
    private TextView surveyTopTips, surveyBoomTips;
    private TextView trustTopTips, trustBoomTips;
    private TextView equityTopTips, equityBoomTips;
    private TextView houseTopTips, houseBoomTips;


    /**
     * Set only by a successful limit response with non-null data; until then the click handlers
     * send whatever it holds, including null.
     */
    private SecondHandHousePubLimitData publishLimitData;
    /**
     * Last results from the trust, equity and house editors, each sent back to the same editor on
     * the next tap.
     */
    private MandateDetailsBean proxyUploadBean;
    private EquityUpBean equityBean;
    private SecondHandHouseSuppleDescriptionBean supplDescriptionBean;
    /**
     * Copied from the success bean and left at 0 when it is missing. Trust and survey receive it
     * as a string, equity and house as an int.
     */
    private int mainJobId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before the null branch hides rootLayout, and the limit request runs
        // last, only when a bean exists.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        bindViews();
        // Reads the bean straight from the Intent, replacing whatever value the field already
        // held.
        successBean = getIntent().getParcelableExtra("esf_push_success_bean_data");
        if (successBean != null) {
            mainJobId = successBean.getMainJobId();
        } else {
            // With no bean there is nothing to show, so the content area is hidden and fillContent
            // does nothing.
            rootLayout.setVisibility(View.GONE);
        }
        fillContent();
        if (successBean != null) {
            loadPublishLimit();
        }
        ActivityInfo.endTraceActivity(getClass().getName());
    }



    /**
     * Looks up every view, then wires the four entries and the title back button. The handlers
     * read successBean at click time, so they see job ids changed by onActivityResult.
     */
    private void bindViews() {
        titleTv = (TextView) findViewById(R.id.esf_push_result_title_tv);
        contentTv = (TextView) findViewById(R.id.esf_push_result_content_tv);
        surveyLayout = (LinearLayout) findViewById(R.id.esf_push_result_survey_ll);
        surveyTopTips = (TextView) findViewById(R.id.survey_top_tips_tv);
        surveyBoomTips = (TextView) findViewById(R.id.survey_boom_tips_tv);
        trustLayout = (LinearLayout) findViewById(R.id.esf_push_result_trust_ll);
        trustTopTips = (TextView) findViewById(R.id.trust_top_tips_tv);
        trustBoomTips = (TextView) findViewById(R.id.trust_boom_tips_tv);
        equityLayout = (LinearLayout) findViewById(R.id.esf_push_result_equity_ll);
        equityTopTips = (TextView) findViewById(R.id.equity_top_tips_tv);
        equityBoomTips = (TextView) findViewById(R.id.equity_boom_tips_tv);
        houseLayout = (LinearLayout) findViewById(R.id.esf_push_result_house_ll);
        houseTopTips = (TextView) findViewById(R.id.house_top_tips_tv);
        houseBoomTips = (TextView) findViewById(R.id.house_boom_tips_tv);
        rootLayout = (LinearLayout) findViewById(R.id.esf_push_result_root_ll);


        trustLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EsfPushRresultActivity.class);
                StatisHelper.onEventPa("ESF_CLICK_WCY_SCWT");
                // A job id of exactly 0 means no trust task yet; any other value blocks editing.
                // Request code 4 brings the result back through handleTrustResult.
                if (successBean.getMoreModule().getTrust().getJobId() == 0) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/oldHouseAddAuthorizeVC")
                            .withParcelable("seconderHandHousePublishLimitBean", publishLimitData)
                            .withParcelable("proxyUploadBean", proxyUploadBean)
                            .withString("mainJobId", String.valueOf(mainJobId))
                            .withInt("_jobID", successBean.getMoreModule().getTrust().getJobId())
                            .withInt("MandateTaskType", 1)
                            .withString("referer_m", "scwt")
                            .navigation(EsfPushRresultActivity.this, 4);
                } else {
                    showToast("委托信息审核中，暂不能修改！");
                }
            }
        });

        surveyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EsfPushRresultActivity.class);
                StatisHelper.onEventPa("ESF_CLICK_WCY_BCSK");
                // Same gate for the survey entry; here the job id is sent as a string, and request
                // code 6 leads to handleSurveyResult.
                if (successBean.getMoreModule().getSurvey().getJobId() == 0) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/oldHouseAddSurveyVC")
                            .withInt("_editType", 1)
                            .withString("mainJobId", String.valueOf(mainJobId))
                            .withString("_jobID", String.valueOf(successBean.getMoreModule().getSurvey().getJobId()))
                            .withString("referer_m", "bcsk")
                            .withParcelable("seconderHandHousePublishLimitBean", publishLimitData)
                            .navigation(EsfPushRresultActivity.this, 6);
                } else {
                    showToast("实勘信息审核中，暂不能修改！");
                }
            }
        });

        equityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EsfPushRresultActivity.class);
                StatisHelper.onEventPa("ESF_CLICK_WCY_BCCQ");
                // Equity uses <= 0 rather than == 0, so a negative job id also opens the editor.
                // Request code 5 leads to handleEquityResult.
                if (successBean.getMoreModule().getEquity().getJobId() <= 0) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/oldHouseOwnershipVC")
                            .withString("referer_m", "bccq")
                            .withParcelable("seconderHandHousePublishLimitBean", publishLimitData)
                            .withParcelable("secondHand_house_equity_bean", equityBean)
                            .withInt("mainJobId", mainJobId)
                            .withInt("_jobID", successBean.getMoreModule().getEquity().getJobId())
                            .withBoolean("seconderHandHousePublish_to_isFrom_hsf", false)
                            .navigation(EsfPushRresultActivity.this, 5);
                } else {
                    showToast("产权信息审核中，暂不能修改！");
                }

            }
        });

        houseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EsfPushRresultActivity.class);
                StatisHelper.onEventPa("ESF_CLICK_WCY_BCFYMS");
                // Same <= 0 gate for the house description; request code 7 leads to
                // handleHouseResult.
                if (successBean.getMoreModule().getHouse().getJobId() <= 0) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/oldHouseAddDescriptionVC")
                            .withString("referer_m", "bcfyms")
                            .withParcelable("seconderHandHousePublishLimitBean", publishLimitData)
                            .withInt("mainJobId", mainJobId)
                            .withInt("_jobID", successBean.getMoreModule().getHouse().getJobId())
                            .withParcelable("secondHand_house_description_bean", supplDescriptionBean)
                            .withInt("_editType", 112)
                            .navigation(EsfPushRresultActivity.this, 7);
                } else {
                    showToast("房源信息审核中，暂不能修改！");
                }

            }
        });

        // titleBackTv is inherited from the base activity and is checked for null before wiring
        // its click to onBackClick.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EsfPushRresultActivity.class);
                    onBackClick();
                }
            });
        }
    }

    /**
     * Fills the header texts and then each module section. A missing module hides only its own
     * section; a missing module container hides the whole root layout. A null bean leaves every
     * view as bound.
     */
    private void fillContent() {
        if (successBean != null) {
            AddressTextHelper.setText(titleTv, successBean.getTitle());
            AddressTextHelper.setText(contentTv, successBean.getContent());
            if (successBean.getMoreModule() != null) {
                // Equity is forced visible first, so it shows whenever the container exists unless
                // the equity entry itself is null below.
                if (equityLayout.getVisibility() != View.VISIBLE) {
                    equityLayout.setVisibility(View.VISIBLE);
                }
                if (successBean.getMoreModule().getSurvey() != null) {
                    AddressTextHelper.setText(surveyTopTips, successBean.getMoreModule().getSurvey().getTitle());
                    AddressTextHelper.setText(surveyBoomTips, successBean.getMoreModule().getSurvey().getDesc());
                } else {
                    surveyLayout.setVisibility(View.GONE);
                }

                if (successBean.getMoreModule().getTrust() != null) {
                    AddressTextHelper.setText(trustTopTips, successBean.getMoreModule().getTrust().getTitle());
                    AddressTextHelper.setText(trustBoomTips, successBean.getMoreModule().getTrust().getDesc());
                } else {
                    trustLayout.setVisibility(View.GONE);
                }

                if (successBean.getMoreModule().getEquity() != null) {
                    AddressTextHelper.setText(equityTopTips, successBean.getMoreModule().getEquity().getTitle());
                    AddressTextHelper.setText(equityBoomTips, successBean.getMoreModule().getEquity().getDesc());
                } else {
                    equityLayout.setVisibility(View.GONE);
                }

                if (successBean.getMoreModule().getHouse() != null) {
                    AddressTextHelper.setText(houseTopTips, successBean.getMoreModule().getHouse().getTitle());
                    AddressTextHelper.setText(houseBoomTips, successBean.getMoreModule().getHouse().getDesc());
                } else {
                    houseLayout.setVisibility(View.GONE);
                }
            } else {
                // No module container means no entries to offer, so the whole root layout is
                // hidden.
                rootLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled editor leaves the bean untouched. The request
     * codes match those passed to navigation in bindViews.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4://委托任务单
                    handleTrustResult(data);
                    break;

                case 5://产权信息
                    handleEquityResult(data);
                    break;

                case 6://实勘信息
                    handleSurveyResult(data);
                    break;

                case 7://补充说明
                    handleHouseResult(data);
                    break;

                default:
                    break;
            }
        }
    }

    // 处理产权信息
    private void handleEquityResult(Intent data) {
        if (data != null) {
            // The job id is copied unconditionally. For example, an editor returning job id 12
            // makes the next equity tap show the review toast, since 12 > 0.
            equityBean = data.getParcelableExtra("secondHand_house_equity_bean");
            successBean.getMoreModule().getEquity().setJobId(equityBean.getJobId());
        }
    }


    // 处理实勘信息
    private void handleSurveyResult(Intent data) {
        if (data != null) {
            // A missing extra defaults to 0, which keeps the survey entry editable.
            int finish = data.getIntExtra("_jobID", 0);
            successBean.getMoreModule().getSurvey().setJobId(finish);
        }
    }

    // 处理委托信息
    private void handleTrustResult(Intent data) {
        if (data != null) {
            proxyUploadBean = data.getParcelableExtra("proxyUploadBean");
            // Only a trust status of 1 records the returned job id; any other status leaves the
            // previous id in place.
            if (proxyUploadBean != null && proxyUploadBean.getTrustStatus()==1) {
                successBean.getMoreModule().getTrust().setJobId(proxyUploadBean.getJob_id());
            }
        }
    }


    // 处理补充说明
    private void handleHouseResult(Intent data) {
        if (data != null) {
            supplDescriptionBean = data.getParcelableExtra("suppleDescription");
            // As with trust, only a status of 1 stores the returned job id, which then blocks
            // further house edits.
            if (supplDescriptionBean != null && supplDescriptionBean.getHouse_desc_status()==1) {
                successBean.getMoreModule().getHouse().setJobId(supplDescriptionBean.getJob_id());
            }
        }
    }





    /**
     * Shows a loading indicator and requests the publish limits for the user's city; onFinal
     * dismisses the indicator. A failure shows the message and closes the screen. Success with
     * null data leaves publishLimitData unchanged.
     */
    private void loadPublishLimit() {
        showDefaultLoading();
        app.getHaofangtuoApi().getSecondHandHousefPubLimit(userInfo.getiCityID(), new HttpCallback<SecondHandHousePubLimitData>() {
            @Override
            public void onSuccess(int code, String msg, SecondHandHousePubLimitData secondHandHousePubLimitData, HttpResult httpResult) {
                if (secondHandHousePubLimitData != null) {
                    publishLimitData = secondHandHousePubLimitData;
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showToast(msg);
                finish();
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }


    /**
     * The hardware back key is routed to the same handler as the title back button.
     */
    @Override
    public void onBackPressed() {
        onBackClick();
    }

    // 返回二手房首页
    @Override
    public void onBackClick() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/esfHomeController").navigation();
    }

    @Override
    protected String getTitleText() {
        return "发布二手房";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esf_push_finished;
    }
}

// end EsfPushRresultActivity
