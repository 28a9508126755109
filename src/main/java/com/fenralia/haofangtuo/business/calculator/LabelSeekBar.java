/*
 * A horizontal compound control with a label, an editable current value with its unit, min and max
 * captions, and a SeekBar whose integer progress maps to a float value as minValue + progress ×
 * stepValue. The constructor inflates the child views, loads colors and sizes from resources,
 * overrides them with LabelSeekBar XML attributes, applies them through the public setters, and
 * then sets the range and the initial progress. Bar moves update the value text and fire
 * onValueChanged only while a listener is set. When the value field gains or loses focus, its text
 * is parsed and a differing value is reported through onValueEdited. setSeekBarAttr and
 * setCurrentValue keep the bar's max and position in step with the float range.
 */
package com.fenralia.haofangtuo.business.calculator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;

import java.util.Locale;

@SuppressLint("NewApi")
public class LabelSeekBar extends LinearLayout implements TextView.OnFocusChangeListener, SeekBar.OnSeekBarChangeListener{

    // 左侧label标签
    private TextView labelView;
    // 当前值单位标签
    private TextView valueUnitView;
    // 当前值标签
    private EditText valueEdit;
    // 当前值
    private float currentValue;
    // seekbar左值标签
    private TextView minView;
    // seekbar右值标签
    private TextView maxView;
    // seekbar
    private SeekBar seekBar;
    // 最小值
    private float minValue = 0;
    // 最大值
    private float maxValue = 100;
    // 步进
    private float stepValue = 1;
    // 当前seekbar位置
    private int progress = 0;
    // seekbar标签文字大小
    private int valueTextSize = 10;
    // seekbar滑块边距
    private int valuePadding;
    // seekbar右边边距
    private int seekBarPadding;
    // 前景色
    private int textColor = Color.BLACK;
    // 字体大小
    private int textSize = 15;
    /**
     * The colors and pixel sizes below start from resources in the constructor and can be
     * overridden by XML attributes.
     */
    private int labelTextColor;
    private int labelTextSize;
    /**
     * A value of 0 means the attribute was not given, so the SeekBar keeps its own drawable.
     */
    private int thumbResId;
    private int progressResId;
    private int valueTextColor;
    private int valueFocusTextSize;
    private int valueFocusTextColor;
    /**
     * Background of the value area while the field lacks focus; valueFocusBackground applies while
     * it has focus.
     */
    private int valueBackground = Color.TRANSPARENT;
    private int valueFocusBackground = Color.WHITE;

    // seekbar带文字当前位置标签
    private LinearLayout valueLayout;
    /**
     * This also gates onProgressChanged: with no listener, bar moves update neither currentValue
     * nor the value text.
     */
    private LabelSeekBar.OnValueChangeListener listener;

    public LabelSeekBar(Context context) {
        this(context, null);
    }

    public LabelSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelSeekBar(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // initViews must run before any setter below, because they all write to the inflated child
        // views.
        initViews(context);

        Resources resources = getResources();
        textColor = resources.getColor(R.color.default_text_focus_color);
        textSize = resources.getDimensionPixelSize(R.dimen.text_size_default_dimen);

        labelTextColor = resources.getColor(R.color.default_text_focus_color);
        labelTextSize = resources.getDimensionPixelSize(R.dimen.text_size_larger_dimen);

        valueTextColor = resources.getColor(R.color.default_text_focus_color);
        valueFocusTextSize = resources.getDimensionPixelSize(R.dimen.text_size_larger_dimen);
        valueFocusTextColor = resources.getColor(R.color.default_text_focus_color);

        // 下标为 R.styleable.LabelSeekBar 中各属性的位置
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelSeekBar);
        textColor = typedArray.getColor(R.styleable.LabelSeekBar_android_textColor, textColor);
        textSize = typedArray.getDimensionPixelSize(R.styleable.LabelSeekBar_android_textSize, textSize);
        progress = typedArray.getInteger(R.styleable.LabelSeekBar_android_progress, progress);
        thumbResId = typedArray.getResourceId(R.styleable.LabelSeekBar_android_thumb, 0);
        progressResId = typedArray.getResourceId(R.styleable.LabelSeekBar_android_progressDrawable, 0);
        boolean valueFocus = typedArray.getBoolean(R.styleable.LabelSeekBar_lsbValueFocus, true);

