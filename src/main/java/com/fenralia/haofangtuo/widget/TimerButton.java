/*
 * A button for a timed resend: a click first notifies the listener, and when isCanStart is true it
 * disables itself and runs a CountDownTimer. Each tick shows the whole seconds left and reports
 * them. The finish callback re-enables the button and restores the label. The timer is built once,
 * on the first start, from the time and interval values at that moment, so later calls to setTime
 * or setInterval do not change it.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;

@Instrumented
public class TimerButton extends Button implements View.OnClickListener {

    private static final int DEFAULT_TIME = 60;
    private static final int DEFAULT_INTERVAL = 1000;

    private int time = DEFAULT_TIME;
    private int interval = DEFAULT_INTERVAL;

    private String text;
    private int stringInitId = -1;

    private CountDownTimer timer;

    /**
     * Must be true before a click for the countdown to start; otherwise a click only notifies the
     * listener.
     */
    public void setIsCanStart(boolean isCanStart) {
        this.isCanStart = isCanStart;
    }

    private boolean isCanStart = false;
    private OnTimerListener onTimerListener;

    public interface OnTimerListener {
        /**
         * 计时中
         */
        void onTiming(int time);

        /**
         * 计时结束
         */
        void onFinish();

        /**
         * 点击按钮
         */
        void onClick();
    }

    public void setOnTimerListener(OnTimerListener onTimerListener) {
        this.onTimerListener = onTimerListener;
    }

    /**
     * 设置计时时间
     */
    public void setTime(int time) {
        this.time = time;
    }

    /**
     * 设置计时间隔
     */

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public TimerButton(Context context) {
        super(context);
        this.setOnClickListener(this);

    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(this);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOnClickListener(this);
    }

    /**
     * The finish callback is called directly because cancel does not trigger it, so this restores
     * the label and enabled state at once. It needs startTimer to have run at least once.
     */
    public void reset() {
        timer.cancel();
        timer.onFinish();
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, TimerButton.class);
        if (onTimerListener != null) {
            onTimerListener.onClick();
        }
        if (isCanStart) {
            setEnabled(false);
            startTimer();
        }
    }

    private void startTimer() {
        if (timer == null) {
            // time is in seconds and interval in milliseconds: the defaults give 60000 ms with one
            // tick each 1000 ms.
            timer = new CountDownTimer(time * 1000, interval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 59400 ms left shows as 59.
                    int time = (int) (millisUntilFinished / 1000);
                    setText(getResources().getString(R.string.timer_tempalte, time));
                    if (onTimerListener != null) {
                        onTimerListener.onTiming(time);
                    }
                }

                @Override
                public void onFinish() {
                    setEnabled(true);
                    //重置为初始文字
                    if (stringInitId != -1) {
                        setText(getResources().getString(stringInitId));
                    } else {
                        setText(getResources().getString(R.string.verification_code_get));
                    }
                }
            };
        }
        timer.start();
    }

    /**
     * Takes a string resource id, shown as the label after each countdown ends.
     */
    public void setNormalDisplay(int string){
        stringInitId = string;
    }

}
