/*
 * Records a new gesture password in two draws. The first draw of at least four points is kept as
 * firstKey and handed to the view as its key, and the second draw must match it. A match saves
 * firstKey through GestureLoginPrefs, returns RESULT_SET_GESTURE and finishes; a mismatch starts
 * again from the first step. The view is reset after every attempt.
 */
package com.fenralia.haofangtuo.business.gestureLogin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.widget.GestureLockView;

@Route(path = "/view/setGesture")
@Instrumented
public class HftSetGestureActivity extends BaseHftTitleActivity {

    private TextView descView;

    private GestureLockView gestureView;

    /**
     * True while the screen waits for the first draw; the listener always changes it together with
     * firstKey.
     */
    private boolean firstStep = true;

    private String firstKey = "";

    /**
     * The value 1 passed to setResult on success, which the caller can tell apart from a cancelled
     * result of 0.
     */
    public static int RESULT_SET_GESTURE = 1;

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_set_gesture_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        initViews();
        ActivityInfo.endTraceActivity(getClass().getName());

    }

    private void initViews() {
        descView = (TextView) findViewById(R.id.tv_set_gesture_dec);
        gestureView = (GestureLockView) findViewById(R.id.glv_set_gesture_view);
        initGestureLock();
    }

    private void initGestureLock() {
        gestureView.setLimitNum(4);
        gestureView.setOnGestureFinishListener(new GestureLockView.OnGestureFinishListener() {
            @Override
            public void onGestureFinish(boolean isable, String tryTimes, String key) {
                // 第一次绘制记录手势，第二次绘制进行确认
                if (firstStep) {
                    // In either step, a draw that is too short is rejected without changing the
                    // step, so the user redraws at the same stage.
                    if (tryTimes.length() < gestureView.getLimitNum()) {
                        showAlert(getString(R.string.hft_set_gesture_min_num));
                    } else {
                        firstKey = tryTimes;
                        firstStep = false;
                        // Once the key is set, the view judges the second draw against the first
                        // one, and the next call reads that judgement as isable.
                        gestureView.setKey(firstKey);
                        descView.setText(getResources().getString(R.string.hft_set_gesture_dec_again));
                    }
                } else {
                    if (tryTimes.length() < gestureView.getLimitNum()) {
                        showAlert(getString(R.string.hft_set_gesture_min_num));
                    } else if (isable) {
                        // Saves firstKey, which is the tryTimes string kept from the first draw.
                        GestureLoginPrefs.setGesturePassword(HftSetGestureActivity.this, getUserID(), firstKey);
                        showAlert(getString(R.string.hft_set_gesture_success));

                        setResult(RESULT_SET_GESTURE);
                        finish();
                    } else {
                        showAlert(getString(R.string.hft_set_gesture_no_same));
                        // Clearing firstKey and setting firstStep sends the flow back to the first
                        // draw with the first prompt.
                        firstKey = "";
                        firstStep = true;
                        descView.setText(getResources().getString(R.string.hft_set_gesture_dec));
                    }
                }
                resetGestureView();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_gesture;
    }


    protected void resetGestureView() {
        gestureView.reset();
        gestureView.setTouchEnabled(true);
        gestureView.setPsw();
    }
}
