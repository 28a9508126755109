/*
 * Shows the user's points total, passed in through the "points" int extra, as plain text on a
 * titled screen. The value is written to the text view once in onCreate and never refreshed;
 * without the extra the field keeps its default of 0.
 */
package com.fenralia.haofangtuo.business.uc;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;

@Route( path = "/view/myPoint" , name = "我的积分")
@Instrumented
public class MyPointsActivity extends BaseHftTitleActivity {

    TextView pointsText;

    @Autowired(name = "points")
    int points;

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_user_info_points);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        pointsText = ((TextView) findViewById(R.id.my_points_tv));
        pointsText.setText(String.valueOf(points));
        ActivityInfo.endTraceActivity(getClass().getName());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_points;
    }
}
