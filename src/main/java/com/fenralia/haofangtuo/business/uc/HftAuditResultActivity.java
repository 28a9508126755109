/*
 * Shows an audit result page, opened through /view/auditResultPage, whose only action is a back
 * button that closes the activity. getLayoutId and getTitleText supply the layout and title to the
 * base activity, and onCreate wires the button between the trace start and end calls.
 */
package com.fenralia.haofangtuo.business.uc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;

@Route(path = "/view/auditResultPage")
@Instrumented
public class HftAuditResultActivity extends BaseHftTitleActivity {

    private Button backButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        backButton = (Button) findViewById(R.id.hft_audit_result_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftAuditResultActivity.class);
                // Closes this page and returns to the screen beneath it in the task.
                finish();
            }
        });
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        // Reuses the login title string as this page's title.
        return getString(R.string.hft_login_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hft_audit_result;
    }

    // HftAuditResultActivity_ binds the back button to this
    void onBackButtonClick() { finish(); }
}