        // With no attributes the range is 0 to 100 in steps of 1, taken from the field defaults.
        minValue = typedArray.getFloat(R.styleable.LabelSeekBar_lsbMinValue, minValue);
        maxValue = typedArray.getFloat(R.styleable.LabelSeekBar_lsbMaxValue, maxValue);
        stepValue = typedArray.getFloat(R.styleable.LabelSeekBar_lsbStepValue, stepValue);
        labelTextColor = typedArray.getColor(R.styleable.LabelSeekBar_lsbLabelTextColor, labelTextColor);
        labelTextSize = typedArray.getDimensionPixelSize(R.styleable.LabelSeekBar_lsbLabelTextSize, labelTextSize);
        valueTextColor = typedArray.getColor(R.styleable.LabelSeekBar_lsbValueTextColor, valueTextColor);
        valueFocusTextSize = typedArray.getDimensionPixelSize(R.styleable.LabelSeekBar_lsbValueFocusTextSize, valueFocusTextSize);
        valueFocusTextColor = typedArray.getColor(R.styleable.LabelSeekBar_lsbValueFocusTextColor, valueFocusTextColor);
        valueBackground = typedArray.getColor(R.styleable.LabelSeekBar_lsbValueBackground, valueBackground);
        valueFocusBackground = typedArray.getColor(R.styleable.LabelSeekBar_lsbValueFocusBackground, valueFocusBackground);
        valueTextSize = typedArray.getDimensionPixelSize(R.styleable.LabelSeekBar_lsbValueTextSize, valueTextSize);
        valuePadding = typedArray.getDimensionPixelSize(R.styleable.LabelSeekBar_lsbValuePadding, valuePadding);
        seekBarPadding = typedArray.getDimensionPixelSize(R.styleable.LabelSeekBar_lsbSeekBarPadding, seekBarPadding);

        // These are null when the attribute is absent, and TextView.setText(null) shows empty
        // text.
        String labelTextValue = typedArray.getString(R.styleable.LabelSeekBar_lsbLabelText);
        String valueUnitValue = typedArray.getString(R.styleable.LabelSeekBar_lsbValueUnit);

        // Recycling must come after the last read from typedArray.
        typedArray.recycle();

