/*
 * Turns the label, input field, clear icon, unit text and divider inherited from BaseInputView
 * into a multi-line free-text input. init runs after the base constructor and reads two flags from
 * the BaseInputView styled attributes. It hides the error and next-arrow views and then wires the
 * listeners. A focus listener recolors the label and divider. A text watcher toggles the clear
 * icon and unit and refreshes the counter. When units are shown, a tap on the root layout focuses
 * the field and opens the soft keyboard.
 */
package com.fenralia.haofangtuo.widget.inputview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

import java.util.ArrayList;

/**
 * <p> 内容摘要: 输入框组件</p>
 */
public class PaBasicInputView extends BaseInputView {

    /**
     * Holds every filter applied so far; setFilters replaces the field's whole array, so each
     * change rebuilds the array from this list to keep the length limit and earlier filters
     * together.
     */
    private ArrayList<InputFilter> inputFilters = new ArrayList<InputFilter>();//输入过滤器

    public PaBasicInputView(Context context) {
        super(context);
        init(null, 0);
    }

    public PaBasicInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public PaBasicInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Runs once from each constructor, after the base class has created the child views, which it
     * only reconfigures; attrs is null for the code-only constructor, and the flag defaults fall
     * back to the current values of showClear and showUnit.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.BaseInputView, defStyle, 0);
        showClear = a.getBoolean(23, showClear);
        showUnit = a.getBoolean(25, showUnit);
        // The TypedArray is recycled once read; everything later uses only the copied fields.
        a.recycle();
        txvLabel.setVisibility(View.VISIBLE);
        txvError.setVisibility(View.GONE);
        imgNextIcon.setVisibility(View.GONE);
        txvNextIcon.setVisibility(View.GONE);
        //清除文字
        txvClearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, PaBasicInputView.class);
                edtInput.setText("");
            }
        });
        tvInput.setVisibility(View.GONE);
        // Top gravity, multi-line mode and no horizontal scrolling let long text wrap downward
        // inside the field instead of scrolling sideways.
        edtInput.setGravity(Gravity.TOP);
        edtInput.setSingleLine(false);
        edtInput.setHorizontallyScrolling(false);
        edtInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // The label and divider share the focus color while editing and return to their
                // separate idle colors when focus leaves.
                if (focus) {
                    txvLabel.setTextColor(getContext().getResources().getColor(R.color.main_blue_6281c2));
                    divider.setBackgroundColor(getContext().getResources().getColor(R.color.main_blue_6281c2));
                } else {
                    txvLabel.setTextColor(getContext().getResources().getColor(R.color.text_black_555555));
                    divider.setBackgroundColor(getContext().getResources().getColor(R.color.background_line_grey_e1e1e1));
                }
            }
        });
        // 设置最大输入长度
        if (maxLength > 0) {
            // The length filter is only added for a positive maxLength; with 0 or less no filter
            // is set here and input length is unlimited.
            inputFilters.add(new InputFilter.LengthFilter(maxLength));
            edtInput.setFilters(inputFilters.toArray(new InputFilter[inputFilters.size()]));
        }

        edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while there is text; with showClear false its
                // visibility is left as the layout set it.
                if (showClear) {
                    if (TextUtils.isEmpty(editable)) {
                        txvClearIcon.setVisibility(View.GONE);
                    } else {
                        txvClearIcon.setVisibility(View.VISIBLE);
                    }
                }
                if (showUnit) {
                    // While empty, the unit is hidden and the hint restored; once text appears the
                    // hint is blanked so it does not sit beside the unit.
                    if (TextUtils.isEmpty(editable)) {
                        txvInputUnit.setVisibility(View.GONE);
                        edtInput.setHint(hintText);
                    } else {
                        txvInputUnit.setVisibility(View.VISIBLE);
                        edtInput.setHint("");
                    }
                }

                // The counter only refreshes while the tips view is visible; typing 12 characters
                // with maxLength 50 shows (12/50).
                if (txvTips.getVisibility() == View.VISIBLE) {
                    txvTips.setText("(" + editable.length() + "/" + maxLength + ")");
                }
            }
        });
        if (showUnit) {
            // With a unit, the field wraps its content so the unit sits right after the typed
            // value, and a tap anywhere on the root layout does the work of tapping the now narrow
            // field.
            LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            edtInput.setLayoutParams(laParams);
            rootLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, PaBasicInputView.class);
                    // The focusable flags are set before requestFocus, since a view that cannot
                    // take focus ignores the request.
                    edtInput.setFocusable(true);
                    edtInput.setFocusableInTouchMode(true);
                    edtInput.requestFocus();
                    // Moves the cursor to the end of existing text; with empty text the selection
                    // is left untouched.
                    if (!TextUtils.isEmpty(edtInput.getEditableText())) {
                        edtInput.setSelection(edtInput.getEditableText().length());
                    }
                    // 弹出软键盘
                    InputMethodManager inputManager = (InputMethodManager) edtInput.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(edtInput, 0);
                }
            });
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public TextView getTxvLabel() {
        return txvLabel;
    }

    public TextView getTxvError() {
        return txvError;
    }

    public TextView getTxvTips() {
        return txvTips;
    }

    public EditText getEdtInput() {
        return edtInput;
    }

    public IconFontTextView getTvxClearIcon() {
        return txvClearIcon;
    }

    public void setHint(String string) {
        edtInput.setHint(string);
    }

    public void setHintTextColor(int color) {
        edtInput.setHintTextColor(color);
    }

    /**
     * Returns null only when the field has no Editable; otherwise the current text, which may be
     * empty.
     */
    public String getInputText() {
        Editable editable = edtInput.getText();
        if (editable == null) {
            return null;
        }
        return editable.toString();
    }

    /**
     * Adds rather than replaces, so the internal watcher from init keeps running alongside the
     * caller's.
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        edtInput.addTextChangedListener(textWatcher);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the stored context;
     * returns this for chaining.
     */
    public PaBasicInputView setTextColor(int color) {
        edtInput.setTextColor(context.getResources().getColor(color));
        return this;
    }


    /**
     * Appends to inputFilters, so two length filters added in turn both stay active.
     */
    public void addInputFilters(InputFilter filters) {
        inputFilters.add(filters);
        edtInput.setFilters(inputFilters.toArray(new InputFilter[inputFilters.size()]));
    }

    public PaBasicInputView setText(String text) {
        edtInput.setText(text);
        return this;
    }

    /**
     * 设置输入框单位
     *
     * @param text
     */
    public void setTextUnit(String text) {
        // Only sets the unit text; when showUnit is on, its visibility is still driven by the text
        // watcher.
        txvInputUnit.setText(text);
    }
}
