/*
 * Builds a form row by inflating a fixed layout into itself and looking up its label, tips,
 * symbol, error, input, unit, icon and divider views. It then styles those views from the
 * BaseInputView XML attributes: init reads the attributes into fields, and initViews applies them
 * once. Sizes and colors use -1 for "not set", and the visibility attributes use 0, 1 and 2, which
 * are mapped onto View states. After construction the public setters change the views directly.
 * The protected views and fields let subclasses build on the same layout.
 */
package com.fenralia.haofangtuo.widget.inputview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

public class BaseInputView extends RelativeLayout {
    /**
     * These are containers from the inflated layout, exposed through the getters and the
     * click-listener setters.
     */
    RelativeLayout topLayout;
    LinearLayout bottomLayout;
    LinearLayout rootLayout;
    /**
     * The constructor's context, used for inflation; it is the same object getContext() returns.
     */
    protected Context context;
    /**
     * Raw attribute values in the private 0/1/2 scheme below, not View constants; initViews
     * translates them.
     */
    private int labelVisibility;
    private int symbolVisibility;
    private int tipsVisibility;
    private int errorVisibility;
    private int inputVisibility;
    private int iconVisibility;
    // Values of the *Visibility attributes; these shadow the View constants of the same name
    private static final int VISIBLE = 0;
    /**
     * Only VISIBLE matches its View counterpart, since View.VISIBLE is also 0. VISIBLE can go
     * straight to setVisibility, but INVISIBLE and GONE must be mapped to View.INVISIBLE and
     * View.GONE.
     */
    private static final int INVISIBLE = 1;
    private static final int GONE = 2;
    private String labelText;
    private String tipsText;
    private String errorText;
    private String iconText;
    protected String hintText;
    protected String textUnit;
    protected TextView txvLabel;
    protected TextView txvTips;
    protected TextView txvSymbol;
    protected TextView txvError;
    protected EditText edtInput;
    protected TextView tvInput;
    protected TextView txvInputUnit;
    protected IconFontTextView txvNextIcon;
    protected ImageView imgNextIcon;
    protected IconFontTextView txvClearIcon;
    protected TextView specialTxv;
    protected View divider;
    /**
     * -1 means the attribute was absent, and initViews then keeps the layout's own size or color.
     * Opaque white is -1 as an int, so a white color attribute also reads as absent.
     */
    private int labelSize = -1;
    private int labelColor = -1;
    private int tipsSize = -1;
    private int tipsColor = -1;
    private int errorSize = -1;
    private int errorColor = -1;
    private int iconSize = -1;
    private int iconColor = -1;
    protected int hintColor = -1;
    private int inputColor = -1;
    protected int inputSize = -1;
    private int inputType = -1;
    protected int maxLength = -1;
    /**
     * Starts at 2 unless the maxLines attribute overrides it.
     */
    protected int maxlines = 2;
    /**
     * showDivider and showClear default to true and showUnit to false. These defaults hold both
     * when the attribute is missing and when no attribute set is given.
     */
    boolean showDivider = true;
    boolean showClear = true;
    boolean showUnit = false;

    public BaseInputView(Context context) {
        super(context);
        this.context = context;
        // With a null attribute set every attribute takes its default: label, input and icon are
        // visible, while symbol, tips and error are gone.
        init(null, 0);
    }