        setTextColor(textColor);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        setLabelTextColor(labelTextColor);
        setLabelTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);

        setLabelText(labelTextValue);
        setValueTextColor(valueTextColor);

        setValueBackground(valueBackground);
        setValueUnitText(valueUnitValue);

        valueEdit.setFocusable(valueFocus);
        if (thumbResId != 0)
            seekBar.setThumb(getResources().getDrawable(thumbResId));
        if (progressResId != 0)
            seekBar.setProgressDrawable(getResources().getDrawable(progressResId));

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        seekBar.setThumbOffset(0);

        seekBar.setLayoutParams(params);
        // This resets the current value to min and then reapplies the progress attribute.
        setSeekBarAttr(minValue, maxValue, stepValue, minValue);
        // This progress bypasses setCurrentValue's range check and is clamped by the SeekBar to
        // 0..max; no listener can be set yet, so onProgressChanged leaves currentValue and the
        // value text at minValue.
        seekBar.setProgress(progress);
    }

    /**
     * 初始化布局
     * @param context 上下文
     */
    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a null root, the layout_ attributes of the inflated root are not applied; addView
        // then gives it this layout's default params.
        View container = layoutInflater.inflate(R.layout.layout_calculator_seekbar, null);
        addView(container);

        labelView = (TextView) container.findViewById(R.id.seek_bar_label_tv);
        valueUnitView = (TextView) container.findViewById(R.id.seek_bar_current_value_unit_tv);
        valueEdit  = (EditText) container.findViewById(R.id.seek_bar_current_value_edit_text);
        // Touch-mode focus lets a tap focus the field, and the focus changes drive onFocusChange's
        // styling and edit reporting.
        valueEdit.setFocusableInTouchMode(true);
        valueEdit.setOnFocusChangeListener(this);
        valueEdit.clearFocus();
        valueLayout = (LinearLayout) container.findViewById(R.id.seek_bar_current_value_layout);
        minView = (TextView) container.findViewById(R.id.seek_bar_min_tv);
        maxView = (TextView) container.findViewById(R.id.seek_bar_max_tv);
        seekBar = (SeekBar) container.findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * 格式化数值
     * @param value 数值
     * @return
     */
    private String formatValue(float value) {
        // Whole values print with no decimals and other values with one decimal in the default
        // locale: 3.0 gives "3" and 2.75 gives "2.8". In a locale with a decimal comma the second
        // becomes "2,8", which onFocusChange accepts by turning ',' into '.'.
        if (Math.round(value) == value) {
            return String.valueOf((int) value);
        } else {
            return String.format(Locale.getDefault(), "%.1f", value);
        }
    }

    /**
     * 设置区间显示
     * @param visibility
     */
    public void setIntervalIsVisibile(boolean visibility) {
        // setSeekBarAttr writes the caption text only while the captions are VISIBLE, so a range
        // set while they are GONE is not shown when they are made visible again.
        if (visibility) {
            minView.setVisibility(VISIBLE);
            maxView.setVisibility(VISIBLE);
        } else {
            minView.setVisibility(GONE);
            maxView.setVisibility(GONE);
        }
    }

    /**
     * 置入监听器
     * @param listener
     */
    public void setOnLabelSeekBarChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置范围属性
     * @param min
     * @param max
     * @param step
     */
    public void setSeekBarAttr(float min, float max, float step) {
        // The current value is reset to 0, so min must be at most 0 and max at least 0, or
        // setCurrentValue throws.
        setSeekBarAttr(min, max, step, 0);
    }

    /**
     * 设置范围属性
     * @param min
     * @param max
     * @param step
     * @param defaultValue
     */
    public void setSeekBarAttr(float min, float max, float step, float defaultValue) {
        this.minValue = min;
        this.maxValue = max;
        this.stepValue = step;

        if (minView.getVisibility() == View.VISIBLE) {
            minView.setText(formatValue(min));
        }
        if (maxView.getVisibility() == View.VISIBLE) {
            maxView.setText(formatValue(max));
        }
        // The cast truncates: min 0, max 30, step 0.5 gives 60 positions, but min 0, max 10, step
        // 3 gives 3, whose top position maps to 9. A step of 0 makes the division infinite, and
        // the cast turns that into Integer.MAX_VALUE.
        seekBar.setMax((int)((maxValue-minValue) / stepValue));

        // Throws when defaultValue lies outside min..max.
        setCurrentValue(defaultValue);
    }

    /**
     * 获取最大值
     * @return
     */
    public float getMax() {
        return maxValue;
    }

    /**
     * 设置label text
     * @param text
     */
    public void setLabelText(String text) {
        labelView.setText(text);
    }

    /**
     * 设置label text color
     * @param color
     */
    public void setLabelTextColor(int color) {
        labelTextColor = color;
        labelView.setTextColor(color);
    }

    /**
     * 设置hlabel text size
     * @param textSize
     */
    public void setLabelTextSize(int textSize) {
        labelTextSize = textSize;
        // The one-argument size setters pass the number to TextView.setTextSize, which reads it as
        // sp; the two-argument forms take an explicit unit, and the constructor uses pixels.
        labelView.setTextSize(textSize);
    }

    /**
     * 设置hlabel text size
     * @param unit
     * @param textSize
     */
    public void setLabelTextSize(int unit, int textSize) {
        labelTextSize = textSize;
        labelView.setTextSize(unit, textSize);
    }

    /**
     * 设置单位text
     * @param text
     */
    public void setValueUnitText(String text) {
        valueUnitView.setText(text);
    }

    /**
     * 设置当前值颜色
     * @param color
     */
    public void setValueTextColor(int color) {
        valueTextColor = color;
        valueEdit.setTextColor(color);
        valueUnitView.setTextColor(color);
    }

    /**
     * 设置当前值颜色
     * @param color
     */
    public void setValueFocusTextColor(int color) {
        // This writes the same views as setValueTextColor and differs only in which stored color
        // it updates; the last call decides what is shown.
        valueFocusTextColor = color;
        valueEdit.setTextColor(color);
        valueUnitView.setTextColor(color);
    }

    /**
     * 设置当前值背景色
     * @param color
     */
    public void setValueBackground(int color) {
        valueBackground = color;
        valueLayout.setBackgroundColor(color);
    }

    /**
     * 设置当前值背景色
     * @param color
     */
    public void setValueFocusBackground(int color) {
        // This writes the same view as setValueBackground, so the last call of either decides the
        // color shown.
        valueFocusBackground = color;
        valueLayout.setBackgroundColor(color);
    }

    /**
     * 设置当前label值
     * @param value
     */
    public void setValueText(float value) {
        // Only the text changes; currentValue and the bar position stay as they are.
        valueEdit.setText(formatValue(value));
    }

    /**
     * 设置范围指示数值文字颜色
     * @param color
     */
    public void setTextColor(int color) {
        textColor = color;
        minView.setTextColor(textColor);
        maxView.setTextColor(textColor);
    }

    /**
     * 设置范围指示数值文字大小
     * @param textSize
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        minView.setTextSize(textSize);
        maxView.setTextSize(textSize);
    }

    /**
     * 设置范围指示数据文字大小
     * @param unit
     * @param textSize
     */
    public void setTextSize(int unit, int textSize) {
        this.textSize = textSize;
        minView.setTextSize(unit, textSize);
        maxView.setTextSize(unit, textSize);
    }

    /**
     * 置入当前值，并更新滑块位置
     * @param value
     */
    public void setCurrentValue(float value) {
        // The bounds are inclusive. Example with min 0 and step 0.5: value 7.3 gives progress
        // (int) 14.6 = 14, so the bar sits at 7.0 while currentValue and the text keep 7.3.
        if (value >= minValue && value <= maxValue) {
            currentValue = value;
            progress = (int) ((currentValue - minValue) / stepValue);
            valueEdit.setText(formatValue(currentValue));
            // If this moves the bar and a listener is set, onProgressChanged recomputes
            // currentValue from the snapped progress (7.0 in the example), rewrites the text and
            // fires onValueChanged.
            seekBar.setProgress(progress);
        } else {
            // Out-of-range values throw instead of being clamped.
            throw new RuntimeException("value must less than min and more than max!");
        }
    }

    @Override
    public void clearFocus() {
        // Only the value field's focus is cleared; the View.clearFocus of this layout is not
        // called.
        valueEdit.clearFocus();
    }

    /**
     * 设置获取焦点
     * @param isFocus
     */
    public void setValueFocus(boolean isFocus) {
        valueEdit.setFocusable(isFocus);
    }

    /**
     * seekbar值改变
     * @param seekBar
     * @param progress
     * @param fromUser
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 清除焦点
        valueEdit.clearFocus();

        // Clearing focus first runs onFocusChange while the field still holds any typed text, so
        // an edit is reported before the text is overwritten. This runs for drags and for
        // programmatic setProgress alike, since fromUser is not checked.
        if (listener != null) {
            this.progress = progress;
            // Example: min 1, step 0.5 and progress 4 give 3.0, which is shown as "3".
            currentValue = progress*stepValue + minValue;

            valueEdit.setText(formatValue(currentValue));
            listener.onValueChanged(this, seekBar, currentValue, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // This runs both when focus is gained and when it is lost, so the comparison below happens
        // both times.
        String str = valueEdit.getText().toString();
        if (hasFocus) {
            setValueFocusTextColor(valueFocusTextColor);
            setValueFocusBackground(valueFocusBackground);
            // Puts the cursor after the existing text.
            valueEdit.setSelection(str.length());
        } else {
            setValueTextColor(valueTextColor);
            setValueBackground(valueBackground);
        }
        // Empty text yields 0, while text that cannot be parsed falls back to currentValue so that
        // nothing is reported.
        float value = 0;
        if (!TextUtils.isEmpty(str)) {
            try {
                value = Float.valueOf(str.replace(',', '.'));
            } catch (NumberFormatException e) {
                value = currentValue;
            }
        }
        // The comparison is exact: text "7.0" against currentValue 7 reports nothing. No range
        // check is made, so a value outside min..max is still passed to onValueEdited.
        if (value != currentValue && listener != null) {
            listener.onValueEdited(value);
        }
    }

    /**
     * 滑动事件监听器
     */
    public interface OnValueChangeListener {
        /**
         * 监听值改变
         * @param seekbarContainer 滑块容器
         * @param seekBar 滑块
         * @param value 值
         * @param progress 位置
         */
        void onValueChanged(LabelSeekBar seekbarContainer, SeekBar seekBar, float value, int progress);

        /**
         * 监听值编辑
         * @param value 值
         */
        void onValueEdited(float value);
    }
}
