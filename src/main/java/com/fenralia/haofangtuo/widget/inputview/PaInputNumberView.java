/*
 * Inflates a fixed layout holding a description label, a number EditText and a unit label, then
 * styles them from the inputNumberView XML attributes. initView copies every attribute into fields
 * before recycling the TypedArray. initViewUI then applies only the ones that were set, treating
 * -1 as "not set" for sizes and colors. After construction, callers reach the EditText directly or
 * through the text, unit and input-type setters.
 */
package com.fenralia.haofangtuo.widget.inputview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;

/**
 * 发布的输入数字的公用类
 */
public class PaInputNumberView extends RelativeLayout {
    private Context mContext;
    private TextView tvNumDec;
    private EditText etNum;
    private TextView tvNumUnit;

    private String inputNumDec;//描述
    private float inputNumDecSize;
    private int inputNumDecColor;

    private String inputNum;//正文
    private float inputNumSize;
    private int inputNumColor;

    private String inputNumHint;//Hint
    private int inputNumHintColor;

    private String inputNumUnit;//单位
    private float inputNumUnitSize;
    private int inputNumUnitColor;

    /**
     * Overwritten in initView, where getInteger falls back to 1 when android:inputType is absent.
     */
    private int inputType = -1;

    public PaInputNumberView(Context context) {
        super(context);
        mContext = context;
        initView(null, 0);
    }

    public PaInputNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(attrs, 0);
    }

    public PaInputNumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView(attrs, defStyle);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        // The layout is attached to this view before findViewById, because the lookups below
        // search its inflated children.
        LayoutInflater.from(mContext).inflate(R.layout.pa_input_num_view, this, true);

        tvNumDec = (TextView) findViewById(R.id.tv_input_num_dec);
        etNum = (EditText) findViewById(R.id.et_input_num_price);
        tvNumUnit = (TextView) findViewById(R.id.tv_input_num_unit);

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.inputNumberView, defStyle, 0);

        inputNumDec = a.getString(R.styleable.inputNumberView_inputNumDec);
        // Dimensions come back in pixels; -1 marks an absent attribute so initViewUI skips it.
        inputNumDecSize = a.getDimension(R.styleable.inputNumberView_inputNumDecSize, -1);
        inputNumDecColor = a.getColor(R.styleable.inputNumberView_inputNumDecColor, -1);

        inputNum = a.getString(R.styleable.inputNumberView_inputNum);
        inputNumSize = a.getDimension(R.styleable.inputNumberView_inputNumSize, -1);
        inputNumColor = a.getColor(R.styleable.inputNumberView_inputNumColor, -1);

        inputNumHint = a.getString(R.styleable.inputNumberView_inputNumHint);
        inputNumHintColor = a.getColor(R.styleable.inputNumberView_inputNumHintColor, -1);

        inputNumUnit = a.getString(R.styleable.inputNumberView_inputNumUnit);
        inputNumUnitSize = a.getDimension(R.styleable.inputNumberView_inputNumUnitSize, -1);
        inputNumUnitColor = a.getColor(R.styleable.inputNumberView_inputNumUnitColor, -1);

        inputType = a.getInteger(R.styleable.inputNumberView_android_inputType, 1);
        // Recycled only after every attribute is copied into fields, since the array may not be
        // read afterwards.
        a.recycle();

        initViewUI();
    }

    private void initViewUI() {
        //Num_Dec 描述
        if (!TextUtils.isEmpty(inputNumDec)) {
            tvNumDec.setText(inputNumDec);
        }
        if (inputNumDecSize != -1) {
            // setTextSize expects sp, so the pixel dimension is converted; 42px at scaledDensity 3
            // becomes 14sp.
            tvNumDec.setTextSize(px2sp(mContext, inputNumDecSize));
        }
        if (inputNumDecColor != -1) {
            tvNumDec.setTextColor(inputNumDecColor);
        }

        // num
        if (!TextUtils.isEmpty(inputNum)) {
            // Null or empty XML text leaves whatever text the layout already gives the field.
            etNum.setText(inputNum);
        }
        if (inputNumSize != -1) {
            etNum.setTextSize(px2sp(mContext, inputNumSize));
        }
        if (inputNumColor != -1) {
            etNum.setTextColor(inputNumColor);
        }

        if (!TextUtils.isEmpty(inputNumHint)) {
            etNum.setHint(inputNumHint);
        }
        if (inputNumHintColor != -1) {
            etNum.setHintTextColor(inputNumHintColor);
        }
        // unit
        if (!TextUtils.isEmpty(inputNumUnit)) {
            tvNumUnit.setText(inputNumUnit);
        }
        if (inputNumUnitSize != -1) {
            tvNumUnit.setTextSize(px2sp(mContext, inputNumUnitSize));
        }
        if (inputNumUnitColor != -1) {
            tvNumUnit.setTextColor(inputNumUnitColor);
        }

        // Applied unconditionally, so the layout's own input type is always replaced by the
        // attribute or its default.
        etNum.setInputType(inputType);

    }

    /**
     * 获取输入框的 EditText
     *
     * @return
     */
    public EditText getInputNum() {
        return etNum;
    }

    /**
     * 设置输入框的数字
     *
     * @param num
     */
    public void setInputNum(String num) {
        etNum.setText(num);
    }

    /**
     * 给金额后面的单位，传值
     */
    public void setInputNumUnit(String data) {
        tvNumUnit.setText(data);
    }

    /**
     * px转sp
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest sp: 40px at scaledDensity 3 gives
        // 13.33 + 0.5, truncated to 13.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 获取输入框里面的值
     */
    public String getEditTextContent() {
        // Returns an empty string rather than null when the field holds no text object.
        String numStr = "";
        if (etNum.getText() != null) {
            numStr = etNum.getText().toString();
        }
        return numStr;
    }

    /**
     * 设置 inputType
     */
    public void setInputType(int inputType){
        // Can change the input type at any time after the XML value was applied.
        etNum.setInputType(inputType);
    }

}
