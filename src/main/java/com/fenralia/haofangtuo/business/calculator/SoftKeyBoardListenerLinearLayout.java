/*
 * Infers whether the soft keyboard is shown from measurement. The layout remembers the tallest
 * height it has had, and on each measure pass it reports the keyboard as shown when the height now
 * offered is below that maximum, and as hidden otherwise.
 */
package com.fenralia.haofangtuo.business.calculator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenralia.util.LogUtil;

/**
 * 软键盘监听Layout
 */
public class SoftKeyBoardListenerLinearLayout extends LinearLayout {

    private int maxHeight;
    private KeyboardListener listener;

    public SoftKeyBoardListenerLinearLayout(Context context) {
        super(context);
    }

    public SoftKeyBoardListenerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftKeyBoardListenerLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: after the layout has been 1800 px tall, a pass offering 1100 px reports shown
        // and a pass offering 1800 px reports hidden.
        int contentHeight = MeasureSpec.getSize(heightMeasureSpec);

        // getHeight is the last laid-out height and is 0 before the first layout, so the first
        // pass compares against 0 and reports hidden; maxHeight never decreases.
        maxHeight = Math.max(maxHeight, getHeight());
        // Callbacks fire on every measure pass, not only on changes, so a listener can get the
        // same state many times in a row.
        if (listener != null) {
            if (maxHeight > contentHeight) {
                listener.onKeyboardShown();
                LogUtil.log("asmith", "Keyboard is shown");
            } else {
                listener.onKeyboardHidden();
                LogUtil.log("asmith", "Keyboard is hidden");
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置监听器
     * @param listener
     */
    public void setKbListener(KeyboardListener listener){
        this.listener = listener;
    }

    public interface KeyboardListener {
        /**
         * 软键盘显示
         */
        void onKeyboardShown();

        /**
         * 软键盘隐藏
         */
        void onKeyboardHidden();
    }

}
