/*
 * Runs the second step of publishing a customer's purchase request. It loads the intention detail
 * for customerId and fills in the customer's name and phone plus the title and remark editors.
 * From there the user can preview the request, publish it, or go and complete the intention. The
 * loaded detail is kept in intentionDetail, and preview and half filing do nothing until it
 * arrives. A PositionNamesBean event with position 4 reloads the detail, and EventBus registration
 * runs from onCreate to onDestroy.
 */
package com.fenralia.haofangtuo.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.IntentionDetailBean;
import com.fenralia.haofangtuo.api.order.CustomerRequirementDetailInfo;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.customer.customer.PositionNamesBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/view/releaseRequestStepTwo")
@Instrumented
public class ReleaseRequestStep2Activity extends BaseHftTitleActivity {

    /**
     * The generated injector fills this from the "customer_id" extra, keeping 0 when the extra is
     * missing. It is sent with every API call, route and analytics event on this screen.
     */
    @Autowired(name = "customer_id")
    int customerId;

    TextView nameText;
    TextView telText;
    LinearLayout intentionLayout;
    TextView intentionTv;
    EditText titleEdit;
    EditText contentEdit;
    private Button previewButton;
    private Button releaseButton;

    /**
     * Stays null until a load succeeds, and a successful load that returns null sets it back to
     * null. While it is null, openHalfFiling and openRequirementPreview return without doing
     * anything.
     */
    private IntentionDetailBean intentionDetail;
    @Override
    protected int getLayoutId() {
        return R.layout.release_request_step2_activity;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.release_request_step2_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate and ends as the last step, so view lookup,
        // listener setup and the start of loading all fall inside it.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration must come before any PositionNamesBean is posted for onEvent to see it;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        // 客户名字
        nameText = (TextView) findViewById(R.id.release_request_step2_name_tv);
        // 下一步的布局
        intentionLayout = (LinearLayout) findViewById(R.id.perfect_intention_layout);
        // 需求内容
        contentEdit = (EditText) findViewById(R.id.release_request_step2_content_et);
        // 手机号
        telText   = (TextView) findViewById(R.id.release_request_step2_tel_tv);
        // 意向内容
        intentionTv = (TextView) findViewById(R.id.release_request_step2_intention_tv);
        // 需求标题
        titleEdit = (EditText) findViewById(R.id.release_request_step2_title_et);
        // 预览，发布
        previewButton= (Button) findViewById(R.id.preview_bt);
        releaseButton = (Button) findViewById(R.id.release_bt);



        // Each button logs an analytics event carrying the customer id before acting. Publish uses
        // the "FB" suffix and preview uses "YL".
        releaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ReleaseRequestStep2Activity.class);
                HashMap<String , String > params = new HashMap<>();
                params.put("customer_id",customerId+"");
                StatisHelper.onEventWithParams("QBYY_CLICK_WSQGXXY_FB", params);
                publishIntention();
            }
        });

        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ReleaseRequestStep2Activity.class);
                HashMap<String , String > params = new HashMap<>();
                params.put("customer_id",customerId+"");
                StatisHelper.onEventWithParams("QBYY_CLICK_WSQGXXY_YL", params);
                openRequirementPreview();
            }
        });

        // Tapping the intention row goes to the half-filing page; the row is visible only while
        // the loaded detail has no purchase intent.
        intentionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ReleaseRequestStep2Activity.class);
                openHalfFiling();
            }
        });

        // This is the first load; the views are filled only if the response object is non-null.
        loadIntentionDetail();

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName() , getClass().getName());
        super.onResume();
        // The page parameter is recorded only for a positive id, so the default 0 from a missing
        // extra is skipped.
        if (customerId > 0) {
            StatisHelper.recordPageParameter("customer_id", String.valueOf(customerId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * 跳转到新房半报备页面完善意向
     */
    private void openHalfFiling() {
        // The customer's mobile and name come from the loaded detail, so nothing happens before
        // the first successful load.
        if (intentionDetail == null) {
            return;
        }
        // intention_type is always 0 here; customer_id is passed as the injected value.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/newHouseHalfFiling")
                .withInt("customer_id", customerId)
                .withInt("intention_type", 0)
                .withString("key_hft_mobile", intentionDetail.getCustomerMobile()) // 客户手机号
                .withString("name", intentionDetail.getCustomerName()) // 客户姓名
                .navigation();

    }

    /**
     * 预览
     */
    private void openRequirementPreview() {

        // The preview object mixes the editors' current trimmed text with the agent, area, city
        // and intent fields from the loaded detail. It goes to the detail page with action 1 and
        // referer "yl", so unsaved edits can be shown before publishing.
        if (intentionDetail != null) {
            CustomerRequirementDetailInfo customerRequirementDetailInfo = new CustomerRequirementDetailInfo();
            customerRequirementDetailInfo.setTitle(titleEdit.getText().toString().trim());
            customerRequirementDetailInfo.setAgentName(intentionDetail.getAgentName());
            customerRequirementDetailInfo.setAgentImgUrl(intentionDetail.getAgentImg());
            customerRequirementDetailInfo.setAgentPhone(intentionDetail.getAgentPhone());
            customerRequirementDetailInfo.setAgentCompany(intentionDetail.getAgentCompany());
            customerRequirementDetailInfo.setServiceArea(intentionDetail.getServiceArea());
            customerRequirementDetailInfo.setCityName(intentionDetail.getCityName());
            customerRequirementDetailInfo.setIntent(intentionDetail.getWantBuyIntent());
            customerRequirementDetailInfo.setRemark(contentEdit.getText().toString().trim());

            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/requireDetail")
                    .withInt("want_by_id", intentionDetail.getWantBuyId())
                    .withInt("action", 1)
                    .withParcelable("preview_requirement_info", customerRequirementDetailInfo)
                    .withString("referer_m", "yl")
                    .navigation();
            
        }

    }


    @Subscribe
    public void onEvent(PositionNamesBean positionDetailNamesBean) {
        // Only position 4 triggers a reload. showIntentionDetail then refreshes the name, phone
        // and intent views without overwriting text the user has typed.
        if (4 == positionDetailNamesBean.getPosition()) {
            loadIntentionDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 请求意向单详情
     */
    void loadIntentionDetail() {
        // The loading indicator is dismissed in both callbacks, so one is hidden for every one
        // shown.
        showLoading();
        app.getHaofangtuoApi().getIntentionDetail(customerId, new HttpCallback<IntentionDetailBean>() {
            @Override
            public void onSuccess(int statusCode, String desc, IntentionDetailBean object, HttpResult response) {
                dismissLoading();
                // The field is assigned even when the response object is null, which disables
                // preview and half filing until a later load succeeds.
                intentionDetail = object;
                if (intentionDetail != null) {
                    showIntentionDetail(intentionDetail);
                }

            }

            @Override
            public void onFailure(int statusCode, String desc, PaHttpException e) {
                dismissLoading();
                showToast(desc);
            }
        });
    }


    /**
     * 发布意向单
     */
    private void publishIntention() {
        // The trimmed title and remark are sent as they are; empty strings are not rejected here
        // and are left for the server to judge.
        String requirementTitle = titleEdit.getText().toString().trim();
        String requirementRemark = contentEdit.getText().toString().trim();
        showLoading();
        app.getHaofangtuoApi().saveIntentionDetail(customerId, requirementTitle, requirementRemark, new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int statusCode, String desc, BaseData object, HttpResult response) {
                dismissLoading();
                // On success the published-listings page opens with a refresh flag, and this
                // screen finishes so Back does not return to it. On failure the server's
                // description is shown and the screen stays open for another try.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/hftMyPublishHouseBuyListings")
                        .withBoolean("isNeedRefresh", true)
                        .withString("referer_m", "fb")
                        .navigation();
                ReleaseRequestStep2Activity.this.finish();

            }

            @Override
            public void onFailure(int statusCode, String desc, PaHttpException e) {
                dismissLoading();
                showToast(desc);
            }
        });
    }

    /**
     * 展示意向详情
     * @param intentionBean
     */
    private void showIntentionDetail(IntentionDetailBean intentionBean) {
        nameText.setText(intentionBean.getCustomerName());
        telText.setText(intentionBean.getCustomerMobile());

        // The editors are filled only when they are blank after trimming. For example, if the user
        // typed the title "3-bed near metro" and a reload then returns a different title, the
        // typed text is kept.
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            titleEdit.setText(intentionBean.getWantBuyTitle());
        }

        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            contentEdit.setText(intentionBean.getRemark());
        }





        // An empty intent shows the row that leads to half filing and hides the text. A non-empty
        // intent shows the text and hides the row.
        if (TextUtils.isEmpty(intentionBean.getWantBuyIntent())) {
            intentionLayout.setVisibility(View.VISIBLE);
            intentionTv.setVisibility(View.GONE);
        } else {
            intentionLayout.setVisibility(View.GONE);
            intentionTv.setVisibility(View.VISIBLE);
            intentionTv.setText(intentionBean.getWantBuyIntent());
        }

    }

    // ReleaseRequestStep2Activity_ sends the intention row's and both buttons' clicks here
    void onActionClick(View view) {
        // The intention row and the preview button are matched by id, and any other view, not only
        // the release button, publishes.
        if (view.getId() == R.id.perfect_intention_layout) openHalfFiling();
        else if (view.getId() == R.id.preview_bt) openRequirementPreview();
        else publishIntention();
    }
}
