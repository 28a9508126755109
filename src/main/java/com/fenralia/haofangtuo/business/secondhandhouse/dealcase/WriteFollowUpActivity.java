/*
 * Screen for adding a follow-up note to the deal case named by orderNo. Views and the commit
 * listener are bound in onResume, not onCreate. A commit checks the text, logs an analytics event,
 * shows loading and sends the note through writeTrack. On success it posts refresh events for the
 * case list and the follow-up records, then finishes; on failure it shows the server message.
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
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/WRITE_FOLLOW_UP")
@Instrumented
public class WriteFollowUpActivity extends BaseHftTitleActivity {
    Button commitButton;
    PaBasicInputView inputView;
    /**
     * Set from the "order_no" extra by the router injector; it has no default, so it stays null
     * without the extra.
     */
    @Autowired(name = "order_no")
    String orderNo;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only looks up the views and wires the commit button; because it runs on every resume, each
     * resume replaces the listener with a new one.
     */
    private void getListParamBuilder() {
        commitButton = (Button) findViewById(R.id.hft_commit_btn);
        inputView = (PaBasicInputView) findViewById(R.id.write_follow_up_et);
        if (commitButton != null) {
            commitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, WriteFollowUpActivity.class);
                    WriteFollowUpActivity.this.onCommitClick();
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
        super.onResume();
        if (!TextUtils.isEmpty(orderNo))
            StatisHelper.recordPageParameter("order_id", orderNo);
        // Runs after the page parameter is recorded; inputView stays null until this first call,
        // so commit clicks can only arrive afterwards.
        getListParamBuilder();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_follow_up;
    }

    void onCommitClick() {
        // Blocks the commit only when the input is non-null and of length zero; whitespace-only
        // text passes the check.
        if (inputView.getInputText() != null && (inputView.getInputText().toString().length() == 0)) {
            this.showAlert("请填写跟进信息");
            return;
        }
        // The analytics event is logged only after validation passes, so rejected empty commits
        // are not counted.
        StatisHelper.onEventPa("ESF_CLICK_CASEFOLLOW_XGJ_TJ");
        this.showDefaultLoading();
        isNewVersion(inputView.getInputText().toString());
    }

    void isNewVersion(String content) {
        // Sends the note for orderNo; the success path posts both events and then finishes the
        // screen.
        app.getHaofangtuoApi().writeTrack(orderNo, content, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel MainData, HttpResult result) {
                handleSuccess(code, msg, MainData, result);
            }

            public void handleSuccess(int code, String msg, BaseModel MainData, HttpResult result) {
                WriteFollowUpActivity.this.showAlert("添加成功");
                // The list refresh and the follow-up record refresh are posted as two separate
                // events, each with its own action name.
                EventActionBean eventActionBean = new EventActionBean("deal_case_list_refresh");
                EventBus.getDefault().post(eventActionBean);
                eventActionBean = new EventActionBean("follow_up_record_refresh");
                EventBus.getDefault().post(eventActionBean);
                WriteFollowUpActivity.this.finish();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // A failure keeps the screen open with the text intact, so the user can try again.
                WriteFollowUpActivity.this.showAlert((msg));
            }

        });
    }


    @Override
    protected String getTitleText() {
        return "添加跟进";
    }
}
