/*
 * Shows an activity at the route "/view/unVerifiedPublishTip" whose text comes from the "msg"
 * extra and whose submit button simply closes it. The layout and the title come from the
 * getLayoutId and getTitleText overrides.
 */
package com.fenralia.haofangtuo.business.swap;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;

@Route(path = "/view/unVerifiedPublishTip")
@Instrumented
public class UnVerifiedTipsActivity extends BaseHftTitleActivity {

    private TextView submitView;
    TextView messageView;

    @Autowired(name = "msg")
    String message;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unverified_tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The start and end trace calls wrap the whole body of onCreate, so each added step should
        // stay between them.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        messageView = (TextView) findViewById(R.id.prompt_message);

        // Without a message the TextView keeps whatever text the layout gives it.
        if (message != null) {
            messageView.setText(message);
        }

        submitView = (TextView) findViewById(R.id.submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClicked();
            }
        });
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void initViews() {
    }

    /**
     * Finishes without setting a result, so any screen that launched this one for a result
     * receives the default canceled result.
     */
    void onSubmitClicked() {
        finish();
    }

    @Override
    protected String getTitleText() {
        // The title comes from a string resource, so it follows the device language.
        return getString(R.string.hft_unverified_tips_title);
    }

}
