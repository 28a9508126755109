/*
 * Shows a screen built from the activity_robot_introduce layout under the title_robot_introduce
 * string, whose one button only closes it. onCreate wraps the base-class setup and the button
 * wiring between start and end trace calls to ActivityInfo. The click handler reports the click to
 * CrashTrail before calling finish.
 */
package com.fenralia.haofangtuo.business.im.customer;

import android.os.Bundle;
import android.view.View;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;

/**
 * 机器人功能介绍界面
 * 
 */
@Instrumented
public class RobotIntroduceActivity extends BaseHftTitleActivity {

	@Override
	protected String getTitleText() {
		return getString(R.string.title_robot_introduce);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
		initButton();
		ActivityInfo.endTraceActivity(getClass().getName());
	}

	private void initButton() {
		findViewById(R.id.robot_introduce_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CrashTrail.getInstance().onClickEventEnter(v,RobotIntroduceActivity.class);
				finish();
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_robot_introduce;
	}
}
