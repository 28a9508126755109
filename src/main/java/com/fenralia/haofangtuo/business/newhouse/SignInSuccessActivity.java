/*
 * Shows a sign-in success screen at route /view/signInSuccess. Its title bar hides the back
 * control and shows a right-hand finish button instead. Tapping that button records an analytics
 * event carrying the group id received through routing, then closes the screen.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;

import java.util.HashMap;

/**
 * 寿险签到成功
 *
 */
@Route(name = "寿险签到成功", path = "/view/signInSuccess")
@Instrumented
public class SignInSuccessActivity extends BaseHftTitleActivity {

    /**
     * Filled from the "_groupId" route extra. It stays 0 when that extra is missing.
     */
    @Autowired(name = "_groupId")
    int groupId;

    @Override
    protected String getTitleText() {
        return "签到";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in_success;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        titleBackTv.setVisibility(View.GONE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(getResources().getString(R.string.finish));
        rightTv.setTextColor(ContextCompat.getColor(this, R.color.pub_layout_bg_color));
        rightTv.setTextSize(14);
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SignInSuccessActivity.class);
                // The map holds only strings, so the id is converted; for example, 12 is sent as
                // "12".
                HashMap<String, String> params = new HashMap<>();
                params.put("group_id", String.valueOf(groupId));
                StatisHelper.onEventWithParams("KFT_CUSTOMER_SIGNUP_WC", params);
                // The event is recorded before finishing, so the group id is captured while the
                // activity is still open.
                SignInSuccessActivity.this.finish();
            }
        });
        ActivityInfo.endTraceActivity(getClass().getName());
    }
}
