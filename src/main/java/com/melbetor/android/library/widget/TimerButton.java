/*
 * A Button that, once clicked, disables itself and counts down, showing the remaining seconds
 * through a formatted string resource and reporting each tick to an optional OnTimerListener. Each
 * constructor registers the button as its own click listener, so onClick drives the flow: the
 * listener's onClick first, then, if setIsCanStart(true) was called, disable and start. The
 * CountDownTimer is built lazily on the first start and then kept. reset cancels it and runs its
 * finish step, which re-enables the button and restores the idle text.
 */
package com.melbetor.android.library.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.fenralia.pauilibrary.R;

public class TimerButton extends Button implements View.OnClickListener {
    /**
     * 总计时长, 单位: s
     */
    private static final int DEFAULT_TIME = 60;
    /**
     * 默认时间间隔, 单位: ms
     */
    private static final int DEFAULT_INTERVAL = 1000;

    // 全局变量
    private int time = DEFAULT_TIME; // 总计时长, 单位: s
    private int interval = DEFAULT_INTERVAL; // 默认时间间隔, 单位: ms
    /**
     * Created once by initTimer and then reused, so setTime and setInterval take effect only if
     * called before the first start, because the timer reads them when it is built.
     */
    private CountDownTimer timer; // 计时器

    private String text; // 计时的文字
    /**
     * -1 means no resource was set, in which case finishing shows R.string.verification_code_get
     * instead.
     */
    private int stringInitId = -1; // 未计时的文字
    private OnTimerListener onTimerListener;
    private boolean isCanStart = false; // 当调用 click 方法是否能够立即启动

    /**
     * 接口
     */
    public interface OnTimerListener {
        public void onClick(); // 点击事件, 接口点击, 不能进行相应的操作

        public void onFinish(); // 计时结束

        public void onTiming(int leftTime); // 进行中, 返回剩余时间, 单位: s
    }

    public TimerButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    /**
     * 初始化计时器
     */
    private void initTimer() {
        if (timer == null) {
            // Total duration is seconds times 1000, so the default 60 gives 60000 ms, with a tick
            // every interval ms.
            timer = new CountDownTimer(
                    time * DEFAULT_INTERVAL, interval) {

                @Override
                public void onFinish() {
                    // 计时完成恢复为可用
                    TimerButton.this.setEnabled(true);
                    if (stringInitId != -1) {
                        TimerButton.this
                                .setText(getResources().getString(stringInitId));
                    } else {
                        TimerButton.this.setText(getResources().getString(R.string.verification_code_get));
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // 计时过程显示计时, 返回毫秒, 需要处理
                    int leftTime = (int) (millisUntilFinished / 1000);
                    TimerButton.this
                            .setText(getResources().getString(R.string.timer_tempalte, leftTime));
                    if (onTimerListener != null) {
                        onTimerListener.onTiming(leftTime);
                    }
                }
            };
        }
    }

    @Override
    public void onClick(View v) {
        if (onTimerListener != null) {
            onTimerListener.onClick();
        }

        // Disabling first blocks further clicks until the timer's onFinish re-enables the button.
        if (isCanStart) {
            setEnabled(false);
            startTimer();
        }
    }

    /**
     * 启动计时器
     */
    private void startTimer() {
        initTimer();
        timer.start();
    }

    /**
     * 重置计时器, 包含了取消与执行结束方法
     */
    public void reset() {
        // Calling the timer's onFinish directly restores the enabled state and the idle text at
        // once, without waiting for the countdown; no listener method is called here.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * 设置
     *
     * @param isCanStart false 时, 需要手动调用方法开启定时器, true 时, 定时器在点击后自动启动
     */
    public void setIsCanStart(boolean isCanStart) {
        this.isCanStart = isCanStart;
    }

    /**
     * 设置正常的显示内容
     */
    public void setNormalDisplay(int stringInitId) {
        this.stringInitId = stringInitId;
    }

    public void setOnTimerListener(OnTimerListener onTimerListener) {
        this.onTimerListener = onTimerListener;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
