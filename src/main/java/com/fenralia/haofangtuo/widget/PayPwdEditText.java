/*
 * Lays a transparent, number-only EditText over a row of digit boxes. The edit text takes focus
 * and keystrokes while its own text and cursor stay invisible, and update() mirrors every change
 * into the boxes. initStyle must be called to set the length and build the boxes; until then there
 * are no boxes and the length stays 0, so the finish listener never fires. When the text reaches
 * exactly that length, the finish listener receives the whole code.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.util.DensityUtil;

/**
 * A row of boxes for a numeric code (verification code, pay password): typing fills the boxes,
 * shown as dots unless the code is set to show; a full code goes to the finish listener.
 */
public class PayPwdEditText extends FrameLayout {

    private final EditText input;
    private final LinearLayout boxes;
    private boolean showPwd;
    /**
     * The number of digits; it stays 0 until initStyle, which keeps the finish check off.
     */
    private int length;
    private OnTextFinishListener listener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxes = new LinearLayout(context);
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setCursorVisible(false);
        input.setTextColor(Color.TRANSPARENT);
        input.setBackground(null);
        // The edit text is added after the boxes, so it lies on top and receives the taps that
        // focus it.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update();
                // The length filter keeps the text from growing past the length, so this fires
                // when the last digit is typed; deleting a digit and typing it again fires it
                // again.
                if (listener != null && length > 0 && s.length() == length) {
                    listener.onFinish(s.toString());
                }
            }
        });
    }

    /**
     * Boxes with the background, one per digit, split by lines of the width (dp) and colour;
     * the digits in the colour and text size (sp).
     */
    public void initStyle(int bgResId, int length, float splitLineWidth, int splitLineColorRes, int pwdColorRes, int pwdSize) {
        this.length = length;
        // Calling initStyle again removes the old boxes and builds a row for the new length.
        boxes.removeAllViews();
        boxes.setBackgroundResource(bgResId);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        for (int i = 0; i < length; i++) {
            // A split line goes before every box except the first, so n boxes get n - 1 lines,
            // each at least 1 px wide even when the dp width rounds to 0.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(getResources().getColor(splitLineColorRes));
                boxes.addView(line, new LinearLayout.LayoutParams(Math.max(1, DensityUtil.dp2px(getContext(), splitLineWidth)), LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(getResources().getColor(pwdColorRes));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdSize);
            // The boxes share the remaining width equally by weight, while the lines keep their
            // fixed width.
            boxes.addView(box, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Fills the new boxes at once with any text already typed.
        update();
    }

    private void update() {
        String text = input.getText().toString();
        int digit = 0;
        for (int i = 0; i < boxes.getChildCount(); i++) {
            // Boxes and lines alternate among the children, so lines are skipped and digit counts
            // only boxes. With 6 digits the children run box, line, box and so on, and the third
            // box (child 4) shows character 2.
            if (!(boxes.getChildAt(i) instanceof TextView)) continue;
            TextView box = (TextView) boxes.getChildAt(i);
            // A box past the end of the text is blank; a box within it shows the real digit when
            // showPwd is on and a dot otherwise.
            box.setText(digit < text.length() ? (showPwd ? String.valueOf(text.charAt(digit)) : "●") : "");
            digit++;
        }
    }

    public void setShowPwd(boolean showPwd) {
        this.showPwd = showPwd;
        update();
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.listener = listener;
    }

    /** Takes the focus and opens the keyboard. */
    public void setFocus() {
        input.requestFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, and the null check covers a
        // missing service.
        if (manager != null) manager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    public void clearText() {
        // Emptying the text goes through the watcher, so the boxes clear too; the empty length
        // never matches a nonzero length, so the finish listener is not called.
        input.setText("");
    }

    public interface OnTextFinishListener {
        void onFinish(String inputCode);
    }
}
