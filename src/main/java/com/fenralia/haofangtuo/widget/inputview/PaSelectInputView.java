/*
 * Turns the shared BaseInputView into a read-only picker row. The editable field is hidden, and a
 * multi-line TextView with a next arrow shows the chosen value. Its hint, color and size come from
 * base-class fields. setText keeps the full string in text while the view displays a copy trimmed
 * to maxlines.
 */
package com.fenralia.haofangtuo.widget.inputview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;

/**
 * <p> 内容摘要: 进行选择，拾取的组件</p>
 */
public class PaSelectInputView extends BaseInputView {
    private static final int MODE_SELECT = 0;
    private static final int MODE_EDIT = 1;

    /**
     * Full, untrimmed value last passed to setText; getText returns this rather than the displayed
     * text.
     */
    private String text = "";


    public PaSelectInputView(Context context) {
        super(context);
        init(null, 0);
    }

    public PaSelectInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public PaSelectInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.BaseInputView, defStyle, 0);

        a.getInt(22, MODE_SELECT);
        a.recycle();
        txvLabel.setVisibility(View.VISIBLE);
        txvNextIcon.setVisibility(View.VISIBLE);
        imgNextIcon.setVisibility(View.GONE);
        txvTips.setEnabled(false);

        edtInput.setVisibility(View.GONE);
        tvInput.setVisibility(View.VISIBLE);

        tvInput.setSingleLine(false);
        tvInput.setMaxLines(maxlines);
        tvInput.setEllipsize(TextUtils.TruncateAt.END);
        // Each base-class value is applied only when set; -1 and an empty hint mean "keep the
        // default".
        if (hintColor != -1) {
            tvInput.setTextColor(hintColor);
        }
        if (!TextUtils.isEmpty(hintText)) {
            tvInput.setHint(hintText);
        }
        if (inputSize != -1) {
            tvInput.setTextSize(inputSize);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    public void setTextColor(int color) {
        tvInput.setTextColor(color);
    }

    public String getText() {
        return text;
    }

    /**
     * 设置已填值
     *
     * @param text
     */
    public void setText(String text) {
        this.text = text;
        tvInput.setText(text);
        // When the text wraps past maxlines, it is cut three characters before the end of the last
        // allowed line and "..." is appended; with maxlines 2 and line two ending at offset 40,
        // the first 37 characters are shown plus "...".
        if (tvInput.getLineCount() > maxlines) {
            String displayText = text.subSequence(0, tvInput.getLayout().getLineEnd(maxlines - 1) - 3) + "...";
            tvInput.setText(displayText);
        }
    }

    public TextView getTxvTips() {
        return txvTips;
    }

    /**
     * 修改提示语
     *
     * @param text
     */
    public void setHintText(String text) {
        // Null or empty text is ignored, keeping the previous hint both in the view and in
        // hintText.
        if (!TextUtils.isEmpty(text)) {
            hintText = text;
            tvInput.setHint(text);
        }
    }
}
