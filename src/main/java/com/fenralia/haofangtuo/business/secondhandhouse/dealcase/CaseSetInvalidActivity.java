/*
 * Lets the user mark the deal case identified by orderId as invalid by entering a remark of at
 * least ten characters and submitting it. The submit button passes a fast-click guard and remark
 * validation before orderId and the remark are sent through the app API. On success the screen
 * posts a "deal_case_main_refresh" event and finishes. The title back button and the hardware back
 * key both go through getListParamBuilder, which asks for confirmation only when a remark has been
 * typed, so typed text is not dropped without a prompt.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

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
import com.fenralia.haofangtuo.common.permission.ClickGuard;

import org.greenrobot.eventbus.EventBus;

@Instrumented
@Route(path = "/view/caseInvalid")
public class CaseSetInvalidActivity extends BaseHftTitleActivity {

    /**
     * Set by the route's "_orderID" extra and sent unchanged with the invalidation request; it
     * becomes null if the extra was not supplied.
     */
    @Autowired(name = "_orderID")
    String orderId = "";
    /**
     * Holds the remark text that validation, submission and the back-navigation check all read.
     */
    PaBasicInputView remarkInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_set_invalid;
    }

    /**
     * Must run after super.onCreate so the views from getLayoutId's layout can be looked up. The
     * title back listener is attached only when the base class provides titleBackTv.
     */
    private void initViews() {
        remarkInput = (PaBasicInputView) findViewById(R.id.edt_remark);

        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view,CaseSetInvalidActivity.class);onBackButtonClick();
                }
            });
        }
        findViewById(R.id.submit_case_set_invalid_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view,CaseSetInvalidActivity.class);submit();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        // The page parameter is recorded only for a non-empty id, so a missing extra adds no
        // "order_id" entry.
        if (!TextUtils.isEmpty(orderId)) {
            StatisHelper.recordPageParameter("order_id",orderId);
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**
     * Returns silently on a fast repeat click, and after an alert on an invalid remark, so at most
     * one request starts per accepted tap.
     */
    void submit() {
        if (ClickGuard.isFastClick() || !validateRemark()) {
            return;
        }
        submitInvalidRequest();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.case_set_invalid);
    }

    /**
     * Rejects an empty remark first, then any remark shorter than 10 characters. For example,
     * "abc" has length 3 and fails. length() counts UTF-16 units, so ten Chinese characters pass.
     */
    private boolean validateRemark() {
        if (TextUtils.isEmpty(remarkInput.getInputText())) {
            showAlert("请输入备注信息");
            return false;
        } else if (remarkInput.getInputText().length() < 10) {
            showAlert("备注信息至少10个字");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows the loading indicator before the request, and onFinal removes it whether the call
     * succeeds or fails. Only the success path posts the refresh event and closes the screen. A
     * failure shows the server message and keeps the typed remark.
     */
    private void submitInvalidRequest() {
        showDefaultLoading();
        app.getHaofangtuoApi().caseSetInvalid(orderId,
                remarkInput.getInputText(), new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(int code, String msg, BaseModel baseModel, HttpResult httpResult) {
                        showAlert("提交成功");
                        EventActionBean actionBean = new EventActionBean("deal_case_main_refresh");
                        EventBus.getDefault().post(actionBean);
                        finishActivity();
                    }

                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        showAlert(msg);
                    }
                });
    }

    /**
     * Lets the title back button follow the same confirm-before-discard rule as the hardware back
     * key.
     */
    private void onBackButtonClick() {
        getListParamBuilder();
    }

    // 按返回键时触发
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish is skipped and
        // getListParamBuilder alone decides whether to leave.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            getListParamBuilder();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With an empty remark the screen finishes at once. Otherwise a dialog appears: its confirm
     * button hides the dialog and finishes, and its cancel button only hides the dialog and stays
     * on the screen.
     */
    void getListParamBuilder() {
        if (!TextUtils.isEmpty(remarkInput.getInputText())) {
            showDialogCancelableDefault("",
                    "是否确定返回？\n返回将不保留当前内容", "确定返回", "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view,CaseSetInvalidActivity.class);hideConfirmDialog();
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view,CaseSetInvalidActivity.class);hideConfirmDialog();
                        }
                    });
        } else {
            finish();
        }
    }
}
