/*
 * Lets the user enter a custom handling address, prefilled from the "risk_warning_content" extra,
 * and submits it through hftFeedbackCommit. On success the entered text goes back to the caller as
 * the "return" extra with RESULT_OK, and the screen finishes. On failure the loading overlay is
 * dismissed and the server message is shown. Views are looked up and the submit listener attached
 * on each resume rather than in onCreate.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

@Instrumented
@Route(path = "/view/CUSTOM_HANDLE_ADDRESS")
public class CustomHandleAddressActivity extends BaseHftTitleActivity {

    @Autowired(name = "order_no")
    String orderNo;

    /**
     * Set back to null after the first prefill in onResume.
     */
    @Autowired(name = "risk_warning_content")
    String riskWarningContent;

    PaBasicInputView inputView ;
    Button commitButton;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks up the commit button and input view and attaches the submit listener; it runs on every
     * resume, finding the same views and replacing the listener.
     */
    private void getListParamBuilder() {
        commitButton = (Button) findViewById(R.id.hft_commit_btn) ;
        inputView = (PaBasicInputView) findViewById(R.id.risk_warning_et) ;
        if (commitButton != null)  {
            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CustomHandleAddressActivity.class);
                    submitAddress() ;
                }
            });
        }
    }
    @Override
    protected void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(bundle);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Views are bound here instead of in onCreate, and the prefill below runs only on the first
        // resume, so later edits are kept.
        getListParamBuilder();
        if (riskWarningContent != null) {
            inputView.setText(riskWarningContent);
            riskWarningContent = null;
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    void submitAddress() {

        // Only text that is present but empty is rejected here, with a prompt to fill in the
        // address.
        if (inputView.getInputText() != null && inputView.getInputText().toString().length() == 0) {
            showAlert("请填写办理地址") ;
            return;
        }

        showDefaultLoading();

        // The loading overlay stays up until the request fails or the screen finishes.
        isNewVersion(inputView.getInputText().toString()) ;
    }

    /**
     * content is final so the callback can hand the same text back to the caller in the result
     * intent.
     */
    void isNewVersion(final String content) {
        app.getHaofangtuoApi().hftFeedbackCommit(content, new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int code, String msg, BaseData resp, HttpResult hr) {
                Intent intent = new Intent();
                intent.putExtra("return", content);
                setResult(RESULT_OK, intent);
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
    protected String getTitleText() {
        // The title text is fixed here rather than read from a string resource.
        return "自定义办理地址";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_handle_address;
    }
}