    public BaseInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs, 0);
    }

    public BaseInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs, defStyle);
    }

    /**
     * Each attribute falls back to its field's starting value, either a -1 sentinel or a fixed
     * default. The TypedArray is then recycled, and initViews applies the result.
     */
    private void init(AttributeSet attrs, int defStyle) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflation must come first: the lookups below find the child views only because inflate
        // attaches the layout to this view.
        inflater.inflate(R.layout.pa_input_view, this, true);
        txvLabel = (TextView) findViewById(R.id.input_label_tv);
        txvTips = (TextView) findViewById(R.id.input_tips_tv);
        txvSymbol = (TextView) findViewById(R.id.input_symbol);
        txvError = (TextView) findViewById(R.id.input_error_tv);
        edtInput = (EditText) findViewById(R.id.input_et);
        tvInput = (TextView) findViewById(R.id.input_tv);
        txvInputUnit = (TextView) findViewById(R.id.input_unit_tv);
        txvClearIcon = (IconFontTextView) findViewById(R.id.input_clear_tv);
        txvNextIcon = (IconFontTextView) findViewById(R.id.input_next_tv);
        imgNextIcon = (ImageView) findViewById(R.id.input_next_iv);
        specialTxv = (TextView) findViewById(R.id.input_special_tv);
        divider = findViewById(R.id.divider);
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        rootLayout = (LinearLayout) findViewById(R.id.ll_input_view);

        // defStyle is passed as the default style attribute and 0 as the default style resource.
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.BaseInputView, defStyle, 0);

        // Sizes are read as plain integers and later applied with setTextSize(float), which treats
        // them as sp; a labelSize of 14 shows as 14sp.
        labelSize = a.getInt(R.styleable.BaseInputView_labelSize, labelSize);
        labelColor = a.getColor(R.styleable.BaseInputView_labelColor, labelColor);
        labelText = a.getString(R.styleable.BaseInputView_labelText);
        labelVisibility = a.getInt(R.styleable.BaseInputView_labelVisibility, VISIBLE);

        symbolVisibility = a.getInt(R.styleable.BaseInputView_symbolVisibility, GONE);

        tipsSize = a.getInt(R.styleable.BaseInputView_tipsSize, tipsSize);
        tipsColor = a.getColor(R.styleable.BaseInputView_tipsColor, tipsColor);
        tipsText = a.getString(R.styleable.BaseInputView_tipsText);
        tipsVisibility = a.getInt(R.styleable.BaseInputView_tipsVisibility, GONE);

        errorSize = a.getInt(R.styleable.BaseInputView_errorSize, errorSize);
        errorColor = a.getColor(R.styleable.BaseInputView_errorColor, errorColor);
        errorText = a.getString(R.styleable.BaseInputView_errorText);
        errorVisibility = a.getInt(R.styleable.BaseInputView_errorVisibility, GONE);

        iconText = a.getString(R.styleable.BaseInputView_iconText);
        iconSize = a.getInt(R.styleable.BaseInputView_iconSize, iconSize);
        iconColor = a.getColor(R.styleable.BaseInputView_iconColor, iconColor);
        iconVisibility = a.getInt(R.styleable.BaseInputView_iconVisibility, VISIBLE);

        inputSize = a.getInt(R.styleable.BaseInputView_inputSize, inputSize);
        maxLength = a.getInt(R.styleable.BaseInputView_maxLength, maxLength);
        maxlines = a.getInt(R.styleable.BaseInputView_maxLines, maxlines);
        inputColor = a.getColor(R.styleable.BaseInputView_inputColor, inputColor);
        hintColor = a.getColor(R.styleable.BaseInputView_hintColor, hintColor);
        hintText = a.getString(R.styleable.BaseInputView_hintText);
        inputType = a.getInteger(R.styleable.BaseInputView_inputType, InputType.TYPE_CLASS_TEXT);

        inputVisibility = a.getInt(R.styleable.BaseInputView_inputVisibility, VISIBLE);

        showDivider = a.getBoolean(R.styleable.BaseInputView_showDivider, true);
        showClear = a.getBoolean(R.styleable.BaseInputView_showClear, showClear);
        showUnit = a.getBoolean(R.styleable.BaseInputView_showUnit, showUnit);

        textUnit = a.getString(R.styleable.BaseInputView_textUnit);

        // Recycling ends the TypedArray's use, so every read must come before it.
        a.recycle();

        initViews();
    }

    /**
     * Each group skips a color or size left at -1 and any empty text, so the inflated layout's
     * values remain. Any visibility value other than 0 or 1 ends as View.GONE.
     */
    private void initViews() {
        if (labelColor != -1) {
            txvLabel.setTextColor(labelColor);
        }
        if (!TextUtils.isEmpty(labelText)) {
            txvLabel.setText(labelText);
        }
        if (labelSize != -1) {
            txvLabel.setTextSize(labelSize);
        }
        // An out-of-range value, for example 5, falls through to the last branch and hides the
        // label with View.GONE.
        if (labelVisibility == VISIBLE) {
            txvLabel.setVisibility(VISIBLE);
        } else if (labelVisibility == INVISIBLE) {
            txvLabel.setVisibility(View.INVISIBLE);
        } else {
            txvLabel.setVisibility(View.GONE);
        }
        if (tipsColor != -1) {
            txvTips.setTextColor(tipsColor);
        }
        if (!TextUtils.isEmpty(tipsText)) {
            txvTips.setText(tipsText);
        }
        if (tipsSize != -1) {
            txvTips.setTextSize(tipsSize);
        }
        // This runs after the tipsText step, so a positive maxLength replaces any tips text with a
        // counter: maxLength 50 gives "(0/50)".
        if (maxLength > 0) {
            txvTips.setText("(0/" + maxLength + ")");
        }

        // Tips default to GONE, so the counter only appears if tipsVisibility is set or
        // setTipsEnabled(true) is called.
        if (tipsVisibility == VISIBLE) {
            txvTips.setVisibility(VISIBLE);
        } else if (tipsVisibility == INVISIBLE) {
            txvTips.setVisibility(View.INVISIBLE);
        } else {
            txvTips.setVisibility(View.GONE);
        }

        if (symbolVisibility == VISIBLE) {
            txvSymbol.setVisibility(VISIBLE);
        } else if (symbolVisibility == INVISIBLE) {
            txvSymbol.setVisibility(View.INVISIBLE);
        } else {
            txvSymbol.setVisibility(View.GONE);
        }

        if (errorColor != -1) {
            txvError.setTextColor(errorColor);
        }
        if (!TextUtils.isEmpty(errorText)) {
            txvError.setText(errorText);
        }
        if (errorSize != -1) {
            txvError.setTextSize(errorSize);
        }
        if (errorVisibility == VISIBLE) {
            txvError.setVisibility(VISIBLE);
        } else if (errorVisibility == INVISIBLE) {
            txvError.setVisibility(View.INVISIBLE);
        } else {
            txvError.setVisibility(View.GONE);
        }

        if (hintColor != -1) {
            edtInput.setTextColor(hintColor);
        }
        if (!TextUtils.isEmpty(hintText)) {
            edtInput.setHint(hintText);
        }
        if (inputSize != -1) {
            edtInput.setTextSize(inputSize);
        }

        if (inputVisibility == VISIBLE) {
            edtInput.setVisibility(VISIBLE);
        } else if (inputVisibility == INVISIBLE) {
            edtInput.setVisibility(View.INVISIBLE);
        } else {
            edtInput.setVisibility(View.GONE);
        }

        // Always applied, so without the attribute the field takes TYPE_CLASS_TEXT, plain text.
        edtInput.setInputType(inputType);

        if (!TextUtils.isEmpty(iconText)) {
            txvNextIcon.setText(iconText);
        }
        if (iconColor != -1) {
            txvNextIcon.setTextColor(iconColor);
        }
        if (iconSize != -1) {
            txvNextIcon.setTextSize(iconSize);
        }
        if (iconVisibility == VISIBLE) {
            txvNextIcon.setVisibility(VISIBLE);
        } else if (iconVisibility == INVISIBLE) {
            txvNextIcon.setVisibility(View.INVISIBLE);
        } else {
            txvNextIcon.setVisibility(View.GONE);
        }

        // This step only hides the divider; with showDivider true, the divider keeps the
        // visibility the layout gives it.
        if (!showDivider) {
            divider.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(textUnit)) {
            txvInputUnit.setText(textUnit);
        }

        txvNextIcon.setText(R.string.ic_next);
        txvClearIcon.setText(R.string.ic_err_img);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    public RelativeLayout getTopLayout() {
        return topLayout;
    }


    public LinearLayout getBottomLayout() {
        return bottomLayout;
    }


    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public IconFontTextView getTxvNextIcon() {
        return txvNextIcon;
    }

    public TextView getSpecialTxv() {
        return specialTxv;
    }

    public void setOnTopLayoutClickListener(OnClickListener listener) {
        topLayout.setOnClickListener(listener);
    }

    public void setOnBottomLayoutClickListener(OnClickListener listener) {
        bottomLayout.setOnClickListener(listener);
    }

    public void setOnRootLayoutClickListener(OnClickListener listener) {
        rootLayout.setOnClickListener(listener);
    }

    public void setLabel(String label){
        txvLabel.setText(label);
    }

    public void setLabelColor(int color){
        txvLabel.setTextColor(color);
    }

    public void setLabelSize(float size){
        txvLabel.setTextSize(size);
    }

    /**
     * false gives View.GONE, so the tips view frees its space instead of leaving a gap; true uses
     * the private VISIBLE, which equals View.VISIBLE.
     */
    public void setTipsEnabled(boolean enable){
        txvTips.setVisibility(enable ? VISIBLE : View.GONE);
    }

    public void setTips(String tips){
        txvTips.setText(tips);
    }

    public void setTipsColor(int color){
        txvTips.setTextColor(color);
    }

    public void setTipsSize(float size){
        txvTips.setTextSize(size);
    }

    /**
     * Sets the text and shows the error in one call. clearError and hideError only hide the view
     * and keep the text, so showError later redisplays the last message.
     */
    public void setError(String error) {
        txvError.setText(error);
        txvError.setVisibility(VISIBLE);
    }

    public void setErrorColor(int color) {
        txvError.setTextColor(color);
    }

    public void clearError() {
        txvError.setVisibility(View.GONE);
    }

    public void showError() {
        txvError.setVisibility(VISIBLE);
    }

    public void hideError() {
        txvError.setVisibility(View.GONE);
    }

    /**
     * Only stores the value; the "(0/N)" counter was written during construction and is not
     * rewritten here.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMaxlines() {
        return maxlines;
    }

    /**
     * Stores the value for getMaxlines; no view is changed here.
     */
    public void setMaxlines(int maxlines) {
        this.maxlines = maxlines;
    }


    /**
     * The TextView counterpart of edtInput from the same layout. initViews styles only edtInput,
     * so this view keeps its layout styling.
     */
    public TextView getTvInput() {
        return tvInput;
    }
}
