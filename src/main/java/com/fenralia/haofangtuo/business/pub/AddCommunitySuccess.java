/*
 * Confirmation screen reached through the "/view/addCommunitySuccess" route after AddCommunity
 * submits successfully; it shows its own layout under the same title and puts the user's city name
 * in the title bar's right text.
 */
package com.fenralia.haofangtuo.business.pub;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;

/**
 * AddCommunitySuccess页面
 **/
@Route(path = "/view/addCommunitySuccess")
@Instrumented
public class AddCommunitySuccess extends BaseHftTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void initViews() {
        // This is the same city label AddCommunity shows, read again from the inherited userInfo.
        rightTv.setText(userInfo.getsCityName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_community_success;
    }

    @Override
    protected String getTitleText() {
        return "添加小区";
    }
}
