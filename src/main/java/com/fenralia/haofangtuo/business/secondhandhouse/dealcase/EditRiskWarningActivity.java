/*
 * Edits the risk warning text of one deal case, identified by orderNo and prefilled from
 * riskWarningContent, both filled by the generated ARouter injector. Views are bound in onResume
 * rather than onCreate. Tapping commit sends the input text with orderNo to the server; on success
 * three EventBus refresh actions are posted, one of which reloads DealCaseListActivity, before the
 * screen closes. On failure the loading dialog is dismissed and the message shown, so the screen
 * stays open for another try.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/EDIT_RISK_WARNING")
@Instrumented
public class EditRiskWarningActivity extends BaseHftTitleActivity {


    /**
     * Order whose warning is saved; it is also recorded as a page parameter on each resume when it
     * is not empty.
     */
    @Autowired(name = "order_no")
    String orderNo;

    /**
     * Initial text for the input, applied only on the first resume.
     */
    @Autowired(name = "risk_warning_content")
    String riskWarningContent;

    PaBasicInputView riskWarningInput;
    Button commitButton;

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * 提交按钮与输入框
     */
    private void initViews() {
        commitButton = (Button) findViewById(R.id.hft_commit_btn);
        riskWarningInput = (PaBasicInputView) findViewById(R.id.risk_warning_et);
        // The commit listener is attached only when the button is found in the layout.
        if (commitButton != null) {
            commitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EditRiskWarningActivity.class);
                    submitRiskWarning();
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        // Views are looked up and the listener is set on every resume; the text is set from
        // the intent only on the first resume, so edits made since then are kept.
        super.onResume();
        // riskWarningInput is still null before the first initViews call, which is how the first
        // resume is detected.
        boolean firstResume = riskWarningInput == null;
        initViews();

        if (firstResume && riskWarningContent != null) {
            riskWarningInput.setText(riskWarningContent);
        }

        if (!TextUtils.isEmpty(orderNo)) {
            StatisHelper.recordPageParameter("order_id", orderNo);
        }

        ActivityInfo.endResumeTrace(getClass().getName());
    }

    void submitRiskWarning() {
        // The loading dialog opened here is dismissed only on failure; on success the screen
        // closes instead.
        showDefaultLoading();
        saveRiskWarning(riskWarningInput.getInputText().toString());
    }


    /**
     * 页面标题
     */
    @Override
    protected String getTitleText() {
        return "编辑风险提示";
    }

    /**
     * 保存风险提示，成功后通知相关列表刷新
     */
    void saveRiskWarning(final String nCheckCode) {
        // nCheckCode carries the warning text from submitRiskWarning. All three actions are posted
        // before finish, so screens listening for them reload while this one closes.
        app.getHaofangtuoApi().saveRiskWarning(orderNo, nCheckCode, new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int code, String msg, BaseData result, HttpResult response) {

                showAlert("保存成功");

                EventActionBean followUpRefreshEvent = new EventActionBean("follow_up_record_refresh");
                EventActionBean caseMainRefreshEvent = new EventActionBean("deal_case_main_refresh");
                EventActionBean caseListRefreshEvent = new EventActionBean("deal_case_list_refresh");
                EventBus.getDefault().post(followUpRefreshEvent);
                EventBus.getDefault().post(caseMainRefreshEvent);
                EventBus.getDefault().post(caseListRefreshEvent);
                finish();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(msg);
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_risk_warning;
    }
}
