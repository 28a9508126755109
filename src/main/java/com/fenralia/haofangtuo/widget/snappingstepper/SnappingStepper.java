/*
 * Lays out a minus button, a value label and a plus button in one row. Each button adds its step
 * to value and notifies the listener, unless the stepper is disabled or the result would fall
 * below 0. setValue updates value and label directly, without notifying the listener and without
 * that lower bound.
 */
package com.fenralia.haofangtuo.widget.snappingstepper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.util.DensityUtil;

/**
 * A "- value +" stepper for a count from 0 up; while disabled its buttons do nothing.
 */
public class SnappingStepper extends LinearLayout {

    private final TextView valueText;
    private int value;
    /**
     * Separate from the View's own enabled state; it only stops the buttons from acting.
     */
    private boolean enabled = true;
    private SnappingStepperValueChangeListener listener;

    public SnappingStepper(Context context) {
        this(context, null);
    }

    public SnappingStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        addView(button("-", -1));
        valueText = new TextView(context);
        valueText.setGravity(Gravity.CENTER);
        valueText.setMinWidth(DensityUtil.dp2px(context, 32));
        addView(valueText);
        addView(button("+", 1));
        // Shows 0 so the label is not empty before any setValue call.
        setValue(0);
    }

    private TextView button(String text, final int step) {
        TextView button = new TextView(getContext());
        button.setText(text);
        int padding = DensityUtil.dp2px(getContext(), 8);
        button.setPadding(padding, 0, padding, 0);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 0 a minus tap is ignored; plus has no upper bound.
                if (!enabled || value + step < 0) return;
                setValue(value + step);
                // The listener runs after the label already shows the new value.
                if (listener != null) listener.onValueChange(SnappingStepper.this, value);
            }
        });
        return button;
    }

    public void setValue(int value) {
        this.value = value;
        valueText.setText(String.valueOf(value));
    }

    public int getValue() {
        return value;
    }

    public void setSnappingStepperEnable(boolean enabled) {
        this.enabled = enabled;
        // Dims the whole row to half opacity while disabled.
        setAlpha(enabled ? 1f : 0.5f);
    }

    public void setOnValueChangeListener(SnappingStepperValueChangeListener listener) {
        this.listener = listener;
    }
}
